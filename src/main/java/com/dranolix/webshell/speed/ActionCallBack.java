/*
 * Receives the speed multiplier chosen on FloatWindowManager's slider.
 */
package com.dranolix.webshell.speed;

public interface ActionCallBack {
    void onActionResult(double speed);
}
