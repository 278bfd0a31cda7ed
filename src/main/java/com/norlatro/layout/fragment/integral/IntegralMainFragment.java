package com.norlatro.layout.fragment.integral;

import com.norlatro.layout.fragment.h5.H5MainFragment;

/**
 * 积分商城：参数KEY_URL的网页
 */
public class IntegralMainFragment extends H5MainFragment {
}
