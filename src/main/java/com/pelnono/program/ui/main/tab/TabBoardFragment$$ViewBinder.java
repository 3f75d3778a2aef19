/*
 * Connects TabBoardFragment's view fields to the views in its inflated layout and routes row and
 * add-button clicks to its onViewClicked. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's type and stores it on target. For clickable ids it also
 * puts a DebouncingOnClickListener on that same view. unbind sets every field back to null, so the
 * fragment must not touch these fields before bind or after unbind. The description string passed
 * with each id only appears in exception text when a lookup or cast fails.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

/**
 * The type parameter lets this binder serve TabBoardFragment or any subclass. It keeps no state of
 * its own, so one instance can bind several targets.
 */
public class TabBoardFragment$$ViewBinder<T extends TabBoardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from source, findRequiredView throws and the
   * fields after it stay unbound, so the layout must contain every id listed here. A view of the
   * wrong type fails the same way in castView, and the error names the field from the description
   * string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is the scroll container that onResume makes visible once module data arrives; it gets
    // no click handler.
    view = finder.findRequiredView(source, R.id.showMouduel, "field 'mShowMouduel'");
    target.mShowMouduel = finder.castView(view, R.id.showMouduel, "field 'mShowMouduel'");
    // The same View instance is stored in the field and then given the listener, so a second
    // lookup is not needed.
    view = finder.findRequiredView(source, R.id.rl_notice, "field 'mRlNotice' and method 'onViewClicked'");
    target.mRlNotice = finder.castView(view, R.id.rl_notice, "field 'mRlNotice'");
    // Debouncing drops a click that arrives before the main thread has run the pending re-enable,
    // so a fast double tap starts only one screen. Every handler forwards the clicked view itself
    // so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_repair, "field 'mRlRepair' and method 'onViewClicked'");
    target.mRlRepair = finder.castView(view, R.id.rl_repair, "field 'mRlRepair'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_task, "field 'mRlTask' and method 'onViewClicked'");
    target.mRlTask = finder.castView(view, R.id.rl_task, "field 'mRlTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_examine, "field 'mRlExamine' and method 'onViewClicked'");
    target.mRlExamine = finder.castView(view, R.id.rl_examine, "field 'mRlExamine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_meeting, "field 'mRlMeeting' and method 'onViewClicked'");
    target.mRlMeeting = finder.castView(view, R.id.rl_meeting, "field 'mRlMeeting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // The inspect-address row gets a listener even when the fragment hides it; a hidden row simply
    // receives no taps.
    view = finder.findRequiredView(source, R.id.rl_inspect_address, "field 'mRlInspectAddress' and method 'onViewClicked'");
    target.mRlInspectAddress = finder.castView(view, R.id.rl_inspect_address, "field 'mRlInspectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // The id error_layout is bound to the field mEmptyLayout. The id and the field name differ, so
    // search by id when editing the layout.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
    // Count views get no listener; the fragment only toggles their visibility.
    view = finder.findRequiredView(source, R.id.notice_count, "field 'mNoticeCount'");
    target.mNoticeCount = finder.castView(view, R.id.notice_count, "field 'mNoticeCount'");
    // Add buttons share onViewClicked with the rows, which tells them apart by view id. Every id
    // wired here needs a case there, or the click does nothing.
    view = finder.findRequiredView(source, R.id.notice_add, "field 'mNoticeAdd' and method 'onViewClicked'");
    target.mNoticeAdd = finder.castView(view, R.id.notice_add, "field 'mNoticeAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'");
    target.mTvNoticeTitle = finder.castView(view, R.id.tv_notice_title, "field 'mTvNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    target.mTvNoticeContent = finder.castView(view, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    view = finder.findRequiredView(source, R.id.notice_time, "field 'mNoticeTime'");
    target.mNoticeTime = finder.castView(view, R.id.notice_time, "field 'mNoticeTime'");
    view = finder.findRequiredView(source, R.id.repair_count, "field 'mRepairCount'");
    target.mRepairCount = finder.castView(view, R.id.repair_count, "field 'mRepairCount'");
    view = finder.findRequiredView(source, R.id.repair_add, "field 'mRepairAdd' and method 'onViewClicked'");
    target.mRepairAdd = finder.castView(view, R.id.repair_add, "field 'mRepairAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repair_title, "field 'mTvRepairTitle'");
    target.mTvRepairTitle = finder.castView(view, R.id.tv_repair_title, "field 'mTvRepairTitle'");
    view = finder.findRequiredView(source, R.id.tv_repair_content, "field 'mTvRepairContent'");
    target.mTvRepairContent = finder.castView(view, R.id.tv_repair_content, "field 'mTvRepairContent'");
    view = finder.findRequiredView(source, R.id.repair_time, "field 'mRepairTime'");
    target.mRepairTime = finder.castView(view, R.id.repair_time, "field 'mRepairTime'");
    view = finder.findRequiredView(source, R.id.task_count, "field 'mTaskCount'");
    target.mTaskCount = finder.castView(view, R.id.task_count, "field 'mTaskCount'");
    view = finder.findRequiredView(source, R.id.task_add, "field 'mTaskAdd' and method 'onViewClicked'");
    target.mTaskAdd = finder.castView(view, R.id.task_add, "field 'mTaskAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_title, "field 'mTvTaskTitle'");
    target.mTvTaskTitle = finder.castView(view, R.id.tv_task_title, "field 'mTvTaskTitle'");
    view = finder.findRequiredView(source, R.id.tv_task_content, "field 'mTvTaskContent'");
    target.mTvTaskContent = finder.castView(view, R.id.tv_task_content, "field 'mTvTaskContent'");
    view = finder.findRequiredView(source, R.id.task_time, "field 'mTaskTime'");
    target.mTaskTime = finder.castView(view, R.id.task_time, "field 'mTaskTime'");
    view = finder.findRequiredView(source, R.id.examine_count, "field 'mExamineCount'");
    target.mExamineCount = finder.castView(view, R.id.examine_count, "field 'mExamineCount'");
    // In onViewClicked, examine_add starts a network request instead of opening a screen directly.
    // The debounce keeps a double tap within one frame from sending two requests.
    view = finder.findRequiredView(source, R.id.examine_add, "field 'mExamineAdd' and method 'onViewClicked'");
    target.mExamineAdd = finder.castView(view, R.id.examine_add, "field 'mExamineAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_examine_title, "field 'mTvExamineTitle'");
    target.mTvExamineTitle = finder.castView(view, R.id.tv_examine_title, "field 'mTvExamineTitle'");
    view = finder.findRequiredView(source, R.id.tv_examine_content, "field 'mTvExamineContent'");
    target.mTvExamineContent = finder.castView(view, R.id.tv_examine_content, "field 'mTvExamineContent'");
    view = finder.findRequiredView(source, R.id.examine_time, "field 'mExamineTime'");
    target.mExamineTime = finder.castView(view, R.id.examine_time, "field 'mExamineTime'");
    view = finder.findRequiredView(source, R.id.meeting_count, "field 'mMeetingCount'");
    target.mMeetingCount = finder.castView(view, R.id.meeting_count, "field 'mMeetingCount'");
    view = finder.findRequiredView(source, R.id.meeting_add, "field 'mMeetingAdd' and method 'onViewClicked'");
    target.mMeetingAdd = finder.castView(view, R.id.meeting_add, "field 'mMeetingAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_meeting_title, "field 'mTvMeetingTitle'");
    target.mTvMeetingTitle = finder.castView(view, R.id.tv_meeting_title, "field 'mTvMeetingTitle'");
    view = finder.findRequiredView(source, R.id.tv_meeting_content, "field 'mTvMeetingContent'");
    target.mTvMeetingContent = finder.castView(view, R.id.tv_meeting_content, "field 'mTvMeetingContent'");
    view = finder.findRequiredView(source, R.id.meeting_time, "field 'mMeetingTime'");
    target.mMeetingTime = finder.castView(view, R.id.meeting_time, "field 'mMeetingTime'");
  }

  /**
   * Clears each field so the fragment no longer holds views after its view is gone. The listeners
   * set in bind stay on the views and still reference target. Any field added to bind needs a
   * matching null here.
   */
  @Override public void unbind(T target) {
    target.mShowMouduel = null;
    target.mRlNotice = null;
    target.mRlRepair = null;
    target.mRlTask = null;
    target.mRlExamine = null;
    target.mRlMeeting = null;
    target.mRlInspectAddress = null;
    target.mEmptyLayout = null;
    target.mNoticeCount = null;
    target.mNoticeAdd = null;
    target.mTvNoticeTitle = null;
    target.mTvNoticeContent = null;
    target.mNoticeTime = null;
    target.mRepairCount = null;
    target.mRepairAdd = null;
    target.mTvRepairTitle = null;
    target.mTvRepairContent = null;
    target.mRepairTime = null;
    target.mTaskCount = null;
    target.mTaskAdd = null;
    target.mTvTaskTitle = null;
    target.mTvTaskContent = null;
    target.mTaskTime = null;
    target.mExamineCount = null;
    target.mExamineAdd = null;
    target.mTvExamineTitle = null;
    target.mTvExamineContent = null;
    target.mExamineTime = null;
    target.mMeetingCount = null;
    target.mMeetingAdd = null;
    target.mTvMeetingTitle = null;
    target.mTvMeetingContent = null;
    target.mMeetingTime = null;
  }
}
