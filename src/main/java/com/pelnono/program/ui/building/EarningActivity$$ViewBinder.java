/*
 * Binds EarningActivity's two total labels, its list and its pull-to-refresh layout after the base
 * title-bar bindings, and clears them again in unbind. No click listeners are wired here. If any
 * id is missing, findRequiredView fails and names the field.
 */
package com.pelnono.program.ui.building;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class EarningActivity$$ViewBinder<T extends EarningActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvEarning, "field 'mTvEarning'");
    target.mTvEarning = finder.castView(view, R.id.tvEarning, "field 'mTvEarning'");
    view = finder.findRequiredView(source, R.id.tvSosEarning, "field 'mTvSosEarning'");
    target.mTvSosEarning = finder.castView(view, R.id.tvSosEarning, "field 'mTvSosEarning'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    // castView casts to the field's type, so rv_list must be a RecyclerView and swipeLayout a
    // SwipeRefreshLayout.
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Cleared after the base fields, so the activity keeps none of these views after unbinding.
    target.mTvEarning = null;
    target.mTvSosEarning = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
