/*
 * Binds the memo list screen's views into its fields on top of the base title binder, and releases
 * them again. bind looks up each view by id as a required view, so a missing view fails with the
 * quoted field name, and unbind sets both references to null.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MemorandumActivity$$ViewBinder<T extends MemorandumActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the title views are bound before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
