/*
 * Fills FilterRightAdapter.ViewHolder: bind finds iv_image and tv_title in the source and casts
 * them into the holder's fields, failing through the finder if either is missing. unbind nulls
 * both fields.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class FilterRightAdapter$ViewHolder$$ViewBinder<T extends FilterRightAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvTitle = null;
  }
}
