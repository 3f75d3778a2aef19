/*
 * Attaches the four views of MoreEditActivity's layout to its fields and detaches them again; the
 * base class's binder handles the inherited views first, in both directions.
 */
package com.pelnono.program.ui.main.common;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MoreEditActivity$$ViewBinder<T extends MoreEditActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Each lookup passes the field description so that a missing id fails with a message naming the
   * field; castView converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_all_list, "field 'mAllRecyclerView'");
    target.mAllRecyclerView = finder.castView(view, R.id.rv_all_list, "field 'mAllRecyclerView'");
    view = finder.findRequiredView(source, R.id.IndicatorView, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.IndicatorView, "field 'mIndicatorView'");
  }

  /**
   * Clears the fields after the base unbind so the activity no longer references the layout's
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mAllRecyclerView = null;
    target.mIndicatorView = null;
  }
}
