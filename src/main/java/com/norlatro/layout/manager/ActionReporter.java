/*
 * Singleton that logs each float menu action code and appends it to an in-memory list in call
 * order.
 */
package com.norlatro.layout.manager;

import android.content.Context;

import com.pudding.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录悬浮菜单中的操作(页面代码)
 */
public class ActionReporter {
    private static final ActionReporter instance = new ActionReporter();
    /**
     * Grows for the life of the process; getActions returns this live list, not a copy.
     */
    private final List<String> actions = new ArrayList<>();

    public static ActionReporter getInstance() {
        return instance;
    }

    public void report(Context context, String action) {
        Logger.e("float action: " + action);
        actions.add(action);
    }

    public List<String> getActions() {
        return actions;
    }
}
