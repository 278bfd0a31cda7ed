/*
 * Writes every message at error level under the tag pudding, with no switch.
 */
package com.pudding.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "pudding";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
