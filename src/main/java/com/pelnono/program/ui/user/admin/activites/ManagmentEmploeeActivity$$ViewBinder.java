/*
 * Connects the employee management screen's views to its activity through ButterKnife. bind lets
 * the base binder run first. It then finds the recycler view and the select-all checkbox by id and
 * casts them into the activity's fields. It also attaches debounced click listeners to the delete
 * button and the select-all row. unbind clears the same two fields after the base binder's own
 * cleanup.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ManagmentEmploeeActivity$$ViewBinder<T extends com.pelnono.program.ui.user.admin.activites.ManagmentEmploeeActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.departments_select_all_cb, "field 'mAllSelect'");
    target.mAllSelect = finder.castView(view, R.id.departments_select_all_cb, "field 'mAllSelect'");
    // One click on the delete button runs onClick and then onViewClicked; onClick has no case for
    // btn_delete, so only onViewClicked acts on it.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick' and method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.mAllSelect = null;
  }
}
