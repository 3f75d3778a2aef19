/*
 * Fills a category tab holder's text view and underline view by id. findRequiredView fails if
 * either view is missing, and unbind sets both fields back to null.
 */
package com.pelnono.program.ui.main.tab;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabCircleFragment$CategoryAdapter$RVHolder$$ViewBinder<T extends TabCircleFragment.CategoryAdapter.RVHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTabName = finder.castView(finder.findRequiredView(source, R.id.tv_tab_name, "field 'mTvTabName'"), R.id.tv_tab_name, "field 'mTvTabName'");
    target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override public void unbind(T target) {
    target.mTvTabName = null;
    target.mLine = null;
  }
}
