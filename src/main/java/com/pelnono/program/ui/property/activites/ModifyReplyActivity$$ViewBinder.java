/*
 * Binds the reply editor's text field by id on top of the base title binder and clears it on
 * unbind. The lookup is required, so a layout without et_data fails with the field name in the
 * message.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.BottomLineEditText;

public class ModifyReplyActivity$$ViewBinder<T extends ModifyReplyActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_data, "field 'mEditData'");
    target.mEditData = finder.castView(view, R.id.et_data, "field 'mEditData'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mEditData = null;
  }
}
