/*
 * Fills a category tab holder's name label and underline view by id. The underline is stored as a
 * plain View with no cast, and unbind clears both fields.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class PostFragment$CategoryAdapter$RVHolder$$ViewBinder<T extends PostFragment.CategoryAdapter.RVHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tab_name, "field 'mTvTabName'");
        target.mTvTabName = finder.castView(view, R.id.tv_tab_name, "field 'mTvTabName'");
        view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mLine = view;
    }

    @Override
    public void unbind(T target) {
        target.mTvTabName = null;
        target.mLine = null;
    }
}
