/*
 * Static store for the float menu session: user, current role and float info each hold the last
 * value saved and start as null. Getters return the stored objects themselves, so readers must
 * handle null before anything is saved, as PersonalMainFragment does.
 */
package com.norlatro.layout.data;

import com.norlatro.layout.bean.RoleInfo;
import com.norlatro.layout.bean.UserInfo;
import com.norlatro.layout.bean.response.FloatInfoResponse;

/**
 * 悬浮菜单的会话数据：用户、角色和悬浮球信息
 */
public class SessionManager {
    private static FloatInfoResponse floatInfo;
    private static UserInfo userInfo;
    private static RoleInfo roleInfo;

    public static FloatInfoResponse getFloatInfo() {
        return floatInfo;
    }

    public static void saveFloatInfo(FloatInfoResponse info) {
        floatInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void saveUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public static void saveRoleInfo(RoleInfo info) {
        roleInfo = info;
    }
}
