/*
 * Looks up the list view and the swipe-refresh container in the fragment's view and stores them in
 * mRecyclerView and mSwipeRefreshLayout. Both lookups are required, so binding throws if either
 * view is missing. Unbinding nulls both fields so the fragment keeps no stale view references.
 */
package com.pelnono.program.ui.user.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override public void unbind(T target) {

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
