/*
 * Shows a WebView with JavaScript enabled that loads the url passed to the constructor, and sets
 * the title as its content description.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：加载url
 */
public class MLWebviewFragment extends Fragment {
    private final String url;
    private final String title;

    public MLWebviewFragment(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setContentDescription(title);
        webView.loadUrl(url);
        return webView;
    }
}
