/*
 * Binds the rv_list view from the activity's layout into mRecyclerView after the base binder has
 * bound its own views, and clears that field again on unbind.
 */
package com.pelnono.program.ui.select;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MSelectDUserActivity$$ViewBinder<T extends MSelectDUserActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when rv_list is missing from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
