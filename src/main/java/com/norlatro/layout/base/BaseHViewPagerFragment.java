/*
 * Base for float menu pages. onCreateView wraps the page from createPage in a FrameLayout;
 * goForward pushes child fragments whose views are stacked on top in that layout, and goBack pops
 * the newest one. A pageResumed flag lets the host mark the page paused or resumed apart from the
 * Fragment lifecycle.
 */
package com.norlatro.layout.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮菜单的一页：可被暂停和恢复，页内可前进到子页面，返回时先退出子页面
 */
public abstract class BaseHViewPagerFragment extends Fragment {
    /**
     * Stack of child pages, newest last; root must exist, meaning onCreateView has run, before
     * goForward or a goBack with children.
     */
    private final List<Fragment> children = new ArrayList<>();
    private FrameLayout root;
    private boolean pageResumed;
    /**
     * The default createPage reads this once, so it must be set before the view is created.
     */
    protected String title = "";

    public abstract void initFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        root.addView(createPage(inflater.getContext()));
        return root;
    }

    /** 页面内容，默认显示标题 */
    protected View createPage(Context context) {
        TextView text = new TextView(context);
        text.setText(title);
        return text;
    }

    public void pauseFragment() {
        pageResumed = false;
    }

    public void resumeFragment() {
        pageResumed = true;
    }

    public boolean isPageResumed() {
        return pageResumed;
    }

    /** 有子页面时返回上一页并拦截返回键 */
    public boolean onBackIntercepted() {
        // Returns false with no children so the host handles Back itself.
        if (children.isEmpty()) {
            return false;
        }
        goBack();
        return true;
    }

    public void goBack() {
        if (!children.isEmpty()) {
            root.removeView(children.remove(children.size() - 1).getView());
        }
    }

    public void goForward(Fragment fragment) {
        children.add(fragment);
        root.addView(getActivity().getSupportFragmentManager().attach(fragment, root));
    }

    /** 关闭当前子页面并前进到fragment */
    public void goForwordAndClose(Fragment fragment) {
        // Pops the current child, doing nothing when there is none, then pushes the new one, so
        // the stack depth stays the same when a child was open.
        goBack();
        goForward(fragment);
    }
}
