/*
 * Base for view holders. It keeps the hosting activity, its application context, its resources and
 * the root view, which subclasses use to find their child views.
 */
package com.pelnono.program.ui.user.admin.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 基础控制类
 */
public class BaseHolder {
    protected BaseTitleActivity mActivity;
    protected Context mContext;
    protected Resources mRes;
    /** 根View */
    protected View mRoot;

    /**
     * The cast throws ClassCastException unless activity is a BaseTitleActivity.
     */
    public BaseHolder(Activity activity, View root) {
        this.mActivity = (BaseTitleActivity) activity;
        this.mContext = mActivity.getApplicationContext();
        this.mRes = mActivity.getResources();
        this.mRoot = root;
    }
}
