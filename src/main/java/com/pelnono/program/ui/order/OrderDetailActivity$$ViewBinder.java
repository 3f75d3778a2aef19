package com.pelnono.program.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

/**
 * Binds the activity's annotated views and routes their clicks to onClick. The base binder runs
 * first, so the title bar is bound before these views.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView fails when the layout lacks the id, so each of these views must exist in
    // activity_header_and_footer_order.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
    target.mLlBottom1 = finder.castView(finder.findRequiredView(source, R.id.ll_bottom1, "field 'mLlBottom1'"), R.id.ll_bottom1, "field 'mLlBottom1'");
    target.mLlBottom3 = finder.castView(finder.findRequiredView(source, R.id.ll_bottom3, "field 'mLlBottom3'"), R.id.ll_bottom3, "field 'mLlBottom3'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_check_result, "field 'iv_check' and method 'onClick'");
    target.iv_check = finder.castView(view, R.id.iv_check_result, "field 'iv_check'");
    // DebouncingOnClickListener drops repeated taps that arrive together, so one tap cannot send a
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_update_process, "field 'iv_update_process' and method 'onClick'");
    target.iv_update_process = finder.castView(view, R.id.iv_update_process, "field 'iv_update_process'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottom2 = finder.castView(finder.findRequiredView(source, R.id.ll_bottom2, "field 'mLlBottom2'"), R.id.ll_bottom2, "field 'mLlBottom2'");
    view = finder.findRequiredView(source, R.id.ll_agree, "field 'mLlAgree' and method 'onClick'");
    target.mLlAgree = finder.castView(view, R.id.ll_agree, "field 'mLlAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks: these views have no field, and onClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_disagree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_designate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnbooked, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clears the view fields so the activity holds no views after unbinding.
    target.mRecyclerView = null;
    target.mLlBottom1 = null;
    target.mLlBottom3 = null;
    target.iv_check = null;
    target.iv_update_process = null;
    target.mLlBottom2 = null;
    target.mLlAgree = null;
  }
}
