/*
 * Singleton registry that lets float menu pages and the hosting Activity reach each other: one
 * side registers a listener, the other fetches and calls it. Each slot holds a single listener, so
 * a later set replaces the earlier one.
 */
package com.norlatro.layout.manager;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.norlatro.layout.callback.PointVisibilityCallBack;

/**
 * 悬浮菜单各页面与宿主页面之间的回调
 */
public class FloatCallbackManager {
    private static final FloatCallbackManager instance = new FloatCallbackManager();
    private PointVisibilityCallBack pointVisibilityCallBack;
    private SendCallBack inputListener;
    private SendCallBack sendCallBack;
    private ActivityResultCallBack activityResultCallBack;
    private ActivityResultCallBack permissionCallBack;
    private ValueCallback<Uri[]> webPicSelectCallBack;

    public static FloatCallbackManager getInstance() {
        return instance;
    }

    public void setPointVisibilityCallBack(PointVisibilityCallBack callBack) {
        pointVisibilityCallBack = callBack;
    }

    public PointVisibilityCallBack getPointVisibilityCallBack() {
        return pointVisibilityCallBack;
    }

    /**
     * Clears the slot only if it still holds this same instance, so a page unregistering late does
     * not remove a listener another page registered after it.
     */
    public void removePointVisibilityCallBack(PointVisibilityCallBack callBack) {
        if (pointVisibilityCallBack == callBack) {
            pointVisibilityCallBack = null;
        }
    }

    public void setInputListener(SendCallBack listener) {
        inputListener = listener;
    }

    /**
     * Reads inputListener; the separate sendCallBack slot is read through getSendCallBack.
     */
    public SendCallBack getSendInputListener() {
        return inputListener;
    }

    public void removeInputListener(SendCallBack listener) {
        if (inputListener == listener) {
            inputListener = null;
        }
    }

    /** 输入框发送内容的回调 */
    public void setCallBack(SendCallBack callBack) {
        sendCallBack = callBack;
    }

    public SendCallBack getSendCallBack() {
        return sendCallBack;
    }

    public void setActivityResultCallBack(ActivityResultCallBack callBack) {
        activityResultCallBack = callBack;
    }

    public ActivityResultCallBack getActivityResultCallBack() {
        return activityResultCallBack;
    }

    /**
     * Permission results reuse the ActivityResultCallBack shape in their own slot, apart from
     * activity results.
     */
    public void setPermissionCallBack(ActivityResultCallBack callBack) {
        permissionCallBack = callBack;
    }

    public ActivityResultCallBack getPermissionCallBack() {
        return permissionCallBack;
    }

    /**
     * Holds the ValueCallback of a Uri array, the form WebView file choosing uses.
     */
    public void setWebPicSelectCallBack(ValueCallback<Uri[]> callBack) {
        webPicSelectCallBack = callBack;
    }

    public interface SendCallBack {
        void send(String content);
    }

    public interface ActivityResultCallBack {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
