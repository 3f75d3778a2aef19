/*
 * Binds seven views of AddWatchBillActivity to its fields after the base title-bar bindings. It
 * also attaches click listeners to the dispatcher and watch rows, and both forward to the
 * activity's onClick. unbind nulls the seven fields and leaves the row listeners in place.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AddWatchBillActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.AddWatchBillActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_dispatcher, "field 'mTvDispatcher'");
    target.mTvDispatcher = finder.castView(view, R.id.tv_dispatcher, "field 'mTvDispatcher'");
    view = finder.findRequiredView(source, R.id.tv_dispatcher_et, "field 'mDispatcherEt'");
    target.mDispatcherEt = finder.castView(view, R.id.tv_dispatcher_et, "field 'mDispatcherEt'");
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'mTvWatch'");
    target.mTvWatch = finder.castView(view, R.id.tv_watch, "field 'mTvWatch'");
    view = finder.findRequiredView(source, R.id.tv_watch_et, "field 'mWatchEt'");
    target.mWatchEt = finder.castView(view, R.id.tv_watch_et, "field 'mWatchEt'");
    view = finder.findRequiredView(source, R.id.serviceDept, "field 'mEtServiceDept'");
    target.mEtServiceDept = finder.castView(view, R.id.serviceDept, "field 'mEtServiceDept'");
    view = finder.findRequiredView(source, R.id.projectDept, "field 'mEtProjectDept'");
    target.mEtProjectDept = finder.castView(view, R.id.projectDept, "field 'mEtProjectDept'");
    view = finder.findRequiredView(source, R.id.orderDept, "field 'mEtOrderDept'");
    target.mEtOrderDept = finder.castView(view, R.id.orderDept, "field 'mEtOrderDept'");
    // The row view goes into no field; it only gets a listener, and the string names the target
    // method for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.ll_dispatcher, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until the
    // main thread runs its re-enable post, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked row is passed on, so onClick can match it against R.id.ll_dispatcher.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_watch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Same forwarding for the watch row, which onClick matches against R.id.ll_watch.
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the seven fields are cleared; the two listeners keep their reference to the target.
    target.mTvDispatcher = null;
    target.mDispatcherEt = null;
    target.mTvWatch = null;
    target.mWatchEt = null;
    target.mEtServiceDept = null;
    target.mEtProjectDept = null;
    target.mEtOrderDept = null;
  }
}
