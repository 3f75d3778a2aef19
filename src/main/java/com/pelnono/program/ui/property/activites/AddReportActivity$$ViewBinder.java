/*
 * Binds ten views of AddReportActivity's layout to its fields after the base title-bar bindings,
 * each through findRequiredView followed by castView, and nulls the same ten fields in unbind.
 * Binding fails if any of these ids is missing from the inflated layout. castView converts each
 * view to the type of the field it is assigned to.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AddReportActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.AddReportActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // mEtJobContent is declared as a TextView in the activity, so the view is cast to TextView
    // here.
    view = finder.findRequiredView(source, R.id.et_job_content, "field 'mEtJobContent'");
    target.mEtJobContent = finder.castView(view, R.id.et_job_content, "field 'mEtJobContent'");
    view = finder.findRequiredView(source, R.id.et_measure_info, "field 'mEtMeasureInfo'");
    target.mEtMeasureInfo = finder.castView(view, R.id.et_measure_info, "field 'mEtMeasureInfo'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
    target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
    // The quoted strings use the target's field names exactly as written and appear only in the
    // error raised for a missing view.
    view = finder.findRequiredView(source, R.id.ll_user, "field 'll_user'");
    target.ll_user = finder.castView(view, R.id.ll_user, "field 'll_user'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate'");
    target.mTvStartDate = finder.castView(view, R.id.tv_start_date, "field 'mTvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate'");
    target.mTvEndDate = finder.castView(view, R.id.tv_end_date, "field 'mTvEndDate'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'mTvUser'");
    target.mTvUser = finder.castView(view, R.id.tv_user, "field 'mTvUser'");
    view = finder.findRequiredView(source, R.id.tv_user_tip, "field 'mTvUserTip'");
    target.mTvUserTip = finder.castView(view, R.id.tv_user_tip, "field 'mTvUserTip'");
    view = finder.findRequiredView(source, R.id.et_progress, "field 'mEtProgress'");
    target.mEtProgress = finder.castView(view, R.id.et_progress, "field 'mEtProgress'");
  }

  /**
   * Every field set in bind is cleared here so the activity stops holding the views after unbind;
   * a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtJobContent = null;
    target.mEtMeasureInfo = null;
    target.mLlDate = null;
    target.ll_user = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.tv = null;
    target.mTvUser = null;
    target.mTvUserTip = null;
    target.mEtProgress = null;
  }
}
