/*
 * Fills a list-row holder: bind finds the required tv_name and checkbox views inside one inflated
 * row and stores them on the holder, so the adapter reuses them without further lookups; unbind
 * clears both.
 */
package com.pelnono.program.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelnono.program.R;

public class SelectUserDialog$SelectUserAdapter$ViewHolder$$ViewBinder<T extends SelectUserDialog.SelectUserAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.checkbox = null;
  }
}
