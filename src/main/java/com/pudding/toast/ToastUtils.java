/*
 * Shows short toasts through a stored application context; init must run before show, as
 * BaseActivity does in onCreate.
 */
package com.pudding.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context appContext;

    public static void init(Context context) {
        // The application context avoids holding on to an Activity.
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
