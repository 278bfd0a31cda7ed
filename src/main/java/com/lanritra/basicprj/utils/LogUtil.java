/*
 * Writes SDK log lines tagged csdk to Logcat and, separately, appends them to csdk_log.txt in
 * external storage; the two outputs are switched independently by DebugConfig flags.
 */
package com.lanritra.basicprj.utils;

import android.os.Environment;
import android.util.Log;

import com.lanritra.basicprj.common.DebugConfig;

import java.io.File;
import java.io.FileWriter;

/**
 * 日志：打开DebugConfig.logSwitchOnline时输出，打开logSwitchSdcardOnline时同时写入sdcard
 */
public class LogUtil {
    private static final String TAG = "csdk";

    public static void i(String msg) {
        if (DebugConfig.logSwitchOnline) {
            // String.valueOf turns a null msg into "null" before it reaches Log.
            Log.i(TAG, String.valueOf(msg));
        }
        toSdcard("I", msg);
    }

    public static void e(String msg) {
        if (DebugConfig.logSwitchOnline) {
            Log.e(TAG, String.valueOf(msg));
        }
        toSdcard("E", msg);
    }

    private static void toSdcard(String level, String msg) {
        if (!DebugConfig.logSwitchSdcardOnline) {
            return;
        }
        // The true argument opens the file in append mode; try-with-resources closes it after each
        // line, and any failure is only logged, never thrown to the caller.
        try (FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), "csdk_log.txt"), true)) {
            writer.write(level + "/" + TAG + ": " + msg + "\n");
        } catch (Exception e) {
            Log.e(TAG, "write log failed: " + e.getMessage());
        }
    }
}
