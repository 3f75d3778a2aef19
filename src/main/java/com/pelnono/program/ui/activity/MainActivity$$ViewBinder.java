/*
 * Copies the two required LinearLayout views from the source into the target activity's mMainUi
 * and ll fields, and clears those fields on unbind.
 */
package com.pelnono.program.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_ui, "field 'mMainUi'");
    target.mMainUi = finder.castView(view, R.id.activity_main_ui, "field 'mMainUi'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // Nulls both fields so the activity stops holding its views after unbinding.
    target.mMainUi = null;
    target.ll = null;
  }
}
