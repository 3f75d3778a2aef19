/*
 * Finds the required view with id fake_filterView in the given source and stores it in the
 * target's fakeFilterView field. Binding fails if the view is absent. Unbind sets the field back
 * to null.
 */
package com.pelnono.program.ui.localservice.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class HeaderLSFilterView$$ViewBinder<T extends HeaderLSFilterView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.fakeFilterView = finder.castView((View) finder.findRequiredView(source, R.id.fake_filterView, "field 'fakeFilterView'"), R.id.fake_filterView, "field 'fakeFilterView'");
    }

    @Override
    public void unbind(T target) {
        target.fakeFilterView = null;
    }

}
