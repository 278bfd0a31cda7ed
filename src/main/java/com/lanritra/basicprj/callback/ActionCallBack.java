/*
 * Generic result listener that receives a numeric code and an untyped payload.
 */
package com.lanritra.basicprj.callback;

public interface ActionCallBack {
    void onActionResult(int result_code, Object object);
}
