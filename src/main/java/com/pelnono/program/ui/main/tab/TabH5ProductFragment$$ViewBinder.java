/*
 * Fills mLinearLayout from the layout's root view when the fragment binds, and clears it again on
 * unbind.
 */
package com.pelnono.program.ui.main.tab;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabH5ProductFragment$$ViewBinder<T extends TabH5ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails and names the quoted field if the layout has no root view, instead of
    // leaving the field null.
    target.mLinearLayout = finder.castView(finder.findRequiredView(source, R.id.root, "field 'mLinearLayout'"), R.id.root, "field 'mLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLinearLayout = null;
  }
}
