/*
 * Wires the organizational unit screen's views and clicks to the activity. bind first runs the
 * parent binder, then looks up the list and the select-all checkbox by id in the source and stores
 * them in the target's fields. Clicks on the checkbox and on the delete button are routed to the
 * target's onClick through debouncing listeners. unbind clears both fields after the parent
 * unbind.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class OrganizationalUnitActivity$$ViewBinder<T extends com.pelnono.program.ui.user.admin.activites.OrganizationalUnitActivity> extends com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.organizationalunitlist, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.organizationalunitlist, "field 'mListView'");
    // findRequiredView fails when the id is absent, and the description names both the field and
    // the click method that rely on this view.
    view = finder.findRequiredView(source, R.id.organizationalunititem_select_all_cb, "field 'mAllCheckBox' and method 'onClick'");
    target.mAllCheckBox = finder.castView(view, R.id.organizationalunititem_select_all_cb, "field 'mAllCheckBox'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The delete button is only given a click listener and has no field on the target.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to views of the unbound layout.
    target.mListView = null;
    target.mAllCheckBox = null;
  }
}
