/*
 * Looks up the ten views of the retrieval form by id and assigns them to the activity's
 * package-visible fields, after the parent binder has bound its own. These are the phone, two
 * password and verification-code inputs, their underlines, and two buttons. Every lookup is
 * required, so the layout must define each id used here. On unbind the parent runs first, then the
 * same ten fields are nulled so the activity stops holding the views.
 */
package com.pelnono.program.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;

public class RetrieveActivity$$ViewBinder<T extends RetrieveActivity> extends MVPBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is absent.
    // castView then casts to the field's declared type, here EditText.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    // The underline views are kept as plain View, so they are assigned without castView.
    target.mVLinePhone = view;
    view = finder.findRequiredView(source, R.id.etPwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.etPwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.vLinePwd, "field 'mVLinePwd'");
    target.mVLinePwd = view;
    view = finder.findRequiredView(source, R.id.etPwd1, "field 'mEtPwd1'");
    target.mEtPwd1 = finder.castView(view, R.id.etPwd1, "field 'mEtPwd1'");
    view = finder.findRequiredView(source, R.id.vLinePwd1, "field 'mVLinePwd1'");
    target.mVLinePwd1 = view;
    view = finder.findRequiredView(source, R.id.etVerifyCode, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = finder.castView(view, R.id.etVerifyCode, "field 'mEtVerifyCode'");
    view = finder.findRequiredView(source, R.id.btnSendCode, "field 'mBtnSendCode'");
    target.mBtnSendCode = finder.castView(view, R.id.btnSendCode, "field 'mBtnSendCode'");
    view = finder.findRequiredView(source, R.id.vLineVertifyCode, "field 'mVLineVertifyCode'");
    target.mVLineVertifyCode = view;
    view = finder.findRequiredView(source, R.id.btnRetrieve, "field 'mBtnRetrieve'");
    target.mBtnRetrieve = finder.castView(view, R.id.btnRetrieve, "field 'mBtnRetrieve'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are cleared in binding order. A view added to bind needs a matching null here, or
    // the activity keeps a reference to it.
    target.mEtPhone = null;
    target.mVLinePhone = null;
    target.mEtPwd = null;
    target.mVLinePwd = null;
    target.mEtPwd1 = null;
    target.mVLinePwd1 = null;
    target.mEtVerifyCode = null;
    target.mBtnSendCode = null;
    target.mVLineVertifyCode = null;
    target.mBtnRetrieve = null;
  }
}
