/*
 * Attaches NewestTaskActivity's list and empty-state views to its fields after the base binder's
 * views, and clears them again on unbind.
 */
package com.pelnono.program.ui.main.common;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class NewestTaskActivity$$ViewBinder<T extends NewestTaskActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * A missing rv_list or error_layout id makes findRequiredView fail with the quoted field name in
   * its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
  }

  /**
   * Nulls both fields after the base fields so the activity stops referencing them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
