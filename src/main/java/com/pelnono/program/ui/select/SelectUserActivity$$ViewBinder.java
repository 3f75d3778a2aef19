/*
 * Binds the select-user screen's list: after the base title-bar bindings it finds the required
 * view with id rv and stores it in mRecyclerView, and unbind clears that field after the base
 * unbind.
 */
package com.pelnono.program.ui.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class SelectUserActivity$$ViewBinder<T extends SelectUserActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
