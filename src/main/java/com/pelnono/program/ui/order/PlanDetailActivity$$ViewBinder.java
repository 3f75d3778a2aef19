/*
 * Binds PlanDetailActivity's five TextView fields after the parent binder has bound the inherited
 * ones. It finds each required id in source and casts it into the matching field. No click
 * listeners are set here, because the activity gets clicks through the top bar. unbind clears the
 * same five fields after the parent unbind has run.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class PlanDetailActivity$$ViewBinder<T extends com.pelnono.program.ui.order.PlanDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Any id missing from the layout makes findRequiredView throw with the quoted field name. A view
   * that is not a TextView fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tv_progress, "field 'mTvProgress'");
  }

  /**
   * Clearing these fields after unbind means the activity must not touch them again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvContent = null;
    target.mTvDate = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvProgress = null;
  }
}
