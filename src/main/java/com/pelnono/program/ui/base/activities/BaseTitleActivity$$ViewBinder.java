/*
 * Binds mTopBarView to the view with id lay_top_bar, failing if the layout lacks it, and clears
 * the field on unbind.
 */
package com.pelnono.program.ui.base.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.widget.TopBarView;

/**
 * Binds the title bar that BaseTitleActivity's own layout holds; screen binders call this first.
 */
public class BaseTitleActivity$$ViewBinder<T extends BaseTitleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, so every BaseTitleActivity layout must
        // include the bar.
        view = finder.findRequiredView(source, R.id.lay_top_bar, "field 'mTopBarView'");
        target.mTopBarView = finder.castView(view, R.id.lay_top_bar, "field 'mTopBarView'");
    }

    @Override
    public void unbind(T target) {
        target.mTopBarView = null;
    }
}
