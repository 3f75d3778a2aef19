/*
 * Binds the two views of BuyVipActivity, the list and its pull-to-refresh wrapper, after the base
 * title binder has bound its own views, and clears them again on unbind.
 */
package com.pelnono.program.ui.user.money;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BuyVipActivity$$ViewBinder<T extends BuyVipActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base title views are set before these fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails the bind if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these fields drops the activity's references to the views once they are unbound.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
