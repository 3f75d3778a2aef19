/*
 * Binds TaskOverviewFragment's views by resource id once its layout exists, and releases them on
 * unbind. bind looks up each view through the finder and casts it into the matching field. It also
 * wires the three month buttons to the single onViewClicked handler, which tells them apart by id.
 * unbind clears the same six fields.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class TaskOverviewFragment$$ViewBinder<T extends TaskOverviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout that
    // lacks any of these views cannot be bound silently.
    view = finder.findRequiredView(source, R.id.btn_lastmonth, "field 'mBtnLastmonth' and method 'onViewClicked'");
    target.mBtnLastmonth = finder.castView(view, R.id.btn_lastmonth, "field 'mBtnLastmonth'");
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // double tap leads to one refresh, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_currentmonth, "field 'mBtnCurrentmonth' and method 'onViewClicked'");
    target.mBtnCurrentmonth = finder.castView(view, R.id.btn_currentmonth, "field 'mBtnCurrentmonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nextmonth, "field 'mBtnNextmonth' and method 'onViewClicked'");
    target.mBtnNextmonth = finder.castView(view, R.id.btn_nextmonth, "field 'mBtnNextmonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tv_progress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'mLlProgress'");
    target.mLlProgress = finder.castView(view, R.id.ll_progress, "field 'mLlProgress'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the fragment keeps no references to a view hierarchy that has been
    // torn down.
    target.mBtnLastmonth = null;
    target.mBtnCurrentmonth = null;
    target.mBtnNextmonth = null;
    target.mTvProgress = null;
    target.mLlProgress = null;
    target.mRecyclerView = null;
  }
}
