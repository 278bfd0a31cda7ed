/*
 * Data for the personal center; ToolsDTO is one tool-menu entry, and its four string fields have
 * only getters.
 */
package com.raldeto.maiysdk.bean;

/**
 * 个人中心数据
 */
public class MineBean {

    /**
     * 工具菜单的一项
     */
    public static class ToolsDTO {
        /**
         * No setters or constructor exist, so Gson fills these fields by reflection when
         * MLMainMineFragment parses its "tools" argument.
         */
        private String id;
        private String type;
        private String msg;
        private String eventId;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public String getEventId() {
            return eventId;
        }
    }
}
