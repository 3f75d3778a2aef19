/*
 * ButterKnife binder for the activity. It runs the base title binder first, then finds the donut
 * progress, drop-down menu and empty layout views by id and stores them in the activity's
 * package-private fields. unbind clears those same three fields.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class ExceptionProgressDetailActivity$$ViewBinder<T extends com.pelnono.program.ui.order.ExceptionProgressDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the title bar views are bound before these. findRequiredView
    // throws if an id is absent from the inflated layout.
    super.bind(finder, target, source);
    target.mProgress = finder.castView((View)finder.findRequiredView(source, R.id.donut_progress, "field 'mProgress'"), R.id.donut_progress, "field 'mProgress'");
    target.mDropDownMenu = finder.castView((View)finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mEmptyLayout = finder.castView((View)finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mProgress = null;
    target.mDropDownMenu = null;
    target.mEmptyLayout = null;
  }
}
