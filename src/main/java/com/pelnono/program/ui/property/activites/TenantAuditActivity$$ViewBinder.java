/*
 * Attaches the tenant audit list screen's views to the activity's fields and routes the four tab
 * clicks into its onClick. bind runs the base binder first. It then looks up each required view by
 * id in source, casts it into its field, and puts a debouncing click listener on each tab. unbind
 * releases the base fields and then nulls the same six fields. The activity must not touch these
 * fields before bind or after unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class TenantAuditActivity$$ViewBinder<T extends TenantAuditActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the title bar views it owns are bound before this screen's
    // own views.
    super.bind(finder, target, source);

    View view;
    // The description string is only used in ButterKnife's error message, which is raised when no
    // view with this id exists in source.
    view = finder.findRequiredView(source, R.id.id_tab_top_01, "field 'mTabBtn01' and method 'onClick'");
    target.mTabBtn01 = finder.castView(view, R.id.id_tab_top_01, "field 'mTabBtn01'");
    // Every tab forwards to the same onClick, which tells the tabs apart by view id. The
    // debouncing listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tab_top_02, "field 'mTabBtn02' and method 'onClick'");
    target.mTabBtn02 = finder.castView(view, R.id.id_tab_top_02, "field 'mTabBtn02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tab_top_03, "field 'mTabBtn03' and method 'onClick'");
    target.mTabBtn03 = finder.castView(view, R.id.id_tab_top_03, "field 'mTabBtn03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tab_top_04, "field 'mTabBtn04' and method 'onClick'");
    target.mTabBtn04 = finder.castView(view, R.id.id_tab_top_04, "field 'mTabBtn04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the swipe layout get no listeners here; the activity attaches its own in
    // initWidget.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then this screen's six fields, so neither binder keeps views
    // after unbind.
    super.unbind(target);

    target.mTabBtn01 = null;
    target.mTabBtn02 = null;
    target.mTabBtn03 = null;
    target.mTabBtn04 = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
