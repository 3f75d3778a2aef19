/*
 * Binds CircleManageActivity's tab icons and labels from the content layout on top of the base
 * title-bar bindings, and sends clicks on both tab containers to the activity's onClick. bind must
 * run before the activity touches these fields. unbind clears them after the base class clears its
 * own.
 */
package com.pelnono.program.ui.building;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class CircleManageActivity$$ViewBinder<T extends CircleManageActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the title-bar views; this override only adds the tab views and tab
    // click handlers.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.nav_iv_icon_left, "field 'mNavLeft'");
    target.mNavLeft = finder.castView(view, R.id.nav_iv_icon_left, "field 'mNavLeft'");
    view = finder.findRequiredView(source, R.id.nav_tv_title_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.nav_tv_title_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.nav_iv_icon_right, "field 'mNavRight'");
    target.mNavRight = finder.castView(view, R.id.nav_iv_icon_right, "field 'mNavRight'");
    view = finder.findRequiredView(source, R.id.nav_tv_title_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.nav_tv_title_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_tab_left, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are cleared; the click listeners set in bind stay on the views.
    target.mNavLeft = null;
    target.mTvLeft = null;
    target.mNavRight = null;
    target.mTvRight = null;
  }
}
