/*
 * Process-wide singleton that posts each event name to the server on a new thread of its own;
 * failures are logged and the event is dropped.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

import com.lanritra.basicprj.utils.Utils;

import java.net.URLEncoder;

import elvilia.HttpRequest;
import elvilia.HttpRequestSpec;

/**
 * 上报事件：子线程POST到SERVER_URL/event(assets/AileCSdkConfig.ini)
 */
public class UploadEventUtil {
    private static UploadEventUtil instance;
    private final Context context;

    private UploadEventUtil(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized UploadEventUtil getInstance(Context context) {
        if (instance == null) {
            instance = new UploadEventUtil(context);
        }
        return instance;
    }

    public void createEvents(final String eventId) {
        // SERVER_URL is read at each call, so a changed config applies from the next event on.
        final String url = Utils.getSdkConfig(context, "SERVER_URL") + "/event";
        // A thread per event keeps network I/O off the caller's thread, which may be the UI
        // thread, where Android forbids it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is form-encoded, so the event id "a b&c" is sent as event=a+b%26c.
                    new HttpRequest(new HttpRequestSpec(url, "POST", "event=" + URLEncoder.encode(eventId, "UTF-8")), null).execute();
                } catch (Exception e) {
                    android.util.Log.e("UploadEventUtil", "event " + eventId + " not sent: " + e.getMessage());
                }
            }
        }).start();
    }
}
