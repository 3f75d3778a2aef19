/*
 * Binds EmergencyDetailActivity's view fields and click handlers to the views in its layout
 * through ButterKnife's Finder, and clears those fields again on unbind. bind lets the
 * BaseTitleActivity binder handle the inherited fields first. It then looks up each id as a
 * required view, casts it to the field's declared type and stores it on the target. Two rows get
 * click listeners that forward to the activity's onClick. unbind mirrors bind: it runs the parent
 * first, then nulls every field set here.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

/**
 * The type parameter lets this binder serve EmergencyDetailActivity or any subclass while still
 * writing the fields directly on the target.
 */
public class EmergencyDetailActivity$$ViewBinder<T extends EmergencyDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent call has to come first so the title-bar fields of BaseTitleActivity are bound
    // before this activity's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
    // castView converts the found View to the field's type, so a layout whose view class does not
    // match the field fails here instead of later.
    target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_discoverer, "field 'mTvDiscoverer'");
    target.mTvDiscoverer = finder.castView(view, R.id.tv_discoverer, "field 'mTvDiscoverer'");
    view = finder.findRequiredView(source, R.id.tv_reporter, "field 'mTvReporter'");
    target.mTvReporter = finder.castView(view, R.id.tv_reporter, "field 'mTvReporter'");
    view = finder.findRequiredView(source, R.id.tv_report_time, "field 'mTvReportTime'");
    target.mTvReportTime = finder.castView(view, R.id.tv_report_time, "field 'mTvReportTime'");
    view = finder.findRequiredView(source, R.id.tv_event_detail, "field 'mTvEventDetail'");
    target.mTvEventDetail = finder.castView(view, R.id.tv_event_detail, "field 'mTvEventDetail'");
    view = finder.findRequiredView(source, R.id.tv_loss_info, "field 'mTvLossInfo'");
    target.mTvLossInfo = finder.castView(view, R.id.tv_loss_info, "field 'mTvLossInfo'");
    view = finder.findRequiredView(source, R.id.tv_dispose_info, "field 'mTvDisposeInfo'");
    target.mTvDisposeInfo = finder.castView(view, R.id.tv_dispose_info, "field 'mTvDisposeInfo'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    // The layout id and the field name differ here: fl_image is stored in mLayoutFlow, the
    // PicturesLayout that shows the attachments.
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow = finder.castView(view, R.id.fl_image, "field 'mLayoutFlow'");
    view = finder.findRequiredView(source, R.id.ll_manage_comment, "field 'mLlManageComment'");
    target.mLlManageComment = finder.castView(view, R.id.ll_manage_comment, "field 'mLlManageComment'");
    view = finder.findRequiredView(source, R.id.tv_manage_comment, "field 'mTvManageComment'");
    target.mTvManageComment = finder.castView(view, R.id.tv_manage_comment, "field 'mTvManageComment'");
    view = finder.findRequiredView(source, R.id.ll_director_comment, "field 'mLlDirectorComment'");
    target.mLlDirectorComment = finder.castView(view, R.id.ll_director_comment, "field 'mLlDirectorComment'");
    view = finder.findRequiredView(source, R.id.tv_director_comment, "field 'mTvDirectorComment'");
    target.mTvDirectorComment = finder.castView(view, R.id.tv_director_comment, "field 'mTvDirectorComment'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.ll_bottom, "field 'mBottomLayout'");
    // error_layout becomes mEmptyLayout, which the activity switches between its loading, hidden
    // and error states.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
    // ll_disagree is looked up only to attach a listener and gets no field, so the description
    // names the handler method instead.
    view = finder.findRequiredView(source, R.id.ll_disagree, "method 'onClick'");
    // The debouncing listener ignores clicks that repeat before it re-enables, so a double tap
    // does not open ApproveActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ll_agree shares the same handler, and onClick tells the two rows apart by view id.
    view = finder.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * unbind has to undo bind in the same order: the parent fields first, then this class's fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each bound field drops the activity's references to its views. The two click rows
    // have no field, so nothing is cleared for them.
    target.mTvCategory = null;
    target.mStateView = null;
    target.mTvLocation = null;
    target.mTvDate = null;
    target.mTvDiscoverer = null;
    target.mTvReporter = null;
    target.mTvReportTime = null;
    target.mTvEventDetail = null;
    target.mTvLossInfo = null;
    target.mTvDisposeInfo = null;
    target.mTvId = null;
    target.mLayoutFlow = null;
    target.mLlManageComment = null;
    target.mTvManageComment = null;
    target.mLlDirectorComment = null;
    target.mTvDirectorComment = null;
    target.mBottomLayout = null;
    target.mEmptyLayout = null;
  }
}
