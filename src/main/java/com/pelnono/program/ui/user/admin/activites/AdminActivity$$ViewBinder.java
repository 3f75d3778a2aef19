/*
 * Wires the admin screen's views to AdminActivity through ButterKnife. bind first lets the parent
 * binder attach its own views. It then looks up each required view by id in source, casts it into
 * the matching target field, and hooks six clickable views to the activity's single onClick, which
 * tells them apart by view id. unbind clears the same eight fields after the parent unbinds. The
 * description strings are only used in error messages when a view is missing or has the wrong
 * type.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AdminActivity$$ViewBinder<T extends AdminActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its bindings are in place before this screen's own views
    // are bound.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, so each of these ids must
    // exist in the content layout.
    view = finder.findRequiredView(source, R.id.rl_show_my_info, "field 'mRlShowInfo'");
    target.mRlShowInfo = finder.castView(view, R.id.rl_show_my_info, "field 'mRlShowInfo'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait'");
    target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_nick, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_account, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'mTvPost'");
    target.mTvPost = finder.castView(view, R.id.tv_post, "field 'mTvPost'");
    view = finder.findRequiredView(source, R.id.iv_identity, "field 'mIvIdentity'");
    target.mIvIdentity = finder.castView(view, R.id.iv_identity, "field 'mIvIdentity'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.rl_admin_account, "field 'rl_admin_account' and method 'onClick'");
    target.rl_admin_account = finder.castView(view, R.id.rl_admin_account, "field 'rl_admin_account'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These four views only get click handlers and no field keeps them, which is why unbind does
    // not touch them.
    view = finder.findRequiredView(source, R.id.btnSendCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sent_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_organizational_unit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_organization, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the activity drop its view references; the click listeners stay on
    // the views themselves.
    target.mRlShowInfo = null;
    target.mPortrait = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvPost = null;
    target.mIvIdentity = null;
    target.mEtCode = null;
    target.rl_admin_account = null;
  }
}
