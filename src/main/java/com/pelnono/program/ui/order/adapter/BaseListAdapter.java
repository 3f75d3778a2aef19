/*
 * Makes the sticky-header list's base adapter available in the order package, passing both
 * constructors straight through with no change in behaviour.
 */
package com.pelnono.program.ui.order.adapter;

import android.content.Context;

import java.util.List;

/**
 * 任务列表适配器的基类：与吸顶列表的 BaseListAdapter 相同（同包下的名字）。
 */
public abstract class BaseListAdapter<T> extends com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter<T> {

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
