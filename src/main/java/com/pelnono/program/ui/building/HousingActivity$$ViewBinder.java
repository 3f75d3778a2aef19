/*
 * Wires the housing screen's widgets into the activity after the parent binder has bound the
 * shared title views. It looks up the list and the select-all checkbox by id and stores them in
 * the activity's fields. Clicks on the select-all row and the delete row go to the activity's
 * onClick. Unbinding clears only the two stored fields.
 */
package com.pelnono.program.ui.building;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class HousingActivity$$ViewBinder<T extends HousingActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
    target.mCbSelect = finder.castView(view, R.id.cb_select, "field 'mCbSelect'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "method 'onClick'");
    // The debouncing listener ignores further clicks that come in right after one has fired, so a
    // quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The parent's views are released first, then this screen's two fields are set to null.
    super.unbind(target);

    target.mRecyclerView = null;
    target.mCbSelect = null;
  }
}
