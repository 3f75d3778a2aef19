package com.pelnono.program.ui.base;

import butterknife.ButterKnife;

import com.pelnono.program.R;

/**
 * Binds the toolbar title that MVPBaseActivity holds. Not every MVP layout has a toolbar, so the
 * view is optional; setToolbarTitle falls back to the window title without it.
 */
public class MVPBaseActivity$$ViewBinder<T extends MVPBaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbarTitle = finder.findOptionalView(source, R.id.tvToolbarTitle, "field 'mToolbarTitle'");
        target.mToolbarNavigation = finder.findOptionalView(source, R.id.ivToolbarNavigation, "field 'mToolbarNavigation'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mToolbarNavigation = null;
    }
}
