/*
 * Generated ButterKnife binder for VipDetailActivity. After the base binder runs, it finds each
 * required view and stores the image, text and checkbox views into the activity's package-private
 * fields. It also attaches debouncing click listeners that forward taps on the duration tabs, the
 * root, both payment rows and the buy button to the activity's single onClick. Unbind clears only
 * the fields and leaves the listeners on the views.
 */
package com.pelnono.program.ui.user.money;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class VipDetailActivity$$ViewBinder<T extends VipDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent, using the last argument to describe the
    // field. A layout that drops any of these ids therefore fails here at bind time instead of
    // later.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_six_months, "field 'mTvSixMonths' and method 'onClick'");
    target.mTvSixMonths = finder.castView(view, R.id.tv_six_months, "field 'mTvSixMonths'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after a previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one_year, "field 'mTvOneYear' and method 'onClick'");
    target.mTvOneYear = finder.castView(view, R.id.tv_one_year, "field 'mTvOneYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_expiry_date, "field 'mTvExpiryDate'");
    target.mTvExpiryDate = finder.castView(view, R.id.tv_expiry_date, "field 'mTvExpiryDate'");
    view = finder.findRequiredView(source, R.id.ali_pay_cb, "field 'mCbAliPay'");
    target.mCbAliPay = finder.castView(view, R.id.ali_pay_cb, "field 'mCbAliPay'");
    view = finder.findRequiredView(source, R.id.wx_pay_cb, "field 'mCbWXPay'");
    target.mCbWXPay = finder.castView(view, R.id.wx_pay_cb, "field 'mCbWXPay'");
    // The root, the two payment rows and the buy button get only click handlers and no field,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields releases the activity's references to the views; any access to them after
    // unbind sees null.
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvDesc = null;
    target.mTvSixMonths = null;
    target.mTvOneYear = null;
    target.mTvExpiryDate = null;
    target.mCbAliPay = null;
    target.mCbWXPay = null;
  }
}
