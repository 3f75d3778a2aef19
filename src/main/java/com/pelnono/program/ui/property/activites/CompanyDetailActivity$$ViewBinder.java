/*
 * Connects the views in the company detail layout to the fields of CompanyDetailActivity, and
 * sends clicks on the relation row and the bind button to its onClick. The parent binder runs
 * first in both bind and unbind, so the title-bar part is handled before these fields. unbind
 * clears only the fields that bind filled.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class CompanyDetailActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.CompanyDetailActivity> extends com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description in its message if the layout has no such id, so
    // a missing view shows up when the screen opens rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tvRelation, "field 'mTvRelation'");
    target.mTvRelation = finder.castView(view, R.id.tvRelation, "field 'mTvRelation'");
    view = finder.findRequiredView(source, R.id.llRelation, "method 'onClick'");
    // The debouncing listener drops clicks that come too close together, so a quick double tap on
    // btnBind starts one bind request, not two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // btnBind and llRelation share the one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btnBind, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are cleared; the click listeners set in bind stay on their views.
    target.mTvCompany = null;
    target.mTvArea = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvRelation = null;
  }
}
