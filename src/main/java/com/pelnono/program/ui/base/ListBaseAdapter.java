/*
 * Base for ListView adapters. It keeps the rows in its own list, appends pages with addData,
 * empties the list with clear, and leaves building each row to getRealView. It also stores a
 * loading state set by the screen and creates its inflater lazily.
 */
package com.pelnono.program.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：持有数据列表，子类在 getRealView 中生成每一行。
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    /**
     * 列表的加载状态，由界面设置（如 4 表示不足一页）
     */
    protected int state;

    /**
     * Never null, which getCount and getItem rely on.
     */
    protected List<T> mDatas = new ArrayList<>();

    private LayoutInflater mInflater;

    protected LayoutInflater getLayoutInflater(Context context) {
        if (mInflater == null) {
            // Created from the first context passed in and reused on later calls.
            mInflater = LayoutInflater.from(context);
        }
        return mInflater;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<T> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        // Notifies even when data is null, so the list redraws anyway.
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
