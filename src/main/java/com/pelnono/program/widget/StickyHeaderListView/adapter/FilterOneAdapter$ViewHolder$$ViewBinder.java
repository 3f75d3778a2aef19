/*
 * ButterKnife binder for FilterOneAdapter.ViewHolder. bind looks up the iv_image and tv_title
 * views in the source and assigns them to the holder's fields, using findRequiredView so that a
 * missing id fails with the quoted field name. unbind sets both fields back to null.
 */
package com.pelnono.program.widget.StickyHeaderListView.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class FilterOneAdapter$ViewHolder$$ViewBinder<T extends FilterOneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Drops the view references so the holder no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTitle = null;
  }
}
