/*
 * Exposes the password-reset form's phone input, two password inputs, verification-code input and
 * send-code button to its presenter.
 */
package com.pelnono.program.ui.view;

import android.widget.Button;
import android.widget.EditText;

/**
 * 找回密码界面交给 RetrieveAtPresenter 的控件
 */
public interface IRetrieveAtView {
    EditText getEtPhone();

    EditText getEtPwd();

    EditText getEtPwd1();

    EditText getEtVerifyCode();

    Button getBtnSendCode();
}
