/*
 * Binds the memo editor's text field for AddMemorandumActivity after the base title-bar bindings,
 * and clears it again in unbind so the activity no longer refers to the view.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AddMemorandumActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.AddMemorandumActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no et_save view, and the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_save, "field 'mEtSave'");
    target.mEtSave = finder.castView(view, R.id.et_save, "field 'mEtSave'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtSave = null;
  }
}
