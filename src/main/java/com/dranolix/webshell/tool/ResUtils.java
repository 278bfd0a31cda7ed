/*
 * Opens assets by name. A missing asset is logged and returned as null instead of throwing, and
 * getAssetsDrawable passes that null on instead of building a drawable.
 */
package com.dranolix.webshell.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets中的图片和文件
 */
public class ResUtils {
    public static InputStream getAssetsInputStream(Context context, String name) {
        try {
            // The returned stream belongs to the caller, who is responsible for closing it.
            return context.getAssets().open(name);
        } catch (IOException e) {
            Log.e("ResUtils", "asset not found: " + name);
            return null;
        }
    }

    public static Drawable getAssetsDrawable(Context context, String name) {
        InputStream in = getAssetsInputStream(context, name);
        return in == null ? null : Drawable.createFromStream(in, name);
    }
}
