/*
 * Base RecyclerView adapter holding the items, a selected position and a click listener.
 * onCreateViewHolder adds a click handler to each holder the subclass makes, and the handler
 * reports the holder's current position. onBindViewHolder passes the item at each position to the
 * subclass. The data methods change mItems and then notify; setSelectedPosition redraws only the
 * old and the new row.
 */
package com.pelnono.program.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据和选中位置，点击列表项回调 OnItemClickListener。
 * 子类实现 onCreateDefaultViewHolder 与 onBindDefaultViewHolder。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mItems = new ArrayList<>();
    /**
     * -1 means no row is selected.
     */
    protected int mSelectedPosition = -1;
    /**
     * 头尾模式，0 表示没有头尾
     */
    protected int mMode;

    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, int mode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mMode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it is still right after
                // inserts or removals. NO_POSITION, during a layout change, is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // getItemId returns RecyclerView.NO_ID unless a subclass overrides it.
                    mOnItemClickListener.onItemClick(position, getItemId(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindDefaultViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public int getCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        // Returns null outside the range instead of throwing.
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    public List<T> getItems() {
        // Returns the live list; changes made to it need a notify call to show.
        return mItems;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
            // A null list changes nothing and triggers no redraw.
            notifyDataSetChanged();
        }
    }

    /**
     * 用新数据替换全部数据
     */
    public void resetItem(List<T> items) {
        // Cleared first, so passing null leaves the list empty.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            notifyItemChanged(position);
        }
    }

    public void setSelectedPosition(int position) {
        int old = mSelectedPosition;
        mSelectedPosition = position;
        // For example, moving from 2 to 5 redraws row 2 and then row 5; moving from -1 redraws
        // only the new row.
        if (old >= 0 && old < mItems.size()) {
            notifyItemChanged(old);
        }
        updateItem(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }
}
