/*
 * Change-password screen: the user enters the current password, a new one and a confirmation.
 * submit checks them locally and, if they pass, sends the request off the main thread and shows
 * the server's message. Subclasses override getTitleText, getOldPwdHint and request to reuse the
 * form for other flows, as ResetInitPwdActivity does.
 */
package com.pelnono.program.ui.accout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc: 修改密码（输入原密码）
 */
public class ResetPwdActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ResetPwdActivity.class));
    }

    /**
     * Looked up with findViewById in initWidget, not bound by annotation, so they stay null until
     * initWidget has run.
     */
    EditText mEtOldPwd;
    EditText mEtNewPwd;
    EditText mEtConfirmPwd;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this sends the bar's back button to onClick, where it is handled as btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", getTitleText(), this);
        mEtOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        mEtConfirmPwd = (EditText) findViewById(R.id.et_confirm_pwd);
        // The same hint text is the toast submit shows when this field is empty.
        mEtOldPwd.setHint(getOldPwdHint());
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    protected String getTitleText() {
        return "修改密码";
    }

    protected String getOldPwdHint() {
        return "请输入原密码";
    }

    /** 原密码由 updatePassword 校验 */
    protected Observable<ApplyResponse> request(String oldPwd, String newPwd) {
        return ApiRetrofit.getInstance().resetPwd(AccountHelper.getUserId(), oldPwd, newPwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        // Every field is trimmed, so leading and trailing spaces never count as part of a
        // password.
        String oldPwd = mEtOldPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        String confirmPwd = mEtConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            UIUtils.showToast(getOldPwdHint(), R.drawable.mn_icon_dialog_fail);
            return;
        }
        // RegularUtils.isPwd decides what is valid; the toast describes the rule as 6 to 16
        // characters.
        if (!RegularUtils.isPwd(newPwd)) {
            UIUtils.showToast("请输入6~16位密码", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // Both values are compared after trimming, so "abc123 " and "abc123" count as equal.
        if (!newPwd.equals(confirmPwd)) {
            UIUtils.showToast("密码不一致", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // The request runs on the io scheduler and its result comes back on the main thread, so
        // the toast and finish run on the UI thread.
        request(oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    UIUtils.showToast(response.getMsg());
                    // Only code 1 closes the screen. For any other code the server's message is
                    // shown and the form stays open for another try.
                    if (response.getCode() == 1) {
                        finish();
                    }
                }, e -> UIUtils.showToast("网络异常"));
    }
}
