/*
 * A WebViewClient that, when built with isHookTimer true, injects TIMER_HOOK_JS after every page
 * load so that X5WebView can later change the page's clock speed.
 */
package com.dranolix.webshell.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * isHookTimer为true时在页面加载完后注入计时器钩子，供X5WebView.setQCTimerHookSpeed调速
 */
public class QCWebViewClient extends WebViewClient {
    /**
     * The script returns early if __qcSetSpeed already exists, so injecting it twice does nothing.
     * It keeps a virtual clock v that advances at s times real time. __qcSetSpeed rebases v and b
     * before it changes s, so Date.now never jumps. Delays given to setTimeout and setInterval are
     * divided by s: at speed 2, a 1000 ms timeout fires after 500 ms. Timers scheduled before a
     * speed change keep their old delay.
     */
    static final String TIMER_HOOK_JS = "(function(){if(window.__qcSetSpeed)return;"
            + "var s=1,st=window.setTimeout,si=window.setInterval,dn=Date.now,b=dn(),v=b;"
            + "function now(){return v+(dn()-b)*s;}"
            + "window.__qcSetSpeed=function(x){v=now();b=dn();s=x;};"
            + "window.setTimeout=function(f,t){var a=[].slice.call(arguments,2);return st.apply(window,[f,(t||0)/s].concat(a));};"
            + "window.setInterval=function(f,t){var a=[].slice.call(arguments,2);return si.apply(window,[f,(t||0)/s].concat(a));};"
            + "Date.now=now;})();";

    private final boolean isHookTimer;

    public QCWebViewClient(boolean isHookTimer) {
        this.isHookTimer = isHookTimer;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every page-finished event; the guard inside the script keeps the same document
        // from being wrapped twice.
        if (isHookTimer) {
            view.evaluateJavascript(TIMER_HOOK_JS, null);
        }
    }
}
