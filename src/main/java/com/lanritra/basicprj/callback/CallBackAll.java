/*
 * Listener for each channel SDK event: auth, login result, logout and payment result.
 */
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.CsdkLoginBean;

/**
 * 渠道sdk的全部回调
 */
public interface CallBackAll {
    void authSuccess();

    void loginSuccess(CsdkLoginBean loginBean);

    void loginFaild(int code, String msg);

    void logoutSuccess();

    void paySuccess(String msg);

    void payFail(int code, String msg);
}
