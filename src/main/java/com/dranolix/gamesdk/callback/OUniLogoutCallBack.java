/*
 * Game-side listener registered through OUniApi.registerLogoutCallBack.
 */
package com.dranolix.gamesdk.callback;

public interface OUniLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
