/*
 * Feeds a ViewPager from a list of fragments given through setData; page count and positions map
 * directly onto that list.
 */
package com.norlatro.layout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public ViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /** 菜单页不显示标题，titles不使用 */
    public void setData(List<Fragment> fragments, List<String> titles) {
        // The list is kept by reference, so later changes the caller makes to it change what the
        // pager sees.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
