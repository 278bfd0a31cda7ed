/*
 * Service center page whose title is chosen from its arguments.
 */
package com.norlatro.layout.fragment.servicecenter;

import com.norlatro.layout.base.BaseHViewPagerFragment;

/**
 * 客服中心，参数dot_tag为1时有未读消息
 */
public class ServiceCenterMainFragment extends BaseHViewPagerFragment {
    @Override
    public void initFragment() {
        // Calling equals on the literal covers a missing dot_tag, which gives the plain title.
        title = "1".equals(getArguments().getString("dot_tag")) ? "客服中心（有新消息）" : "客服中心";
    }
}
