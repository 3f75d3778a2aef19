/*
 * Binds CouponActivity's three tab indicator views and wires its three tab headers to the
 * activity's click handler, after the base title binder has bound its own views. Unbind clears the
 * indicator fields again.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class CouponActivity$$ViewBinder<T extends CouponActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Each required view is looked up in source by id. A missing id makes the lookup fail with the
   * quoted field or method name in its message, so the layout must contain all six ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.line_top_coupon, "field 'mLineTopCoupon'");
    target.mLineTopCoupon = view;
    view = finder.findRequiredView(source, R.id.line_top_card, "field 'mLineTopCard'");
    target.mLineTopCard = view;
    view = finder.findRequiredView(source, R.id.line_top_vip, "field 'mLineTopVip'");
    target.mLineTopVip = view;
    view = finder.findRequiredView(source, R.id.id_tab_top_coupon, "method 'onClick'");
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks,
    // and then reach the same onClick that switches tabs by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tab_top_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tab_top_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the indicator fields are cleared, because the tab headers are not held in fields here.
    target.mLineTopCoupon = null;
    target.mLineTopCard = null;
    target.mLineTopVip = null;
  }
}
