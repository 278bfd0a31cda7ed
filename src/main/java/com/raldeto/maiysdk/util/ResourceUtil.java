/*
 * Resolves resource ids by name at runtime in the app's own package, with one wrapper for each
 * resource type.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

/**
 * 按名称查找资源id
 */
public class ResourceUtil {
    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, and 0 is never a
        // valid id, so callers can test for it.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getMipapId(Context context, String name) {
        return getId(context, name, "mipmap");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }
}
