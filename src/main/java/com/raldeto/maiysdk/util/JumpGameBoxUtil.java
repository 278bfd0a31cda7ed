/*
 * Starts a named activity in the app with package BOX_PACKAGE, passing the page and each param as
 * extras, and shows a toast when no such activity is found.
 */
package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开游戏盒子App的页面：显式Intent带上页面名和参数
 */
public class JumpGameBoxUtil {
    public static final String BOX_PACKAGE = "com.gznb.game";

    public static void jumpGameBox(Context context, String page, String className, HashMap<String, Object> params) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(BOX_PACKAGE, className));
        intent.putExtra("page", page);
        // Integer and Boolean values keep their types, other values are sent as their toString,
        // and null as a null String; for example {uid=7, vip=true, lv=2L} gives int 7, boolean
        // true and String "2".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else {
                intent.putExtra(entry.getKey(), value == null ? null : value.toString());
            }
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装游戏盒子", Toast.LENGTH_SHORT).show();
        }
    }
}
