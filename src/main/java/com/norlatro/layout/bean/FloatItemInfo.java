/*
 * Serializable description of one float menu entry: module type and name, the per-module addresses
 * and the red-dot flag. Most fields are only read; position and dotTag can also be updated.
 */
package com.norlatro.layout.bean;

import java.io.Serializable;

/**
 * 悬浮菜单的一项：模块类型、名称、各模块的地址和红点标记(dotTag为"1"时显示)
 */
public class FloatItemInfo implements Serializable {
    private int position;
    private String moduleType;
    private String moduleName;
    private String zone;
    private String integral;
    private String information;
    private String linkUrl;
    /**
     * "1" shows the red dot in MainMenuItemView; any other value, including null, hides it.
     */
    private String dotTag;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getZone() {
        return zone;
    }

    public String getIntegral() {
        return integral;
    }

    public String getInformation() {
        return information;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDotTag() {
        return dotTag;
    }

    public void setDotTag(String dotTag) {
        this.dotTag = dotTag;
    }
}
