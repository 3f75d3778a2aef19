/*
 * Connects the fragment's drop-down menu and query-latest image fields to their views in a given
 * source, and clears them again. bind looks each view up by id as a required view and casts it to
 * the field's type; unbind sets both fields to null.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class MyRecievedFragment$$ViewBinder<T extends com.pelnono.program.ui.main.tab.ordertab.MyRecievedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the label string names the target field in whatever failure the
    // finder reports.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.query_latest, "field 'mQueryLatest'");
    target.mQueryLatest = finder.castView(view, R.id.query_latest, "field 'mQueryLatest'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the fragment release its views after unbinding.
    target.mDropDownMenu = null;
    target.mQueryLatest = null;
  }
}
