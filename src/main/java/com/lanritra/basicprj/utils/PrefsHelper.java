/*
 * Lazily created singleton around the private csdk_prefs preferences file, used to store boolean
 * flags.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // Uses the application context so the singleton does not keep the first requesting
        // Activity; context arguments on later calls are ignored.
        prefs = context.getApplicationContext().getSharedPreferences("csdk_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
