/*
 * Base ListView adapter that holds a list of items and answers getCount, getItem and getItemId
 * from it. Subclasses supply getView.
 */
package com.pelnono.program.widget.StickyHeaderListView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器的基类：持有数据列表，子类只写 getView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this(context);
        if (list != null) {
            // A non-null list is kept as given, so clearAll and addALL change the caller's list
            // too.
            mList = list;
        }
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * Neither clearAll nor addALL calls notifyDataSetChanged. The caller must do so for the
     * ListView to refresh.
     */
    public void clearAll() {
        mList.clear();
    }

    public void addALL(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move.
        return position;
    }
}
