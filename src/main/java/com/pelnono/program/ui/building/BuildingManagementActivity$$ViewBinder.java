/*
 * Binds the activity's drop-down menu field to the dropDownMenu view after the base title-activity
 * binding, and clears the field after the base unbind.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class BuildingManagementActivity$$ViewBinder<T extends com.pelnono.program.ui.building.BuildingManagementActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The lookup fails, naming the quoted field, when the layout has no dropDownMenu view.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDropDownMenu = null;
  }
}
