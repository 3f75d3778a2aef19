// Stand-in for the FlowLayout library's TagFlowLayout, written from the app's calls
// (IndicatorExpandableListAdapter, SearchActivity): setAdapter builds one child per tag from the
// TagAdapter; a tap on a tag toggles its selection (the tag view gets setSelected, and setChecked
// when it is Checkable), reports the new set of selected positions to the OnSelectListener, then
// reports the tap to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mAdapter;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.attach(null);
        }
        mAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
        applySelection(adapter.getSelected());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    void applySelection(Set<Integer> selected) {
        mSelected.clear();
        for (Integer position : selected) {
            if (position != null && position >= 0 && position < getChildCount()) {
                mSelected.add(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            markSelected(getChildAt(i), mSelected.contains(i));
        }
    }

    private void onTagTapped(View tag, int position) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
        } else {
            mSelected.add(position);
        }
        markSelected(tag, mSelected.contains(position));
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
    }

    private static void markSelected(View tag, boolean selected) {
        tag.setSelected(selected);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(selected);
        }
    }
}
