/*
 * Connects LocalServiceFragment's list field and filter field to the views with the matching ids
 * in the inflated layout, casting each view to its field type. On unbind it sets both fields back
 * to null, so the fragment keeps no view references afterwards. Both lookups are required, so
 * binding fails if the layout lacks either id.
 */
package com.pelnono.program.ui.localservice;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.localservice.view.LSFilterView;
import com.pelnono.program.widget.StickyHeaderListView.view.SmoothListView.SmoothListView;

public class LocalServiceFragment$$ViewBinder<T extends LocalServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.smoothListView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'smoothListView'"), R.id.listView, "field 'smoothListView'");
    target.realFilterView = finder.castView((View) finder.findRequiredView(source, R.id.real_filterView, "field 'realFilterView'"), R.id.real_filterView, "field 'realFilterView'");
  }

  @Override
  public void unbind(T target) {
    target.smoothListView = null;
    target.realFilterView = null;
  }
}
