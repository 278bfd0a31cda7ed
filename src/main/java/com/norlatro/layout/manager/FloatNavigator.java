/*
 * Singleton that keeps the most recent route passed to navigate, logging each one; getRoute
 * returns it and is null before the first call.
 */
package com.norlatro.layout.manager;

import android.content.Context;
import android.os.Bundle;

import com.pudding.log.Logger;

/**
 * 悬浮菜单内的跳转：记下当前的子页面路由
 */
public class FloatNavigator {
    private static final FloatNavigator instance = new FloatNavigator();
    private String route;

    public static FloatNavigator getInstance() {
        return instance;
    }

    public void navigate(Context context, String route, Bundle args) {
        Logger.e("float navigate: " + route);
        this.route = route;
    }

    public String getRoute() {
        return route;
    }
}
