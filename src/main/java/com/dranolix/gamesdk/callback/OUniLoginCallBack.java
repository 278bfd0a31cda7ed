/*
 * Game-side login listener; on success it receives the user as OUniUserInfo.
 */
package com.dranolix.gamesdk.callback;

import com.dranolix.gamesdk.model.params.OUniUserInfo;

public interface OUniLoginCallBack {
    void onLoginSuccess(OUniUserInfo oUniUserInfo);

    void onLoginCanceled();

    void onLoginFailed();
}
