/*
 * Binds the inspection screen's views into the activity and wires its click handlers. Each
 * required view is looked up in the source, cast to its field's type and stored on the target.
 * Clicks on four of these views go through debouncing listeners to onViewClicked, and clicks on
 * btn_left go to onClick. bind runs the parent binder first so the base title views are set, and
 * unbind clears the same twelve fields after the parent has cleared its own.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.PicturesPreviewer;

public class InspectPostActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.inspectaddress.InspectPostActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails at bind time with the quoted description if the layout lacks the id,
    // so a renamed id surfaces here rather than as a later null field.
    target.mInspectPerson = finder.castView((View) finder.findRequiredView(source, R.id.inspect_person, "field 'mInspectPerson'"), R.id.inspect_person, "field 'mInspectPerson'");
    target.mInspectPost = finder.castView((View) finder.findRequiredView(source, R.id.inspect_post, "field 'mInspectPost'"), R.id.inspect_post, "field 'mInspectPost'");
    target.mInspectTime = finder.castView((View) finder.findRequiredView(source, R.id.inspect_time, "field 'mInspectTime'"), R.id.inspect_time, "field 'mInspectTime'");
    target.mInspectAddress = finder.castView((View) finder.findRequiredView(source, R.id.inspect_address, "field 'mInspectAddress'"), R.id.inspect_address, "field 'mInspectAddress'");
    target.mFeedback = finder.castView((View) finder.findRequiredView(source, R.id.feedback, "field 'mFeedback'"), R.id.feedback, "field 'mFeedback'");
    target.mLayImages = finder.castView((View) finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'"), R.id.recycler_images, "field 'mLayImages'");
    // A shared local is needed for the views that also get a click listener, since the view is
    // used twice: once for the field and once for setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.create_order_cb, "field 'mCreateOrderCb' and method 'onViewClicked'");
    target.mCreateOrderCb = finder.castView(view, R.id.create_order_cb, "field 'mCreateOrderCb'");
    // The debouncing listener lets only the first of several quick taps reach onViewClicked, which
    // keeps a double tap from starting two uploads or two selection screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_executor, "field 'mTvExecutor' and method 'onViewClicked'");
    target.mTvExecutor = finder.castView(view, R.id.tv_executor, "field 'mTvExecutor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_inspect_tv, "field 'mConfirmInspectTv' and method 'onViewClicked'");
    target.mConfirmInspectTv = finder.castView(view, R.id.confirm_inspect_tv, "field 'mConfirmInspectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'onViewClicked'");
    target.mBackTv = finder.castView(view, R.id.back_tv, "field 'mBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_options, "field 'mRecyclerView'"), R.id.rv_options, "field 'mRecyclerView'");
    target.mInspectDetailOptions = finder.castView((View) finder.findRequiredView(source, R.id.inspect_detail_options, "field 'mInspectDetailOptions'"), R.id.inspect_detail_options, "field 'mInspectDetailOptions'");
    // btn_left gets no field, only a listener, and its clicks reach onClick, which finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent releases its own views before this class clears the fields it set in bind.
    super.unbind(target);
    // Nulling every field bound above leaves the activity holding no view references once
    // unbinding is done.
    target.mInspectPerson = null;
    target.mInspectPost = null;
    target.mInspectTime = null;
    target.mInspectAddress = null;
    target.mFeedback = null;
    target.mLayImages = null;
    target.mCreateOrderCb = null;
    target.mTvExecutor = null;
    target.mConfirmInspectTv = null;
    target.mBackTv = null;
    target.mRecyclerView = null;
    target.mInspectDetailOptions = null;
  }
}
