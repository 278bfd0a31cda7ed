/*
 * Web page: initFragment reads title and address from arguments KEY_TITLE and KEY_URL, and
 * createPage loads that address into a WebView with JavaScript on.
 */
package com.norlatro.layout.fragment.h5;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlatro.layout.base.BaseHViewPagerFragment;

/**
 * 网页页面：加载参数KEY_URL的地址
 */
public class H5MainFragment extends BaseHViewPagerFragment {
    protected String url;

    @Override
    public void initFragment() {
        title = getArguments().getString("KEY_TITLE", "");
        url = getArguments().getString("KEY_URL");
    }

    @Override
    protected View createPage(Context context) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
