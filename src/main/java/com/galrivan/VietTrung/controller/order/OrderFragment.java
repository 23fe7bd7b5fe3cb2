/*
 * Shows one link full screen: the view is a WebView with a plain WebViewClient, so pages that are
 * followed open inside it and not in a browser, and it loads the link given to the constructor.
 */
package com.galrivan.VietTrung.controller.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a product's page in a web view.
 */
public class OrderFragment extends Fragment {
    private String TAG = "OrderFragment";
    private String link;

    public OrderFragment(String link) {
        this.link = link;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);
        return webView;
    }
}
