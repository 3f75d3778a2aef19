/*
 * Links a HeaderCircleFilterView to its filter view. bind requires a view with id fake_filterView
 * in the source and casts it into fakeFilterView, and unbind sets that field back to null.
 */
package com.pelnono.program.ui.circle.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class HeaderCircleFilterView$$ViewBinder<T extends HeaderCircleFilterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_filterView, "field 'fakeFilterView'");
    target.fakeFilterView = finder.castView(view, R.id.fake_filterView, "field 'fakeFilterView'");
  }

  @Override public void unbind(T target) {
    target.fakeFilterView = null;
  }
}
