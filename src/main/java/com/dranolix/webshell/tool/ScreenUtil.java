/*
 * Converts dp values to pixels using the display density.
 */
package com.dranolix.webshell.tool;

import android.content.Context;

public class ScreenUtil {
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 15 dp at density
        // 1.5 gives 22.5 + 0.5, which becomes 23.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
