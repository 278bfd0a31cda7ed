/*
 * Game-side listener for payments started through OUniApi.pay.
 */
package com.dranolix.gamesdk.callback;

public interface OUniPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
