/*
 * Binds the required root view to mLinearLayout, which hosts the web page, and clears it again on
 * unbind.
 */
package com.pelnono.program.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.root, "field 'mLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.mLinearLayout = null;
  }
}
