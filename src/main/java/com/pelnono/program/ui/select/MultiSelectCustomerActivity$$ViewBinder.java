/*
 * Binds the title text, the select-all checkbox and the expandable list from the layout into the
 * activity's fields after the base binder has bound its own views, and sends clicks on the
 * checkbox to the activity's onClick. unbind sets the three fields back to null.
 */
package com.pelnono.program.ui.select;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MultiSelectCustomerActivity$$ViewBinder<T extends MultiSelectCustomerActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.cb_AllItem, "field 'mCbAllItem' and method 'onClick'");
    target.mCbAllItem = finder.castView(view, R.id.cb_AllItem, "field 'mCbAllItem'");
    // ButterKnife's debouncing wrapper drops a click that arrives right after another, so a quick
    // double tap reaches onClick once; onClick sees the cb_AllItem id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mCbAllItem = null;
    target.expandableListView = null;
  }
}
