/*
 * Binds UserFootPrintActivity's list and its swipe-refresh container by id after the base binder
 * has run, and nulls both fields on unbind. Each view is required, so a layout without rv_list or
 * swipeLayout fails at bind time.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class UserFootPrintActivity$$ViewBinder<T extends com.pelnono.program.ui.user.activites.UserFootPrintActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared after super.unbind, mirroring the two assignments in bind.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
