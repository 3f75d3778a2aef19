/*
 * In-app browser that loads the "url" extra with JavaScript and DOM storage turned on. The bar
 * shows the "title" extra or, when there is none, the page's own title after each load. Back, from
 * either the hardware key or the bar button, steps back through page history before closing the
 * screen. The WebView is destroyed along with the activity.
 */
package com.pelnono.program.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 网页界面：打开 extra "url"，标题栏显示 extra "title"（没有时显示网页标题）。
 */
public class WebViewActivity extends BaseTitleActivity implements View.OnClickListener {

    private WebView mWebView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        String title = getIntent().getStringExtra("title");
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, title, this);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // title is read once from the extra, so pages update the bar only when no title
                // was passed in.
                if (title == null && view.getTitle() != null) {
                    getTopBarView().setTitle(view.getTitle());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        // With no url the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while there is history; only once the history is used up does the
        // screen close.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy so the WebView's resources are released as the
            // screen closes.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
