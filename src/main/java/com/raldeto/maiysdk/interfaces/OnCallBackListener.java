/*
 * Single-method callback that hands one untyped result back to its caller.
 */
package com.raldeto.maiysdk.interfaces;

public interface OnCallBackListener {
    void callBack(Object result);
}
