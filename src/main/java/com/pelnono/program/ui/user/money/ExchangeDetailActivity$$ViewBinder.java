/*
 * Binds the exchange detail screen's status icon, title and money texts, EmptyLayout and trace
 * RecyclerView by resource id onto the activity's fields, after the base title binder has bound
 * its views. unbind clears the same five fields after the base unbind, so the activity must not
 * touch them once unbound.
 */
package com.pelnono.program.ui.user.money;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ExchangeDetailActivity$$ViewBinder<T extends ExchangeDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first, so top bar views are in place before these detail views are
    // looked up.
    super.bind(finder, target, source);

    View view;
        // Each findRequiredView fails with the quoted field name if the id is absent; castView
        // then casts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_track_state, "field 'mIvTrackState'");
        target.mIvTrackState = finder.castView(view, R.id.iv_track_state, "field 'mIvTrackState'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
        view = finder.findRequiredView(source, R.id.rvTrace, "field 'rvTrace'");
        target.rvTrace = finder.castView(view, R.id.rvTrace, "field 'rvTrace'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mIvTrackState = null;
        target.mTvTitle = null;
        target.mTvMoney = null;
        target.mErrorLayout = null;
        target.rvTrace = null;
  }
}
