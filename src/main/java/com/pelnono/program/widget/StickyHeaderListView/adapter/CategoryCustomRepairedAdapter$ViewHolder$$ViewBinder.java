/*
 * Binds the image and title fields of a CategoryCustomRepairedAdapter row holder by view id
 * through ButterKnife, and unbind sets them back to null.
 */
package com.pelnono.program.widget.StickyHeaderListView.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class CategoryCustomRepairedAdapter$ViewHolder$$ViewBinder<T extends CategoryCustomRepairedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    // The quoted field name appears in the error raised when the row layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTitle = null;
  }
}
