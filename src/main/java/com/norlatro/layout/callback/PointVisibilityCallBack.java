/*
 * Notified with a new visibility value for a dot indicator.
 */
package com.norlatro.layout.callback;

public interface PointVisibilityCallBack {
    void onShow(int visibility);
}
