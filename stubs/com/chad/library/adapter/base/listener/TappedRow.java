/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), written from the
 * app's calls: finds the data row of a BaseQuickAdapter under a tap, for the two touch listeners.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

final class TappedRow {

    final BaseQuickAdapter adapter;
    final BaseViewHolder holder;
    final View view;
    final int position;

    private TappedRow(BaseQuickAdapter adapter, BaseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = holder.itemView;
        this.position = position;
    }

    /** The data row under the event, or null (no row, or a header, footer, empty or load-more row). */
    static TappedRow find(RecyclerView rv, MotionEvent e) {
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return null;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
        if (!(vh instanceof BaseViewHolder)) {
            return null;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int adapterPosition = vh.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return null;
        }
        return new TappedRow(adapter, (BaseViewHolder) vh, position);
    }

    /** Whether the event, in the list's coordinates, falls on the view. */
    static boolean contains(RecyclerView rv, View view, MotionEvent e) {
        int[] listOnScreen = new int[2];
        int[] viewOnScreen = new int[2];
        rv.getLocationOnScreen(listOnScreen);
        view.getLocationOnScreen(viewOnScreen);
        float x = e.getX() + listOnScreen[0] - viewOnScreen[0];
        float y = e.getY() + listOnScreen[1] - viewOnScreen[1];
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }
}
