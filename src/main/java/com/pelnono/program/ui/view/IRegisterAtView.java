/*
 * Exposes the registration form's inputs, label views and send-code button to its presenter.
 * getEtBuildingName is declared to return a TextView, so callers get only TextView methods from
 * it.
 */
package com.pelnono.program.ui.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 注册界面交给 RegisterAtPresenter 的控件
 */
public interface IRegisterAtView {
    EditText getEtName();

    TextView getEtBuildingName();

    TextView getTvBuildingName();

    TextView getTvBuilding();

    TextView getTvBuildingEntrance();

    TextView getTvLocation();

    EditText getEtAddress();

    TextView getTvArea();

    TextView getTvTab();

    EditText getEtNickName();

    EditText getEtPhone();

    EditText getEtPwd();

    EditText getEtVerifyCode();

    Button getBtnSendCode();
}
