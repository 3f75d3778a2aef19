/*
 * One multi-line screen edits either the self-introduction (type 4) or the logistics address (type
 * 6). The "type" extra picks the mode and also serves as the request code. initData validates the
 * extras, sets the title and pre-fills the field. On save, onClick trims the text and sends it
 * through a modify method that updates that one field with updateUserInfo. On success the method
 * returns the text under a key for its type.
 */
package com.pelnono.program.ui.user.data;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetAccountInfoByIdResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.BottomLineEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 多行编辑
 */
public class ModifyMultiLineDataActivity extends BaseTitleActivity implements View.OnClickListener {

    BottomLineEditText mEditData;

    /**
     * These values double as request codes, because show passes the type as the request code.
     */
    static final int TYPE_SIGNATURE = 4;
    static final int TYPE_LOGISTICS = 6;
    /**
     * Set in initData and read by onClick to choose which field to save.
     */
    private int mType;

    public static void show(Activity activity, GetAccountInfoByIdResponse.DataBean.UserInfoBean user, int type) {
        Intent intent = new Intent(activity, ModifyMultiLineDataActivity.class);
        intent.putExtra("user_info", user);
        intent.putExtra("type", type);
        // The type is also the request code, so the result arrives at the caller under 4 or 6.
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_multi_line_data;
    }

    @Override
    protected void initData() {
        super.initData();
        GetAccountInfoByIdResponse.DataBean.UserInfoBean user =
                (GetAccountInfoByIdResponse.DataBean.UserInfoBean)
                        getIntent().getSerializableExtra("user_info");
        // A missing extra yields 0, which the check below treats as invalid.
        mType = getIntent().getIntExtra("type", 0);

        if (user == null || mType == 0) {
            finish();
            return;
        }

        // Any type other than 4 gets the logistics title.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存",
                mType == TYPE_SIGNATURE ? "自我介绍" : "物流地址", this);
        if (mType == TYPE_SIGNATURE) {
            mEditData.setEllipsize(TextUtils.TruncateAt.END);
            // Both modes pass 200 as the edit field's maximum count.
            mEditData.setMaxCount(200);
            mEditData.setText(user.getIntroduceMyself());
        } else {
            mEditData.setEllipsize(TextUtils.TruncateAt.END);
            mEditData.setMaxCount(200);
            mEditData.setText(user.getLogisticsAddress());
        }
        // Puts the cursor at the end of the pre-filled text.
        mEditData.setSelection(mEditData.getText().toString().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                String data = mEditData.getText().toString().trim();
                // Text that is empty after trimming sends nothing, and the screen stays open.
                if (!TextUtils.isEmpty(data)) {
                    if (mType == TYPE_SIGNATURE) {
                        modifySignature(data);
                    } else if (mType == TYPE_LOGISTICS) {
                        modifyLogistics(data);
                    }
                }
                break;
        }
    }

    /**
     * 修改自我介绍
     */
    private void modifySignature(String data) {
        showWaitingDialog("正在修改自我介绍...");
        // The introduction text is the sixteenth argument, after the user id and fourteen nulls,
        // and every other field is null.
        ApiRetrofit.getInstance().updateUserInfo(AccountHelper.getUserId(), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, data, null, null, null, null,
                null, null, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == 1) {
                        UIUtils.showToast("修改成功");
                        Intent intent = new Intent();
                        // On success the text goes back under "signature".
                        intent.putExtra("signature", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Routes the server message through the same handler as stream errors.
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * 修改物流地址
     */
    private void modifyLogistics(String data) {
        showWaitingDialog("正在修改物流地址...");
        // The address is the thirteenth argument, after the user id and eleven nulls, and every
        // other field is null.
        ApiRetrofit.getInstance().updateUserInfo(AccountHelper.getUserId(), null, null, null, null, null, null,
                null, null, null, null, null, data, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == 1) {
                        UIUtils.showToast("修改成功");
                        Intent intent = new Intent();
                        // On success the text goes back under "logistics".
                        intent.putExtra("logistics", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * Logs, shows the message and closes the waiting dialog.
     */
    private void applyError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        hideWaitingDialog();
    }

}
