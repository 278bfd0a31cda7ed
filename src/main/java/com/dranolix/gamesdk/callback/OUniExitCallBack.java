/*
 * Game-side listener that OUniApi.exit calls on a confirmed exit.
 */
package com.dranolix.gamesdk.callback;

public interface OUniExitCallBack {
    void onExit();
}
