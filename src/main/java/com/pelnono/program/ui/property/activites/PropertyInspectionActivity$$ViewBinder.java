/*
 * Generated ButterKnife binder: after the base title binder runs, it looks up the required
 * dropDownMenu view and assigns it to the activity's mDropDownMenu.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class PropertyInspectionActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.PropertyInspectionActivity>
    extends com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared on unbind so the activity no longer holds the view.
    target.mDropDownMenu = null;
  }
}
