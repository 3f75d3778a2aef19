/*
 * Wires the views of ModuleDetailActivity after the base title views are bound. bind looks up each
 * required view by id in the source, casts it into the matching field of the target, and gives the
 * period tabs, root, payment rows and buy button a debouncing click listener that forwards to
 * target.onClick. unbind runs the base unbind and then nulls the same eleven fields, so the
 * activity may read them only between bind and unbind.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ModuleDetailActivity$$ViewBinder<T extends com.pelnono.program.ui.user.activites.ModuleDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so the title bar views are set before this class adds its own;
    // findRequiredView fails with the quoted description if the layout lacks an id.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_six_months, "field 'mTvSixMonths' and method 'onClick'");
    target.mTvSixMonths = finder.castView(view, R.id.tv_six_months, "field 'mTvSixMonths'");
    // DebouncingOnClickListener drops clicks that come right after one it has already accepted, so
    // a quick double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one_year, "field 'mTvOneYear' and method 'onClick'");
    target.mTvOneYear = finder.castView(view, R.id.tv_one_year, "field 'mTvOneYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'");
    target.mTvIcon = finder.castView(view, R.id.tv_icon, "field 'mTvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_expiry_date, "field 'mTvExpiryDate'");
    target.mTvExpiryDate = finder.castView(view, R.id.tv_expiry_date, "field 'mTvExpiryDate'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
    // The three payment checkboxes are bound as fields only; choosing a method goes through the
    // ll_wx, ll_ali and ll_point rows bound below, not through the boxes.
    view = finder.findRequiredView(source, R.id.wx_select_cb, "field 'mWXCB'");
    target.mWXCB = finder.castView(view, R.id.wx_select_cb, "field 'mWXCB'");
    view = finder.findRequiredView(source, R.id.ali_select_cb, "field 'mAliCB'");
    target.mAliCB = finder.castView(view, R.id.ali_select_cb, "field 'mAliCB'");
    view = finder.findRequiredView(source, R.id.point_select_cb, "field 'mPointCB'");
    target.mPointCB = finder.castView(view, R.id.point_select_cb, "field 'mPointCB'");
    // root, the payment rows and the buy button get click handling but no field, because the
    // activity tells them apart by id in onClick.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Only fields are nulled here; the click listeners set in bind stay on their views.
    target.mTvSixMonths = null;
    target.mTvOneYear = null;
    target.mTvIcon = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvExpiryDate = null;
    target.mTvDes = null;
    target.mWXCB = null;
    target.mAliCB = null;
    target.mPointCB = null;
  }
}
