package com.pelnono.program.ui.main.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

/**
 * Binds the fragment's views by id. findRequiredView throws if the layout lacks any of these ids.
 */
public class TabBoardFragmentModify$$ViewBinder<T extends TabBoardFragmentModify> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.top_right, "field 'mTopRight' and method 'onViewClicked'");
        target.mTopRight = finder.castView(view, R.id.top_right, "field 'mTopRight'");
        // Debounced, so a tap arriving before the previous one is handled is dropped; clicks go to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
        target.mContainsLayout = finder.castView((View) finder.findRequiredView(source, R.id.contains_layout, "field 'mContainsLayout'"), R.id.contains_layout, "field 'mContainsLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view references so they are not held after the view is destroyed.
        target.mTopRight = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mContainsLayout = null;
    }
}
