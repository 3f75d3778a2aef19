/*
 * Connects BlockFragment to its inflated layout. bind looks up the list and the select-all
 * checkbox by id and stores them in the fragment's fields. It then sends clicks on the select-all
 * row and on the remove button to the fragment's onClick through a debouncing listener. unbind
 * clears the two view fields.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class BlockFragment$$ViewBinder<T extends BlockFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
    target.mSelectAll = finder.castView((View) finder.findRequiredView(source, R.id.select_all_cb, "field 'mSelectAll'"), R.id.select_all_cb, "field 'mSelectAll'");
    View view;
    // findRequiredView throws when the id is missing, so the fragment's layout must contain both
    // click targets.
    view = finder.findRequiredView(source, R.id.rl_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remove, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSelectAll = null;
  }
}
