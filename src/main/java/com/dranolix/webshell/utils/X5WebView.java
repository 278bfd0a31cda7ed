/*
 * A system WebView subclass whose only addition sends a speed multiplier to the timer hook, if the
 * page has it.
 */
package com.dranolix.webshell.utils;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * 游戏WebView：可调整页面JS计时器的速度(由QCWebViewClient注入计时器钩子)
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    /**
     * 设置页面setTimeout、setInterval和Date.now的速度倍数
     */
    public void setQCTimerHookSpeed(double speed, ValueCallback<String> callback) {
        // The && guard turns the call into a no-op when the hook is absent. The speed is inserted
        // using Java's double formatting, for example 1.5.
        evaluateJavascript("window.__qcSetSpeed&&window.__qcSetSpeed(" + speed + ");", callback);
    }
}
