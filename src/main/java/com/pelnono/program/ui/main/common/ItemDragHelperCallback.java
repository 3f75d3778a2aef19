/*
 * Drives drag-to-reorder in a RecyclerView through ItemTouchHelper. The helper calls
 * getMovementFlags to learn which directions an item may move. Each time a dragged item passes
 * over another one, onMove hands both adapter positions to OnItemMoveListener. Long-press drag
 * stays off until setLongPressEnabled(true) is called, and swiping is always off.
 */
package com.pelnono.program.ui.main.common;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 条目拖动排序的回调：长按拖动时把起止位置交给 OnItemMoveListener，不支持侧滑删除。
 * 长按拖动只有在 setLongPressEnabled(true) 之后才开启。
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    private final OnItemMoveListener mListener;

    private boolean mLongPressEnabled;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        mListener = listener;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        mLongPressEnabled = longPressEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlags;
        // Grid layouts allow dragging in all four directions, and other layout managers allow only
        // up and down. A swipe flag of 0 matches isItemViewSwipeEnabled returning false.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Items of different view types never trade places, so dragging stops at a type boundary.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Without a listener no move is accepted. ItemTouchHelper treats the move as done only
        // when the listener returns true.
        return mListener != null && mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Implementers move the entry in their data, notify the adapter and return true; returning
     * false refuses the move.
     */
    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }
}
