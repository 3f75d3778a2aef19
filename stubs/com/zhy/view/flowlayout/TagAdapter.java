// Stand-in for the FlowLayout library's TagAdapter, written from the app's anonymous subclasses
// (IndicatorExpandableListAdapter, SearchActivity): it holds the tag data given to the constructor,
// makes each tag's view through getView(parent, position, item), and carries the preselected
// positions (setSelectedList, also after the adapter is set on a TagFlowLayout).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mData;
    private final Set<Integer> mSelected = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> selected) {
        mSelected.clear();
        if (selected != null) {
            mSelected.addAll(selected);
        }
        if (mLayout != null) {
            mLayout.applySelection(mSelected);
        }
    }

    int getCount() {
        return mData == null ? 0 : mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    Set<Integer> getSelected() {
        return mSelected;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
