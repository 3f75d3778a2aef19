/*
 * Fills a department tab row's label and underline from the row's view, and clears both on unbind.
 * The underline is kept as a plain View, so no cast is applied to it.
 */
package com.pelnono.program.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class YearPlanActivity$DepartmentAdapter$RVHolder$$ViewBinder<T extends YearPlanActivity.DepartmentAdapter.RVHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_name, "field 'mTvTabName'");
    target.mTvTabName = finder.castView(view, R.id.tv_tab_name, "field 'mTvTabName'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
  }

  @Override public void unbind(T target) {

    target.mTvTabName = null;
    target.mLine = null;
  }
}
