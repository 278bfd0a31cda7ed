/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager system service.
 */
package com.norlatro.layout.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void showSoftInput(Activity activity, View view) {
        // Focus comes first, since the keyboard is shown for the focused view.
        view.requestFocus();
        manager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity, View view) {
        // Hiding uses the view's window token, so the view must be attached to a window.
        manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
