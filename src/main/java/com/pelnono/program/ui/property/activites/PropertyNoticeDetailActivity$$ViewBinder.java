/*
 * Connects PropertyNoticeDetailActivity to its layout through ButterKnife. bind looks up each
 * required view by resource ID, casts it to the type of the matching field and stores it on the
 * activity, then sends clicks on the agree and disagree rows to the activity's onClick. unbind
 * clears the same fields, so the activity no longer holds those views. The base binder runs first
 * in both methods, so views handled by BaseTitleActivity are bound before these.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.ExpandTextView;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

public class PropertyNoticeDetailActivity$$ViewBinder<T extends PropertyNoticeDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Each lookup fails when the ID is not in the inflated layout, and the quoted string only names
   * the field in that failure message. castView converts the found view to the declared field
   * type, so the layout element must match it; for example fl_image must be a PicturesLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.tv_keyword, "field 'mTvKeyword'");
    target.mTvKeyword = finder.castView(view, R.id.tv_keyword, "field 'mTvKeyword'");
    view = finder.findRequiredView(source, R.id.tv_notify_object, "field 'mTvNotifyObject'");
    target.mTvNotifyObject = finder.castView(view, R.id.tv_notify_object, "field 'mTvNotifyObject'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.tv_department, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow = finder.castView(view, R.id.fl_image, "field 'mLayoutFlow'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.ll_bottom, "field 'mBottomLayout'");
    // The two action rows are not kept in fields. Their listeners pass the clicked view to
    // onClick, which tells them apart by ID. DebouncingOnClickListener lets only the first of
    // rapid repeated taps through, so a quick double tap starts the approval screen once.
    view = finder.findRequiredView(source, R.id.ll_disagree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set on the agree and disagree rows stay
   * attached to those views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mStateView = null;
    target.mTvKeyword = null;
    target.mTvNotifyObject = null;
    target.mTvDepartment = null;
    target.mTvCreateTime = null;
    target.mTvId = null;
    target.mTvContent = null;
    target.mLayoutFlow = null;
    target.mLlComment = null;
    target.mTvComment = null;
    target.mBottomLayout = null;
  }
}
