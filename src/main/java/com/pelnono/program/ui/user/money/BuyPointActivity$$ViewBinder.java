/*
 * Binds the points purchase screen on top of the base title binder: it assigns the points label,
 * the rate label tv_rete, the amount input and the two payment checkboxes, and sends taps on the
 * WeChat row, the Alipay row and the buy button to the activity's single onClick, which tells them
 * apart by view id. unbind clears the five fields but leaves the click listeners on the views.
 */
package com.pelnono.program.ui.user.money;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BuyPointActivity$$ViewBinder<T extends BuyPointActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the title bar views are set before this screen's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_point, "field 'mTvPoint'");
    target.mTvPoint = finder.castView(view, R.id.tv_point, "field 'mTvPoint'");
    view = finder.findRequiredView(source, R.id.tv_rete, "field 'tv_rete'");
    target.tv_rete = finder.castView(view, R.id.tv_rete, "field 'tv_rete'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.wxpay_select_cb, "field 'mCbWxPay'");
    target.mCbWxPay = finder.castView(view, R.id.wxpay_select_cb, "field 'mCbWxPay'");
    view = finder.findRequiredView(source, R.id.alipay_select_cb, "field 'mCbAliPay'");
    target.mCbAliPay = finder.castView(view, R.id.alipay_select_cb, "field 'mCbAliPay'");
    // Set on the row container rather than its checkbox, and wrapped in DebouncingOnClickListener
    // so rapid repeat taps run onClick once.
    view = finder.findRequiredView(source, R.id.ll_wxpay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvPoint = null;
    target.tv_rete = null;
    target.mEtMoney = null;
    target.mCbWxPay = null;
    target.mCbAliPay = null;
  }
}
