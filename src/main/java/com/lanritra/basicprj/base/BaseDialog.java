/*
 * Base for modal dialogs. The constructor rejects an application context, removes the title bar,
 * makes the window background transparent and blocks cancelling by back key or outside touch.
 * show() then sets full opacity and a half-strength dim behind the window, makes the window
 * focusable and asks for the soft keyboard.
 */
package com.lanritra.basicprj.base;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends AlertDialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        if (context.getClass().equals(Application.class) || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("BaseDialog of Context can't be ApplicationContext!!!");
        }
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Clearing both flags lets the window take focus and work with the input method, so the
        // keyboard requested next can appear.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
