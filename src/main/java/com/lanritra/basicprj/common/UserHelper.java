/*
 * Static holders for the current user and the latest login notice, shared by every caller; setting
 * null clears them. DeepLoginControl writes the notice on every login reply.
 */
package com.lanritra.basicprj.common;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.UserInfoBean;

/**
 * 当前登录的用户和登录时下发的公告
 */
public class UserHelper {
    private static UserInfoBean userInfo;
    private static NoticeBean noticeBean;

    public static UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
    }

    public static NoticeBean getNoticeBean() {
        return noticeBean;
    }

    public static void setNoticeBean(NoticeBean notice) {
        noticeBean = notice;
    }
}
