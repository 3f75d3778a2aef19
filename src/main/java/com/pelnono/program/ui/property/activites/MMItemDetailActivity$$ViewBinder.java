/*
 * Binds the meeting-summary detail screen's views onto MMItemDetailActivity's fields and clears
 * them again on unbind. The base title-bar binder runs first in both directions. Each lookup is
 * required, so a layout missing one of these ids fails at bind time with the quoted field
 * description in the message. The look button is the only view given a click handler, and that
 * handler forwards to the activity's own onClick.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MMItemDetailActivity$$ViewBinder<T extends MMItemDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the title-bar views before this screen's own views are looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_spokesman, "field 'mTvSpokesman'");
    target.mTvSpokesman = finder.castView(view, R.id.tv_spokesman, "field 'mTvSpokesman'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_executor, "field 'mLlExecutor'");
    target.mLlExecutor = finder.castView(view, R.id.ll_executor, "field 'mLlExecutor'");
    view = finder.findRequiredView(source, R.id.tv_executor, "field 'mTvExecutor'");
    target.mTvExecutor = finder.castView(view, R.id.tv_executor, "field 'mTvExecutor'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
    target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.ll_verifier, "field 'mLlVerifier'");
    target.mLlVerifier = finder.castView(view, R.id.ll_verifier, "field 'mLlVerifier'");
    // The tv_verifer id is bound to the field mTvValidity, which initData fills with the verifier
    // name.
    view = finder.findRequiredView(source, R.id.tv_verifer, "field 'mTvValidity'");
    target.mTvValidity = finder.castView(view, R.id.tv_verifer, "field 'mTvValidity'");
    view = finder.findRequiredView(source, R.id.ll_complete, "field 'mLlComplete'");
    target.mLlComplete = finder.castView(view, R.id.ll_complete, "field 'mLlComplete'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete'");
    target.mTvComplete = finder.castView(view, R.id.tv_complete, "field 'mTvComplete'");
    // The description names both the field and the onClick method, so a failed lookup reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.btnLook, "field 'mBtnLook' and method 'onClick'");
    target.mBtnLook = finder.castView(view, R.id.btnLook, "field 'mBtnLook'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one is
    // handled, so a quick double tap opens the order screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // After the base views are released, every field this binder set is nulled so the activity
    // holds no views once it is unbound.
    super.unbind(target);

    target.mTvSpokesman = null;
    target.mTvContent = null;
    target.mLlExecutor = null;
    target.mTvExecutor = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mLlVerifier = null;
    target.mTvValidity = null;
    target.mLlComplete = null;
    target.mTvComplete = null;
    target.mBtnLook = null;
  }
}
