/*
 * Binds five view fields of TabFragmentTenementIndex to views found by resource id in source, and
 * clears them again. bind fills each field with findRequiredView followed by castView, and unbind
 * nulls the same five fields so the fragment no longer holds those views.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabFragmentTenementIndex$$ViewBinder<T extends TabFragmentTenementIndex> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes findRequiredView fail with the quoted field
    // description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.body_rc, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.body_rc, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'mTopRight'");
    target.mTopRight = finder.castView(view, R.id.top_right, "field 'mTopRight'");
    view = finder.findRequiredView(source, R.id.float_header, "field 'mFloatHeader'");
    target.mFloatHeader = finder.castView(view, R.id.float_header, "field 'mFloatHeader'");
    view = finder.findRequiredView(source, R.id.btn_middle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.btn_middle, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTopRight = null;
    target.mFloatHeader = null;
    target.mTitle = null;
  }
}
