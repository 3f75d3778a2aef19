/*
 * Binds the circle web fragment's root container to R.id.root as a required view, and nulls it on
 * unbind so the fragment releases the view.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabH5CircleFragment$$ViewBinder<T extends TabH5CircleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.root, "field 'mLinearLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mLinearLayout = null;
    }
}
