/*
 * Binds the layout view with id rv_list into MeetingMinutesDetailActivity's mRecyclerView after
 * the base title-bar bindings run, and sets that field back to null on unbind. findRequiredView
 * reports the field name in its error if that id is absent.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MeetingMinutesDetailActivity$$ViewBinder<T extends MeetingMinutesDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
