/*
 * Popup data that Gson fills from the "popup" JSON in MLChooseTrumpetFragment; a key missing from
 * the JSON leaves its field null.
 */
package com.raldeto.maiysdk.bean;

/**
 * 弹窗信息：alertInfo的jumpType决定点击后的跳转，value为跳转参数
 */
public class PopupInfo {
    private AlertInfo alertInfo;

    public AlertInfo getAlertInfo() {
        return alertInfo;
    }

    public static class AlertInfo {
        private String jumpType;
        private String value;

        public String getJumpType() {
            return jumpType;
        }

        public String getValue() {
            return value;
        }
    }
}
