/*
 * Orientation code: 1 means landscape.
 */
package com.norlatro.layout.bean;

public class ScreenType {
    public static final int SCREEN_LAND = 1;
}
