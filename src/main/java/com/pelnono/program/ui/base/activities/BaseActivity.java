/*
 * Base for all screens. onCreate passes the extras to initBundle, which can end the screen, then
 * sets the layout, calls initWindow, binds annotated views with ButterKnife, and calls initWidget
 * and initData, in that order. It also owns two kinds of loading dialog, at most one of each at a
 * time, and closes both in onDestroy.
 */
package com.pelnono.program.ui.base.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.MToastConfig;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.WebViewActivity;

/**
 * 所有界面的基类：读取参数、设置布局、绑定控件，然后依次调用 initWindow、initWidget、initData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected InputMethodManager mInputMethodManager;// 软键盘控制类

    private MProgressDialog mMProgressDialog;

    private ProgressDialog mWaitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 没有参数时给一个空的Bundle，子类读取缺省值
        Bundle bundle = getIntent().getExtras();
        // Finishing here returns before setContentView, so no later hook runs and no views are
        // bound.
        if (!initBundle(bundle == null ? new Bundle() : bundle)) {
            finish();
            return;
        }
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The layout is set before initWindow so subclasses such as BaseTitleActivity can inflate
        // into it.
        setContentView(getContentView());
        initWindow();
        // 绑定注解的控件
        ButterKnife.bind(this);
        initWidget();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before the window goes away, which avoids a leaked-window error.
        dismissProgressDialog();
        hideWaitingDialog();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 返回false时界面直接关闭
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    protected abstract int getContentView();

    protected void initWindow() {

    }

    protected void initWidget() {

    }

    protected void initData() {

    }

    /**
     * 隐藏软件盘
     */
    protected void hideKeyBoard(IBinder windowToken) {
        if (mInputMethodManager != null && mInputMethodManager.isActive()) {
            // Flag 0 asks for no extra hide options.
            mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    //Toast提示
    public void showToast(String message, int icon) {
        // icon is a drawable resource id; an unknown id makes getDrawable throw.
        MToastConfig config = new MToastConfig.Builder()
                .setTextColor(getResources().getColor(R.color.white))
                .setToastIcon(getResources().getDrawable(icon))
                .build();
        MToast.makeTextShort(this, message, config).show();
    }

    //跳转界面
    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }

    public void jumpToActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    //直接进入浏览器网址
    public void jumpToWebViewActivity(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        jumpToActivity(intent);
    }

    //加载显示
    public void showProgressDialog() {
        // The old dialog is closed first, so repeated calls never stack dialogs.
        dismissProgressDialog();
        mMProgressDialog = new MProgressDialog(this);
        mMProgressDialog.show();
    }

    public void showProgressDialog(String message) {
        dismissProgressDialog();
        mMProgressDialog = new MProgressDialog(this);
        mMProgressDialog.show(message);
    }

    //加载消除
    public void dismissProgressDialog() {
        if (mMProgressDialog != null) {
            mMProgressDialog.dismiss();
            mMProgressDialog = null;
        }
    }

    /**
     * 带提示文字的等待框
     */
    public void showWaitingDialog(String tip) {
        hideWaitingDialog();
        mWaitingDialog = new ProgressDialog(this);
        mWaitingDialog.setMessage(tip);
        // The back key cannot cancel it, so hideWaitingDialog must be called to close it.
        mWaitingDialog.setCancelable(false);
        mWaitingDialog.show();
    }

    public void hideWaitingDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }
}
