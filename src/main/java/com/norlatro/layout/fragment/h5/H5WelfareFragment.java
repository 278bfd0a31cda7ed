/*
 * Same WebView page, but its arguments are read under the keys title and url.
 */
package com.norlatro.layout.fragment.h5;

/**
 * 福利网页：加载参数url的地址
 */
public class H5WelfareFragment extends H5MainFragment {
    @Override
    public void initFragment() {
        title = getArguments().getString("title", "");
        url = getArguments().getString("url");
    }
}
