/*
 * Binds SelectUserDialog's lv_select to the required lv_select view found in the source, casting
 * it to ListView, and nulls the field on unbind.
 */
package com.pelnono.program.ui.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelnono.program.R;

public class SelectUserDialog$$ViewBinder<T extends SelectUserDialog> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select, "field 'lv_select'");
    target.lv_select = finder.castView(view, R.id.lv_select, "field 'lv_select'");
  }

  @Override
  public void unbind(T target) {
    target.lv_select = null;
  }
}
