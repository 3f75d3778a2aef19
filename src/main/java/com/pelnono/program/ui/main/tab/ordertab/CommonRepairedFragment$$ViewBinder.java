/*
 * Binds the fragment's mDropDownMenu and mEmptyLayout fields to the views with ids dropDownMenu
 * and error_layout, casting each to the field's type, and sets both fields back to null on unbind.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class CommonRepairedFragment$$ViewBinder<T extends CommonRepairedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the description string if the id is
    // missing from the view.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so they must not be used.
    target.mDropDownMenu = null;
    target.mEmptyLayout = null;
  }
}
