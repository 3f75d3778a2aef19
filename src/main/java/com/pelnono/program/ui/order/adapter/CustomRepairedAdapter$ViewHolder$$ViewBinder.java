/*
 * Fills the five view fields of a CustomRepairedAdapter row holder from a row view and clears them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * type. The quoted field name is the description the finder reports if a required view is missing.
 */
package com.pelnono.program.ui.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class CustomRepairedAdapter$ViewHolder$$ViewBinder<T extends CustomRepairedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
  }

  /**
   * Drops every view reference that bind set, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.llRootView = null;
  }
}
