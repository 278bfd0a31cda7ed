/*
 * Personal center page; its title is the user name, or a fixed label when no user is saved in
 * SessionManager.
 */
package com.norlatro.layout.fragment.personal;

import com.norlatro.layout.base.BaseHViewPagerFragment;
import com.norlatro.layout.data.SessionManager;

/**
 * 个人中心：显示当前用户名
 */
public class PersonalMainFragment extends BaseHViewPagerFragment {
    @Override
    public void initFragment() {
        title = SessionManager.getUserInfo() == null ? "个人中心" : SessionManager.getUserInfo().getUserName();
    }
}
