/*
 * Binds OCDetailActivity's views to its fields and clears them again. bind first lets the parent
 * binder attach the title bar views. It then looks up each layout id in the source and casts the
 * view to the type of the field it is assigned to. unbind runs the parent step and then nulls
 * every field that bind set. bind must run after the content layout is inflated, and the activity
 * must not touch these fields after unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

/**
 * The type parameter lets this binder serve OCDetailActivity or any subclass, writing the
 * package-private fields directly.
 */
public class OCDetailActivity$$ViewBinder<T extends OCDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails binding when the id is absent from the inflated layout, and castView
    // fails when the view is not the field's type; the quoted text names the field in that failure
    // message.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvOrganization = finder.castView((View) finder.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization'"), R.id.tv_organization, "field 'mTvOrganization'");
    target.mTvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'"), R.id.tv_username, "field 'mTvUserName'");
    target.mTvStartDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate'"), R.id.tv_start_date, "field 'mTvStartDate'");
    target.mTvEndDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate'"), R.id.tv_end_date, "field 'mTvEndDate'");
    target.mTvCreateDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_date, "field 'mTvCreateDate'"), R.id.tv_create_date, "field 'mTvCreateDate'");
    target.mTvId = finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'"), R.id.tv_id, "field 'mTvId'");
    target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    // castView infers its return type from the assigned field, so the views with ids fl_image and
    // fl_image2 must be PicturesLayout instances or binding fails here.
    target.mLayoutFlow = finder.castView((View) finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'"), R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow2 = finder.castView((View) finder.findRequiredView(source, R.id.fl_image2, "field 'mLayoutFlow2'"), R.id.fl_image2, "field 'mLayoutFlow2'");
    target.mStateView = finder.castView((View) finder.findRequiredView(source, R.id.stateView, "field 'mStateView'"), R.id.stateView, "field 'mStateView'");
    target.mLlComment = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'"), R.id.ll_comment, "field 'mLlComment'");
    target.mTvComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'"), R.id.tv_comment, "field 'mTvComment'");
    // The error_layout id must resolve to an EmptyLayout, since the activity drives its loading,
    // error and hidden states.
    target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
  }

  /**
   * Releases the view references so the activity no longer holds the old view tree; super.unbind
   * clears the parent binder's fields first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvTitle = null;
    target.mTvOrganization = null;
    target.mTvUserName = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvCreateDate = null;
    target.mTvId = null;
    target.mTvContent = null;
    target.mLayoutFlow = null;
    target.mLayoutFlow2 = null;
    target.mStateView = null;
    target.mLlComment = null;
    target.mTvComment = null;
    target.mEmptyLayout = null;
  }
}
