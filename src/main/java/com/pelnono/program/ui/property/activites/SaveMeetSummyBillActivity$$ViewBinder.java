/*
 * Binds the rv_list RecyclerView to SaveMeetSummyBillActivity.mRecyclerView after the parent
 * binder's views; unbind nulls it after the parent's unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class SaveMeetSummyBillActivity$$ViewBinder<T extends SaveMeetSummyBillActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing rv_list id fails here, quoting the field name.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
