/*
 * Runs a form with four inputs: phone, password, repeated password and verification code. One
 * shared TextWatcher re-enables the retrieve button only while all four hold non-blank text, and
 * each input turns its underline blue0 while focused. The send-code and retrieve buttons hand off
 * to RetrieveAtPresenter, and the IRetrieveAtView getters give the presenter the inputs and the
 * send-code button. The presenter is unsubscribed in onDestroy.
 */
package com.pelnono.program.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.presenter.RetrieveAtPresenter;
import com.pelnono.program.ui.view.IRetrieveAtView;
import com.pelnono.program.util.UIUtils;

public class RetrieveActivity extends MVPBaseActivity<IRetrieveAtView, RetrieveAtPresenter>
        implements IRetrieveAtView {

  /**
   * These fields are package-visible so the view binder can assign them by direct field access.
   */
  EditText mEtPhone;
  View    mVLinePhone;
  EditText mEtPwd;
  View mVLinePwd;
  EditText mEtPwd1;
  View  mVLinePwd1;
  EditText        mEtVerifyCode;
  Button mBtnSendCode;
  View          mVLineVertifyCode;
  Button mBtnRetrieve;

  @Override
  public void initView() {
    super.initView();
    setToolbarTitle("忘记密码");
  }

  /**
   * This one watcher instance is shared by all four inputs, so a change in any of them rechecks
   * the whole form.
   */
  TextWatcher watcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // The enabled state is only recomputed here, so before the first edit the retrieve button
      // keeps whatever state the layout gives it.
      mBtnRetrieve.setEnabled(canRegister());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  @Override
  public void initListener() {
    // Registering the same watcher on each input is what lets canRegister see every field change.
    mEtPhone.addTextChangedListener(watcher);
    mEtPwd.addTextChangedListener(watcher);
    mEtPwd1.addTextChangedListener(watcher);
    mEtVerifyCode.addTextChangedListener(watcher);
    // 密码部分
    mEtPwd.setOnFocusChangeListener((view, b) -> {
      // Gaining focus colours this field's underline blue0 and losing it restores the line colour.
      // The phone and verification-code listeners below repeat this pattern for their own
      // underlines.
      if (b) {
        mVLinePwd.setBackgroundColor(UIUtils.getColor(R.color.blue0));
      } else {
        mVLinePwd.setBackgroundColor(UIUtils.getColor(R.color.line));
      }
    });
    mEtPwd1.setOnFocusChangeListener((view, b) -> {
      if (b) {
        mVLinePwd1.setBackgroundColor(UIUtils.getColor(R.color.blue0));
      } else {
        mVLinePwd1.setBackgroundColor(UIUtils.getColor(R.color.line));
      }
    });
    // 手机号码部分
    mEtPhone.setOnFocusChangeListener((view, b) -> {
      if (b) {
        mVLinePhone.setBackgroundColor(UIUtils.getColor(R.color.blue0));
      } else {
        mVLinePhone.setBackgroundColor(UIUtils.getColor(R.color.line));
      }
    });
    // 验证码部分
    mEtVerifyCode.setOnFocusChangeListener((view, b) -> {
      if (b) {
        mVLineVertifyCode.setBackgroundColor(UIUtils.getColor(R.color.blue0));
      } else {
        mVLineVertifyCode.setBackgroundColor(UIUtils.getColor(R.color.line));
      }
    });
    // 发送验证码按钮
    mBtnSendCode.setOnClickListener(v -> {
      // 发送验证码
      if (mBtnSendCode.isEnabled()) {
        // sendCode runs only while the button is enabled. Anything that disables the button also
        // blocks repeated requests.
        mPresenter.sendCode();
      }
    });
    // 完成
    mBtnRetrieve.setOnClickListener(v -> mPresenter.retrieve());
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_main_retrieve_pwd;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is always built in createPresenter, so mPresenter is non-null here.
    mPresenter.unsubscribe();
  }

  private boolean canRegister()
  {
    // Lengths are measured after trim(). For example, a password of "   " counts as 0 and keeps
    // the button disabled, while " a " counts as 1.
    int pwd = mEtPwd.getText().toString().trim().length();

    int pwd1 = mEtPwd1.getText().toString().trim().length();

    int phone = mEtPhone.getText().toString().trim().length();

    int vert = mEtVerifyCode.getText().toString().trim().length();

    // The check only tests for presence. It does not compare the two passwords or check phone or
    // code length.
    return pwd > 0 && pwd1 > 0 && phone > 0 && vert > 0;
  }

  @Override
  protected RetrieveAtPresenter createPresenter() {
    return new RetrieveAtPresenter(this);
  }

  /**
   * These getters hand the live widgets to the presenter rather than copies of their text.
   */
  @Override
  public EditText getEtPhone() {
    return mEtPhone;
  }

  @Override
  public EditText getEtPwd() {
    return mEtPwd;
  }

  @Override
  public EditText getEtPwd1() {
    return mEtPwd1;
  }

  @Override
  public EditText getEtVerifyCode() {
    return mEtVerifyCode;
  }

  @Override
  public Button getBtnSendCode() {
    return mBtnSendCode;
  }
}
