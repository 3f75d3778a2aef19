/*
 * Exposes the login screen's widgets to its presenter. These are the error tip, the phone and
 * password inputs, the verification-code row with its divider and input, and the role row with its
 * label.
 */
package com.pelnono.program.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 登录界面交给 LoginAtPresenter 的控件
 */
public interface ILoginAtView {
    LinearLayout getLyErrorTip();

    TextView getTvErrorTip();

    EditText getEtPhone();

    EditText getEtPwd();

    LinearLayout getLyCode();

    View getVLineCode();

    EditText getEtCode();

    AutoLinearLayout getLyRole();

    TextView getTvRole();
}
