/*
 * Wires the detail screen's views to the activity's fields through ButterKnife. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target, then
 * attaches click handlers that forward to target.onClick. unbind clears the same fields. Both
 * methods call the parent binder first.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class PropertyExamineDetailActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.PropertyExamineDetailActivity> extends com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail with a message naming the
   * field from the quoted text, and castView fails the same way when the view's class does not
   * match the field, so layout and field changes must go together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so inherited bindings are in place before this screen's own
    // views are set.
    super.bind(finder, target, source);

    View view;
    // Each pair reuses the one view variable: find by id, then cast into the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tvExamineObjName, "field 'mTvExamineObjName'");
    target.mTvExamineObjName = finder.castView(view, R.id.tvExamineObjName, "field 'mTvExamineObjName'");
    view = finder.findRequiredView(source, R.id.tvExamineDate, "field 'mTvExamineDate'");
    target.mTvExamineDate = finder.castView(view, R.id.tvExamineDate, "field 'mTvExamineDate'");
    view = finder.findRequiredView(source, R.id.tvExamineLead, "field 'mTvExamineLead'");
    target.mTvExamineLead = finder.castView(view, R.id.tvExamineLead, "field 'mTvExamineLead'");
    view = finder.findRequiredView(source, R.id.tvExamineMemberName, "field 'mTvExamineMemberName'");
    target.mTvExamineMemberName = finder.castView(view, R.id.tvExamineMemberName, "field 'mTvExamineMemberName'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tvUserName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tvCreateDate, "field 'mTvCreateDate'");
    target.mTvCreateDate = finder.castView(view, R.id.tvCreateDate, "field 'mTvCreateDate'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tvId, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    // The two picture grids are separate fields; the activity fills fl_image with the record's
    // attachments and fl_image2 with the reply attachments.
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow = finder.castView(view, R.id.fl_image, "field 'mLayoutFlow'");
    view = finder.findRequiredView(source, R.id.fl_image2, "field 'mLayoutFlow2'");
    target.mLayoutFlow2 = finder.castView(view, R.id.fl_image2, "field 'mLayoutFlow2'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    // ll_forward and ll_reported get no fields, only click listeners, and both call the same
    // onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_forward, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the next
    // screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_reported, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvExamineObjName = null;
    target.mTvExamineDate = null;
    target.mTvExamineLead = null;
    target.mTvExamineMemberName = null;
    target.mTvUserName = null;
    target.mTvCreateDate = null;
    target.mTvId = null;
    target.mStateView = null;
    target.mLayoutFlow = null;
    target.mLayoutFlow2 = null;
    target.mLlComment = null;
    target.mTvComment = null;
    target.mEmptyLayout = null;
    target.mLlBottom = null;
  }
}
