/*
 * Connects OtherRBDetailActivity's views to its fields and hooks its agree and disagree buttons to
 * the activity's onClick. bind first runs the parent binder. It then resolves each id in the
 * source and casts the view to the field type. Last, it attaches click listeners to ll_disagree
 * and ll_agree, which are not kept in fields. unbind runs the parent step and nulls only the
 * fields; the click listeners stay attached to their views.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

public class OtherRBDetailActivity$$ViewBinder<T extends OtherRBDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // Reused for each view that needs only a click listener and is not kept as a field.
    View view;
    // findRequiredView fails binding when the id is missing from the layout, and castView checks
    // the view against the field's declared type; the quoted text names the field in that failure.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mStateView = finder.castView((View) finder.findRequiredView(source, R.id.stateView, "field 'mStateView'"), R.id.stateView, "field 'mStateView'");
    target.mTvKeyword = finder.castView((View) finder.findRequiredView(source, R.id.tv_keyword, "field 'mTvKeyword'"), R.id.tv_keyword, "field 'mTvKeyword'");
    target.mTvCategory = finder.castView((View) finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'"), R.id.tv_category, "field 'mTvCategory'");
    target.mTvDepartment = finder.castView((View) finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'"), R.id.tv_department, "field 'mTvDepartment'");
    target.mTvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'"), R.id.tv_username, "field 'mTvUserName'");
    target.mTvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
    target.mTvId = finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'"), R.id.tv_id, "field 'mTvId'");
    target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    target.mLayoutFlow = finder.castView((View) finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'"), R.id.fl_image, "field 'mLayoutFlow'");
    target.mLlManageComment = finder.castView((View) finder.findRequiredView(source, R.id.ll_manage_comment, "field 'mLlManageComment'"), R.id.ll_manage_comment, "field 'mLlManageComment'");
    target.mTvManageComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_manage_comment, "field 'mTvManageComment'"), R.id.tv_manage_comment, "field 'mTvManageComment'");
    target.mLlDirectorComment = finder.castView((View) finder.findRequiredView(source, R.id.ll_director_comment, "field 'mLlDirectorComment'"), R.id.ll_director_comment, "field 'mLlDirectorComment'");
    target.mTvDirectorComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_director_comment, "field 'mTvDirectorComment'"), R.id.tv_director_comment, "field 'mTvDirectorComment'");
    // ll_bottom is bound as a LinearLayout; the activity makes it visible only for a waiting
    // report that has tasks.
    target.mBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomLayout'"), R.id.ll_bottom, "field 'mBottomLayout'");
    // The description reads "method 'onClick'" because this lookup exists only to attach a click
    // handler.
    view = finder.findRequiredView(source, R.id.ll_disagree, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the main thread runs again, so a fast
    // double tap does not start the approval screen twice. doClick passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agree button gets the same handler; onClick tells the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields set in bind after the parent clears its own; the two button listeners are not
   * removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvTitle = null;
    target.mStateView = null;
    target.mTvKeyword = null;
    target.mTvCategory = null;
    target.mTvDepartment = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mTvId = null;
    target.mTvContent = null;
    target.mLayoutFlow = null;
    target.mLlManageComment = null;
    target.mTvManageComment = null;
    target.mLlDirectorComment = null;
    target.mTvDirectorComment = null;
    target.mBottomLayout = null;
  }
}
