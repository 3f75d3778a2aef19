/*
 * Binds OrderProgressActivity's five view fields after the parent binder has bound the inherited
 * ones. It finds each required id in source and casts it to the field's declared type, such as
 * PicturesLayout for fl_image. No click listeners are set here, because the activity passes itself
 * to the top bar as its listener instead.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class OrderProgressActivity$$ViewBinder<T extends com.pelnono.program.ui.order.OrderProgressActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw with the quoted field name. A view of the wrong
   * class makes castView fail instead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tv_progress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow = finder.castView(view, R.id.fl_image, "field 'mLayoutFlow'");
    view = finder.findRequiredView(source, R.id.ll_images, "field 'mLlImages'");
    target.mLlImages = finder.castView(view, R.id.ll_images, "field 'mLlImages'");
  }

  /**
   * The parent unbind runs first, then the five fields are set to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvProgress = null;
    target.mTvDate = null;
    target.mTvRemark = null;
    target.mLayoutFlow = null;
    target.mLlImages = null;
  }
}
