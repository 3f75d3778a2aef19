/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), written from the
 * app's calls: a touch listener added to a RecyclerView that reports a single tap on a child view
 * of a data row, one of those registered with BaseViewHolder.addOnClickListener.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    public OnItemChildClickListener() {
    }

    /** view is the tapped child; position is its row's data position. */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    TappedRow row = TappedRow.find(rv, event);
                    if (row == null) {
                        return false;
                    }
                    for (int id : row.holder.getChildClickViewIds()) {
                        View child = row.holder.getView(id);
                        if (child != null && child.isShown() && TappedRow.contains(rv, child, event)) {
                            onSimpleItemChildClick(row.adapter, child, row.position);
                            break;
                        }
                    }
                    return false;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
