/*
 * Links a HeaderTopView to its TopView. bind requires the view with id topView in the source and
 * casts it into mTopView, and unbind clears the field.
 */
package com.pelnono.program.ui.circle.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class HeaderTopView$$ViewBinder<T extends HeaderTopView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mTopView = finder.castView(view, R.id.topView, "field 'mTopView'");
  }

  @Override public void unbind(T target) {
    target.mTopView = null;
  }
}
