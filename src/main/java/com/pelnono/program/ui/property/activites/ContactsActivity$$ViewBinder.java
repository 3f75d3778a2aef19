/*
 * Binds the rv RecyclerView in ContactsActivity's layout to mRecyclerView after the parent binder
 * runs. It clears the field again on unbind, and binding fails with the field name in the message
 * if the id is missing.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class ContactsActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.ContactsActivity> extends com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
