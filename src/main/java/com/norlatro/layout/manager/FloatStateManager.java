/*
 * Singleton that records when a float page was last resumed, as SystemClock.uptimeMillis, which
 * excludes time spent in deep sleep.
 */
package com.norlatro.layout.manager;

import android.os.SystemClock;

/**
 * 悬浮菜单页面的状态
 */
public class FloatStateManager {
    private static final FloatStateManager instance = new FloatStateManager();
    private long resumedAt;

    public static FloatStateManager getInstance() {
        return instance;
    }

    public void markResumed() {
        resumedAt = SystemClock.uptimeMillis();
    }
}
