/*
 * Attaches the tenant audit detail screen's five text views and two bottom layouts to the
 * activity's fields and routes three click targets into its onClick. After the base binder runs,
 * each required view is looked up by id in source and cast into its field. ll_agree and
 * ll_disagree are looked up only to attach listeners and get no field. unbind nulls the seven
 * fields after the base unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class TenantAuditDetailActivity$$ViewBinder<T extends TenantAuditDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views such as the title bar are bound before this screen's views.
    super.bind(finder, target, source);

    View view;
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvBuilding = finder.castView(finder.findRequiredView(source, R.id.tv_building, "field 'mTvBuilding'"), R.id.tv_building, "field 'mTvBuilding'");
    target.mTvIndustry = finder.castView(finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry'"), R.id.tv_industry, "field 'mTvIndustry'");
    target.mTvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    target.mLlBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
    // ll_bottom_2 is both stored in a field and made clickable, so the activity can toggle its
    // visibility and react to taps.
    view = finder.findRequiredView(source, R.id.ll_bottom_2, "field 'mLlBottom2' and method 'onClick'");
    target.mLlBottom2 = finder.castView(view, R.id.ll_bottom_2, "field 'mLlBottom2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click; onClick identifies it by id.
    view = finder.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_disagree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then the seven fields set in bind.
    super.unbind(target);

    target.mTvName = null;
    target.mTvBuilding = null;
    target.mTvIndustry = null;
    target.mTvUsername = null;
    target.mTvPhone = null;
    target.mLlBottom = null;
    target.mLlBottom2 = null;
  }
}
