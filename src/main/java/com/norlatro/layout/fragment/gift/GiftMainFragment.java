/*
 * Gift page with a fixed title, shown as text by the default createPage.
 */
package com.norlatro.layout.fragment.gift;

import com.norlatro.layout.base.BaseHViewPagerFragment;

/**
 * 礼包页
 */
public class GiftMainFragment extends BaseHViewPagerFragment {
    @Override
    public void initFragment() {
        title = "礼包";
    }
}
