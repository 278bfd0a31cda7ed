/*
 * Process-wide singleton that forwards event names to UploadEventUtil.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

/**
 * 数据请求：事件统计交给UploadEventUtil上报
 */
public class DataRequestUtil {
    private static DataRequestUtil instance;
    private final Context context;

    private DataRequestUtil(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so that concurrent first calls create only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized DataRequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataRequestUtil(context);
        }
        return instance;
    }

    public void getEvent(String eventName) {
        UploadEventUtil.getInstance(context).createEvents(eventName);
    }
}
