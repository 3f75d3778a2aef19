/*
 * Binds InputDialog's mInput: bind finds the required et_input view in the source, casts it to the
 * field's type and assigns it, and unbind sets the field back to null.
 */
package com.pelnono.program.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelnono.program.R;

public class InputDialog$$ViewBinder<T extends InputDialog> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.et_input, "field 'mInput'");
  }

  @Override
  public void unbind(T target) {
    target.mInput = null;
  }
}
