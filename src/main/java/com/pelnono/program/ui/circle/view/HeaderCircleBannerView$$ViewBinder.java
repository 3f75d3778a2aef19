/*
 * Links a HeaderCircleBannerView to its banner widget. bind requires a view with id banner in the
 * source and casts it into mBanner, and unbind clears that field.
 */
package com.pelnono.program.ui.circle.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class HeaderCircleBannerView$$ViewBinder<T extends HeaderCircleBannerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
  }

  @Override public void unbind(T target) {
    target.mBanner = null;
  }
}
