/*
 * Binds four views from AnnualPlanActivity's layout into its fields, after the base title
 * activity's own bindings, and sets them back to null on unbind.
 */
package com.pelnono.program.ui.property.activites.annualplan;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AnnualPlanActivity$$ViewBinder<T extends AnnualPlanActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are bound before the ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted field name appears in
    // that error; rv_department feeds mIndicatorRecyclerview and listView feeds
    // mRecyclerViewContent.
    view = finder.findRequiredView(source, R.id.rv_department, "field 'mIndicatorRecyclerview'");
    target.mIndicatorRecyclerview = finder.castView(view, R.id.rv_department, "field 'mIndicatorRecyclerview'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mRecyclerViewContent'");
    target.mRecyclerViewContent = finder.castView(view, R.id.listView, "field 'mRecyclerViewContent'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields stops the activity from holding these views after unbinding.
    target.mIndicatorRecyclerview = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mRecyclerViewContent = null;
  }
}
