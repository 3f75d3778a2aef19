/*
 * Binds the activity's list field to the rv_list view after the base title-activity binding runs,
 * and clears that field again on unbind so the activity keeps no view reference afterwards.
 */
package com.pelnono.program.ui.building;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BuildingInfoActivity$$ViewBinder<T extends com.pelnono.program.ui.building.BuildingInfoActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout has no rv_list view.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
