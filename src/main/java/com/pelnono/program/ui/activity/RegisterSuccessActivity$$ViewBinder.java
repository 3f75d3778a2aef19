/*
 * Binds the one button of the register-success layout to the activity field after the parent
 * binder runs, and nulls that field on unbind.
 */
package com.pelnono.program.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;

public class RegisterSuccessActivity$$ViewBinder<T extends RegisterSuccessActivity> extends MVPBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, if the layout has no btnRegister view.
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister'");
    target.mBtnRegister = finder.castView(view, R.id.btnRegister, "field 'mBtnRegister'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBtnRegister = null;
  }
}
