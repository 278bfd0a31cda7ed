/*
 * Reads strings from the SDK's private SharedPreferences file.
 */
package com.raldeto.maiysdk.net;

import android.content.Context;

/**
 * SDK保存在SharedPreferences(maiysdk_sp)中的数据
 */
public class SPUtils {
    public static final String SP_NAME = "maiysdk_sp";

    public static String getSharedStringData(Context context, String key) {
        // Gives "" rather than null for an absent key, which lets DataUtil call isEmpty without a
        // null check.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
