/*
 * Binds TaskPoolFragment's swipe layout, list and empty layout by id into its fields, and fails
 * with the given description if any of them is missing from the layout. unbind clears the same
 * three fields so the fragment no longer holds the torn-down views.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TaskPoolFragment$$ViewBinder<T extends TaskPoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    // The empty layout field is filled from the error_layout id.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
