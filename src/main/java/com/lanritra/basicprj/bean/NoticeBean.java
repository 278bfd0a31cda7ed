/*
 * Read-only notice made of a display flag, a title and a text. It has no setters, and Gson fills
 * it when SdkRequest parses a LoginResponse.
 */
package com.lanritra.basicprj.bean;

/**
 * 公告，showWhere为1时登录后弹出
 */
public class NoticeBean {
    private int showWhere;
    private String title;
    private String content;

    public int getShowWhere() {
        return showWhere;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
