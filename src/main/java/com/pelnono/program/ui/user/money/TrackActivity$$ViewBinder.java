/*
 * Generated ButterKnife binder for TrackActivity. After the base binder runs, it finds the amount
 * text view and the trace list in the source, casts them into the activity's package-private
 * fields, and clears them again on unbind.
 */
package com.pelnono.program.ui.user.money;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class TrackActivity$$ViewBinder<T extends TrackActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so whatever the base class binds is in place before this
    // screen's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.rvTrace, "field 'rvTrace'");
    target.rvTrace = finder.castView(view, R.id.rvTrace, "field 'rvTrace'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvMoney = null;
    target.rvTrace = null;
  }
}
