/*
 * Base for float menu Activities: onCreate sets up toasts, installs the subclass's content view,
 * then calls initActivity.
 */
package com.norlatro.layout.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pudding.toast.ToastUtils;

/**
 * 悬浮菜单页面的基类：getContentView给出内容，initActivity初始化
 */
public abstract class BaseActivity extends FragmentActivity {
    protected View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.init(this);
        // The view is set before initActivity runs, so subclasses can find widgets in mContentView
        // there; ToastUtils is initialized first so toasts work from then on.
        mContentView = getContentView();
        setContentView(mContentView);
        initActivity();
    }

    public abstract View getContentView();

    public abstract void initActivity();
}
