/*
 * Shows a titled dialog whose message depends on whether speeding is active.
 */
package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * SDK的弹窗
 */
public class DialogUtil {
    /**
     * 加速器面板关闭后的提示弹窗
     */
    public static void openSpeedPop(Activity activity, boolean isSpeeding) {
        // isSpeeding picks one of the two message texts; the confirm button only dismisses the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("加速器")
                .setMessage(isSpeeding ? "游戏加速中" : "游戏未加速，可在工具中再次打开加速器")
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
    }
}
