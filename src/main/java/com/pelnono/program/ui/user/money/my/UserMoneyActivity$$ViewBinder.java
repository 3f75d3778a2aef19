/*
 * Binds the asset screen's seven TextView fields and routes taps on eleven layout entries to the
 * activity's single onClick, looking each view up through Butter Knife's Finder in the given
 * source. bind runs the base title binder first, then this screen's views. unbind clears only the
 * seven field references, after the base unbind. Every tap listener is a
 * DebouncingOnClickListener, so taps that arrive in quick succession reach onClick only once.
 */
package com.pelnono.program.ui.user.money.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

/**
 * T is bounded to UserMoneyActivity so the binder can assign its package-private view fields
 * directly; this class sits in the same package for that reason.
 */
public class UserMoneyActivity$$ViewBinder<T extends com.pelnono.program.ui.user.money.my.UserMoneyActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder goes first so the title-bar views the base activity depends on are bound
    // before any of this screen's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. castView then casts to the field's type, TextView. A missing id stops bind
    // before any later binding runs.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_convertible_score, "field 'mTvConvertibleScore'");
    target.mTvConvertibleScore = finder.castView(view, R.id.tv_convertible_score, "field 'mTvConvertibleScore'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'mTvPoint'");
    target.mTvPoint = finder.castView(view, R.id.tv_point, "field 'mTvPoint'");
    view = finder.findRequiredView(source, R.id.tv_convertible_point, "field 'mTvConvertiblePoint'");
    target.mTvConvertiblePoint = finder.castView(view, R.id.tv_convertible_point, "field 'mTvConvertiblePoint'");
    view = finder.findRequiredView(source, R.id.tv_income_point, "field 'mTvIncomePoint'");
    target.mTvIncomePoint = finder.castView(view, R.id.tv_income_point, "field 'mTvIncomePoint'");
    view = finder.findRequiredView(source, R.id.tv_buy_point, "field 'mTvBuyPoint'");
    target.mTvBuyPoint = finder.castView(view, R.id.tv_buy_point, "field 'mTvBuyPoint'");
    view = finder.findRequiredView(source, R.id.tv_pay_point, "field 'mTvPayPoint'");
    target.mTvPayPoint = finder.castView(view, R.id.tv_pay_point, "field 'mTvPayPoint'");
    // None of the clickable entries is kept as a field. Each forwards the clicked view to
    // target.onClick, which tells the eleven entries apart by view id, so a new entry needs both a
    // binding here and a case there.
    view = finder.findRequiredView(source, R.id.ll_exchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy_point, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_module, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_record4convers, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recharge_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite_company, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_know_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_point, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other_consumer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven TextView references are set to null here. The click listeners set in bind are
   * not removed from their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvScore = null;
    target.mTvConvertibleScore = null;
    target.mTvPoint = null;
    target.mTvConvertiblePoint = null;
    target.mTvIncomePoint = null;
    target.mTvBuyPoint = null;
    target.mTvPayPoint = null;
  }
}
