/*
 * Shows a web page for the signed-in user in a WebView, passing the user id and token as query
 * parameters. initWidget enables JavaScript, installs the two clients, adds an https scheme when
 * the address has none, URL-decodes it and loads it; the WebViewClient keeps every link inside
 * this WebView and tracks whether a page is loading.
 */
package com.pelnono.program.ui.user.konwall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 知识墙
 **/

public class KnowAllActivity extends BaseActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, KnowAllActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built when the activity object is constructed, so it carries whatever user id and token
     * AccountHelper returns at that moment.
     */
    private String mUrl = "http://203.0.113.10:8000/app/baishitong/#/baishitong/find?userId="
            + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
    public WebView mWebView;

    private boolean isLoading = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_base_browser;
    }

    @Override
    protected void initWidget() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        String url;
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        url = mUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        try {
            // Decoding turns %XX sequences into characters and each '+' into a space before
            // loading.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported; keep the undecoded url
        }
        mWebView.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing it to another app.
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoading = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoading = false;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
    }
}
