/*
 * Base for list header builders: holds the activity and an inflater from it, and fillView passes
 * the data and ListView to the subclass's getView.
 */
package com.pelnono.program.widget.StickyHeaderListView.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * 列表头部视图的基类：fillView 把子类 getView 做出的头部加到列表上。
 */
public abstract class AbsHeaderView<T> {

    protected Activity mActivity;
    protected LayoutInflater mInflate;

    public AbsHeaderView(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    public void fillView(T t, ListView listView) {
        getView(t, listView);
    }

    protected abstract void getView(T t, ListView listView);
}
