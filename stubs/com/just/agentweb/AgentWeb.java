/*
 * Stand-in for the AgentWeb library (com.just.agentweb), written from the app's calls: puts the
 * given WebView (or a new one) with a thin progress bar on top into the given parent, with the
 * given WebViewClient, loads the url, sends the page's file chooser to a picker and its result
 * back to the page, passes JavaScript alert/confirm to the UI controller, and goes back in the
 * page's history on the back key.
 *
 * The builder chain, as the app calls it:
 *   AgentWeb.with(activity or fragment).setAgentWebParent(parent, layoutParams)
 *     .useDefaultIndicator() or .setIndicatorColorWithHeight(color, heightDp)
 *     [.setIndicatorColorWithHeight(..)] [.setWebViewClient(..)] [.setWebView(..)]
 *     [.setAgentWebUIController(..)] .createAgentWeb().ready().go(url)
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {

    /** Request code of the picker started for the page's file chooser. */
    private static final int FILE_CHOOSER_REQUEST = 0x0a6e;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF2196F3;
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;

    private final Activity mActivity;
    private final Fragment mFragment;
    private final WebView mWebView;
    private final ProgressLine mIndicator;
    private final AgentWebUIControllerImplBase mUIController;
    private ValueCallback<Uri[]> mFilePathCallback;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity, null);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity(), fragment);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.mActivity;
        mFragment = builder.mFragment;
        mUIController = builder.mUIController;
        if (mUIController != null) {
            mUIController.bindActivity(mActivity);
        }
        mWebView = builder.mWebView != null ? builder.mWebView : new WebView(mActivity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (builder.mWebViewClient != null) {
            mWebView.setWebViewClient(builder.mWebViewClient);
        } else if (builder.mWebView == null) {
            // Links open in the page's own view.
            mWebView.setWebViewClient(new WebViewClient());
        }
        mWebView.setWebChromeClient(new ChromeClient());

        FrameLayout frame = new FrameLayout(mActivity);
        ViewGroup oldParent = (ViewGroup) mWebView.getParent();
        if (oldParent != null) {
            oldParent.removeView(mWebView);
        }
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new ProgressLine(mActivity, builder.mIndicatorColor);
        int height = (int) (builder.mIndicatorHeightDp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        frame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, height), Gravity.TOP));
        builder.mParent.addView(frame, builder.mLayoutParams);
    }

    /** The back key goes back in the page's history while there is one; true when it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Hands the picker's result (from the screen's onActivityResult) to the page's file chooser. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || mFilePathCallback == null) {
            return;
        }
        ValueCallback<Uri[]> callback = mFilePathCallback;
        mFilePathCallback = null;
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mIndicator.setProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                if (mFragment != null) {
                    mFragment.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                } else {
                    mActivity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                }
            } catch (ActivityNotFoundException e) {
                mFilePathCallback = null;
                filePathCallback.onReceiveValue(null);
            }
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (mUIController == null) {
                return super.onJsAlert(view, url, message, result);
            }
            mUIController.onJsAlert(view, url, message);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (mUIController == null) {
                return super.onJsConfirm(view, url, message, result);
            }
            mUIController.onJsConfirm(view, url, message, result);
            return true;
        }
    }

    /** The loading bar: a line across the top as long as the page's progress, gone when loaded. */
    private static class ProgressLine extends View {
        private final Paint mPaint = new Paint();
        private int mProgress;

        ProgressLine(Context context, int color) {
            super(context);
            mPaint.setColor(color);
            setVisibility(GONE);
        }

        void setProgress(int progress) {
            mProgress = progress;
            setVisibility(progress >= 100 ? GONE : VISIBLE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor = DEFAULT_INDICATOR_COLOR;
        private int mIndicatorHeightDp = DEFAULT_INDICATOR_HEIGHT_DP;
        private WebViewClient mWebViewClient;
        private WebView mWebView;
        private AgentWebUIControllerImplBase mUIController;

        private AgentBuilder(Activity activity, Fragment fragment) {
            mActivity = activity;
            mFragment = fragment;
        }

        /** The view the page goes into, and its layout parameters there. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder mBuilder;

        private IndicatorBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(mBuilder);
        }

        /** The loading bar's colour and height (dp). */
        public CommonBuilder setIndicatorColorWithHeight(int color, int heightDp) {
            return new CommonBuilder(mBuilder).setIndicatorColorWithHeight(color, heightDp);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder mBuilder;

        private CommonBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        /** The loading bar's colour and height (dp). */
        public CommonBuilder setIndicatorColorWithHeight(int color, int heightDp) {
            mBuilder.mIndicatorColor = color;
            mBuilder.mIndicatorHeightDp = heightDp;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mBuilder.mWebViewClient = webViewClient;
            return this;
        }

        /** The WebView to show; without one a new WebView is made. */
        public CommonBuilder setWebView(WebView webView) {
            mBuilder.mWebView = webView;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            mBuilder.mUIController = controller;
            return this;
        }

        /** Puts the page's view into the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(mBuilder));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the url. */
        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
