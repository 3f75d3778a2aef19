/*
 * Connects the commission screen's views and clicks after the base title-bar binding has run. It
 * looks up the status text and drop-down menu by id, casts them into the activity's
 * package-visible fields, and sends taps on the status row to the activity's onClick. A debouncing
 * listener absorbs rapid repeat taps. Unbinding nulls both fields after the base unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class TradeCommissionActivity$$ViewBinder<T extends TradeCommissionActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);


    // findRequiredView fails on a missing id, so the activity never receives a null for these
    // fields.
    target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
    ((View) finder.findRequiredView(source, R.id.ll_status, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view
          ) {
            target.onClick(view);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // The superclass clears its own bindings first, then this class clears the two fields it set
    // in bind.
    super.unbind(target);

    target.mTvStatus = null;
    target.mDropDownMenu = null;
  }
}
