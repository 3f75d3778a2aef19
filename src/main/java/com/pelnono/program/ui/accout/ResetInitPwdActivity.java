/*
 * Variant of the change-password screen for replacing an initial password. It reuses the parent's
 * form, checks and submit flow, and changes only the title, the old-password hint (which is also
 * the toast shown when that field is empty) and the API call.
 */
package com.pelnono.program.ui.accout;

import android.content.Context;
import android.content.Intent;

import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.ApplyResponse;

import rx.Observable;

/**
 * @desc: 修改初始密码（输入初始密码）
 */
public class ResetInitPwdActivity extends ResetPwdActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ResetInitPwdActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "修改初始密码";
    }

    @Override
    protected String getOldPwdHint() {
        return "请输入初始密码";
    }

    /** 初始密码由 resetPasswordByOriginal 校验 */
    @Override
    protected Observable<ApplyResponse> request(String oldPwd, String newPwd) {
        return ApiRetrofit.getInstance().resetInitPwd(AccountHelper.getUserId(), oldPwd, newPwd);
    }
}
