/*
 * Read-only login user for the float menu: token, user ID and the name PersonalMainFragment shows.
 */
package com.norlatro.layout.bean;

/**
 * 悬浮菜单的登录用户
 */
public class UserInfo {
    private String token;
    private String userId;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
