/*
 * Adds no behavior; it defines only the two-argument constructor used when inflating from XML.
 */
package com.norlatro.layout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 横屏菜单的页面容器
 */
public class HorizontalViewPager extends ViewPager {
    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
