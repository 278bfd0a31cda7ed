/*
 * Mutable holder for a channel login result: open id, token, user id and login time, all as
 * strings, stored without checks and null until set.
 */
package com.lanritra.basicprj.bean;

/**
 * 渠道登录结果
 */
public class CsdkLoginBean {
    private String openId;
    private String token;
    private String userId;
    private String logintime;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }
}
