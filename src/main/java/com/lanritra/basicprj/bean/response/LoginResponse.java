/*
 * The data object of a login reply, as Gson builds it in SdkRequest: token, user name, speed
 * config and an optional notice. Any key missing from the JSON leaves its field null.
 */
package com.lanritra.basicprj.bean.response;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.UserInfoBean;

/**
 * SDK服务器的登录应答
 */
public class LoginResponse {
    private String token;
    private String username;
    private UserInfoBean.H5SpeedConfig h5SpeedConfig;
    private NoticeBean notice;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public UserInfoBean.H5SpeedConfig getH5SpeedConfig() {
        return h5SpeedConfig;
    }

    public NoticeBean getNotice() {
        return notice;
    }
}
