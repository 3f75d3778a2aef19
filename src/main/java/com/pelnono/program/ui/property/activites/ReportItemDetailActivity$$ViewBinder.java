/*
 * Binds the five text views of ReportItemDetailActivity's layout to its fields, and clears them
 * again. The parent binder runs first in both bind and unbind, so the title-bar views it handles
 * are set up before these fields. Each view is looked up by id in the given source, then cast to
 * the field's type.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ReportItemDetailActivity$$ViewBinder<T extends ReportItemDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * findRequiredView treats a missing id as an error and quotes the field description, so a layout
   * without one of these ids fails here rather than later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tv_progress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_measure, "field 'mTvMeasure'");
    target.mTvMeasure = finder.castView(view, R.id.tv_measure, "field 'mTvMeasure'");
  }

  /**
   * Nulling the fields lets the detached views be released; touching the fields after unbind gives
   * null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvUserName = null;
    target.mTvDate = null;
    target.mTvProgress = null;
    target.mTvContent = null;
    target.mTvMeasure = null;
  }
}
