/*
 * Holds the float menu item list; each FloatItemInfo keeps its own red-dot state, and the getter
 * returns the list itself.
 */
package com.norlatro.layout.bean.response;

import com.norlatro.layout.bean.FloatItemInfo;

import java.util.List;

/**
 * 悬浮球信息：floatBallAnother为菜单项，保存各项的红点状态
 */
public class FloatInfoResponse {
    private List<FloatItemInfo> floatBallAnother;

    public List<FloatItemInfo> getFloatBallAnother() {
        return floatBallAnother;
    }
}
