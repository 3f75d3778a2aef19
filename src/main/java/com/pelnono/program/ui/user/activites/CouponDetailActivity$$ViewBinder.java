/*
 * Binds the eight views of CouponDetailActivity's detail layout onto its fields after the base
 * title binder has bound its own views. Unbind clears them again.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is required and then cast to the field's declared type, ImageView or TextView. A
    // missing id, or a view of another type, fails with the quoted field name, so the layout must
    // match all eight.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'mTvShop'");
    target.mTvShop = finder.castView(view, R.id.tv_shop, "field 'mTvShop'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition'");
    target.mTvCondition = finder.castView(view, R.id.tv_condition, "field 'mTvCondition'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
  }

  /**
   * The base binder is unbound first. Then the eight detail fields are set to null so the activity
   * no longer holds the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvLogo = null;
    target.mTvShop = null;
    target.mIvQrCode = null;
    target.mTvId = null;
    target.mTvTitle = null;
    target.mTvCondition = null;
    target.mTvDate = null;
    target.mTvAddress = null;
  }
}
