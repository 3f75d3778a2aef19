/*
 * Connects TabCircleFragment to its layout. Each field is looked up by id and cast to its type,
 * and ButterKnife's findRequiredView fails with an error naming the field or method if that view
 * is absent. The avatar, add, buy and search views send their taps to the fragment's onClick. The
 * search row gets only a click listener, not a field. unbind sets the seven fields back to null.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class TabCircleFragment$$ViewBinder<T extends TabCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just accepted,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCategory = finder.castView(finder.findRequiredView(source, R.id.rv_category, "field 'rvCategory'"), R.id.rv_category, "field 'rvCategory'");
    target.smoothListView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'smoothListView'"), R.id.listView, "field 'smoothListView'");
    target.realFilterView = finder.castView(finder.findRequiredView(source, R.id.real_filterView, "field 'realFilterView'"), R.id.real_filterView, "field 'realFilterView'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'emptyLayout'"), R.id.error_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.iv_add_circle, "field 'addCircle' and method 'onClick'");
    target.addCircle = finder.castView(view, R.id.iv_add_circle, "field 'addCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_circle_buy, "field 'buyCircle' and method 'onClick'");
    target.buyCircle = finder.castView(view, R.id.iv_circle_buy, "field 'buyCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up only to attach the listener and is not stored on the fragment, which
    // is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, so the fragment keeps no reference to the views. The click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_avatar = null;
    target.rvCategory = null;
    target.smoothListView = null;
    target.realFilterView = null;
    target.emptyLayout = null;
    target.addCircle = null;
    target.buyCircle = null;
  }
}
