/*
 * Process-wide mutable settings shared by the float menu, starting as 0 or empty strings until
 * assigned.
 */
package com.norlatro.layout.constant;

public class ApiConstants {
    // 屏幕方向，ScreenType.SCREEN_LAND为横屏
    public static int screenOrientation = 0;
    public static String apiVersion = "";
    public static String deviceIp = "";
    public static String deviceUuid = "";
}
