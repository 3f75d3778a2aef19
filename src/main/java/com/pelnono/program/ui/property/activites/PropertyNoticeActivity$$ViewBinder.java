/*
 * Binds the activity's dropDownMenu view to its mDropDownMenu field, after the base title binder
 * has bound its own views. On unbind it clears that field again. findRequiredView fails with the
 * given field description if the layout has no such id.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class PropertyNoticeActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.PropertyNoticeActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDropDownMenu = null;
  }
}
