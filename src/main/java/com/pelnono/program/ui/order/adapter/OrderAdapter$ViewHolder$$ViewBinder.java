/*
 * Binds the nine views of an OrderAdapter row into its ViewHolder: two layouts, five text fields,
 * a progress bar and a state view. Each id is looked up in source through the finder and cast to
 * the field's type. The quoted name is what the finder reports when a required view is missing.
 * unbind drops all nine references, so the holder keeps none of the row's views.
 */
package com.pelnono.program.ui.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.pelnono.program.R;
import com.pelnono.program.widget.StateView;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the field order of the holder; binding stops at the first of these ids that is
   * absent from the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
  }

  @Override public void unbind(T target) {
    target.llRootView = null;
    target.llBg = null;
    target.tvCategory = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.progress = null;
    target.tvProgress = null;
    target.tvDate = null;
    target.stateView = null;
  }
}
