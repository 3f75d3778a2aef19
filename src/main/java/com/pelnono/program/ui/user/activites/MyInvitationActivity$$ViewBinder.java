/*
 * Binds MyInvitationActivity's list, swipe layout and two invitation images after the base title
 * bindings, and routes taps on both images through debouncing listeners to target.onClick. unbind
 * runs the base unbind and then clears those four fields.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MyInvitationActivity$$ViewBinder<T extends com.pelnono.program.ui.user.activites.MyInvitationActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The list and the refresh layout are bound as fields only; the activity wires their listeners
    // itself.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_merchant, "field 'mIvMerchant' and method 'onClick'");
    target.mIvMerchant = finder.castView(view, R.id.iv_merchant, "field 'mIvMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tenement, "field 'mIvTenement' and method 'onClick'");
    target.mIvTenement = finder.castView(view, R.id.iv_tenement, "field 'mIvTenement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // The image click listeners set in bind are not removed here.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvMerchant = null;
    target.mIvTenement = null;
  }
}
