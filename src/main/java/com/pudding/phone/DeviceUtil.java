/*
 * Returns a stable device ID: the system ANDROID_ID when present, otherwise a random UUID
 * generated once and kept in the pudding_device preferences.
 */
package com.pudding.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtil {
    /**
     * 设备ID：ANDROID_ID，取不到时生成一个并保存
     */
    public static String getDevID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty covers both null and "", so either falls back.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("pudding_device", Context.MODE_PRIVATE);
        id = prefs.getString("dev_id", null);
        // Only the first fallback call generates; later calls read the saved value, so the ID
        // stays the same until app data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("dev_id", id).apply();
        }
        return id;
    }
}
