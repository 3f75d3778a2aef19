/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), written from the app's calls:
 * the WebViewClient of a BridgeWebView; it puts window.AppBridge into each page that finishes
 * loading and keeps links in the WebView.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.evaluateJavascript(BridgeWebView.PAGE_SCRIPT, null);
    }
}
