/*
 * Game-side listener for the outcome of OUniApi.auth.
 */
package com.dranolix.gamesdk.callback;

public interface OUniAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
