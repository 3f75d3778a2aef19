/*
 * One single-line screen edits a nickname (type 1), a WeChat id (type 2) or a QQ number (type 3).
 * The type is also used as the request code. One show overload passes a User, which feeds the
 * nickname pre-fill. The other passes a UserInfoBean, which feeds the WeChat and QQ pre-fills.
 * initData pre-fills only when the supplied object matches the type. On save, onClick trims the
 * text and routes it to a modify method that sends that one field with updateUserInfo. On success
 * the method returns the text under a key for its type.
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
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.BottomLineEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单行编辑
 */
public class ModifySingleLineDataActivity extends BaseTitleActivity implements View.OnClickListener {

    BottomLineEditText mEditData;

    /**
     * These values double as request codes, since both show overloads pass the type as the request
     * code.
     */
    static final int TYPE_NICKNAME = 1;
    static final int TYPE_WECHAT = 2;
    static final int TYPE_QQ = 3;
    /**
     * Set in initData and read by onClick to choose which field to save.
     */
    private int mType;

    public static void show(Activity activity, User user, int type) {
        Intent intent = new Intent(activity, ModifySingleLineDataActivity.class);
        // Stored under "user", which initData reads separately from "user_info".
        intent.putExtra("user", user);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, type);
    }

    public static void show(Activity activity, GetAccountInfoByIdResponse.DataBean.UserInfoBean user, int type) {
        Intent intent = new Intent(activity, ModifySingleLineDataActivity.class);
        // Stored under "user_info"; the same intent never receives both extras.
        intent.putExtra("user_info", user);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_data;
    }

    @Override
    protected void initData() {
        super.initData();
        User user = (User) getIntent().getSerializableExtra("user");
        GetAccountInfoByIdResponse.DataBean.UserInfoBean userInfo =
                (GetAccountInfoByIdResponse.DataBean.UserInfoBean)
                        getIntent().getSerializableExtra("user_info");
        // A missing extra yields 0, which the check below treats as invalid.
        mType = getIntent().getIntExtra("type", 0);

        // Either user object is enough to stay open, but a type of 0 always closes the screen.
        if ((user == null && userInfo == null) || mType == 0) {
            finish();
            return;
        }

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存",
                mType == TYPE_NICKNAME ? "昵称" : mType == TYPE_WECHAT ? "微信" : "QQ", this);
        if (user != null) {
            // Only a User can pre-fill the nickname. A User sent with type 2 or 3 leaves the field
            // empty, and the cursor goes to 0.
            if (mType == TYPE_NICKNAME) {
                mEditData.setEllipsize(TextUtils.TruncateAt.END);
                mEditData.setMaxCount(40);
                mEditData.setText(user.getNickname());
            }
            // Puts the cursor at the end of whatever text was set.
            mEditData.setSelection(mEditData.getText().toString().length());
        }
        if (userInfo != null) {
            // WeChat and QQ pre-fills come only from the UserInfoBean, with the same limit of 40.
            if (mType == TYPE_WECHAT) {
                mEditData.setEllipsize(TextUtils.TruncateAt.END);
                mEditData.setMaxCount(40);
                mEditData.setText(userInfo.getWechat());
            } else if (mType == TYPE_QQ) {
                mEditData.setEllipsize(TextUtils.TruncateAt.END);
                mEditData.setMaxCount(40);
                mEditData.setText(userInfo.getQq());
            }
            mEditData.setSelection(mEditData.getText().toString().length());
        }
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
                    if (mType == TYPE_NICKNAME) {
                        modifyNickName(data);
                    } else if (mType == TYPE_WECHAT) {
                        modifyWeCaht(data);
                    } else {
                        modifyQQ(data);
                    }
                }
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void modifyNickName(String data) {
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        // The nickname is the second argument, right after the user id, and every other field is
        // null.
        ApiRetrofit.getInstance().updateUserInfo(AccountHelper.getUserId(), data, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == 1) {
                        UIUtils.showToast("修改成功");
                        Intent intent = new Intent();
                        // On success the text goes back under "nickname".
                        intent.putExtra("nickname", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Routes the server message through the same handler as stream errors.
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * 修改微信
     */
    private void modifyWeCaht(String data) {
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        // The WeChat id is the eleventh argument, after the user id and nine nulls, and every
        // other field is null.
        ApiRetrofit.getInstance().updateUserInfo(AccountHelper.getUserId(), null, null, null, null, null, null,
                null, null, null, data, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == 1) {
                        UIUtils.showToast("修改成功");
                        Intent intent = new Intent();
                        // On success the text goes back under "wechat".
                        intent.putExtra("wechat", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * 修改QQ
     */
    private void modifyQQ(String data) {
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        // The QQ number is the twelfth argument, after the user id and ten nulls, and every other
        // field is null.
        ApiRetrofit.getInstance().updateUserInfo(AccountHelper.getUserId(), null, null, null, null, null, null,
                null, null, null, null, data, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == 1) {
                        UIUtils.showToast("修改成功");
                        Intent intent = new Intent();
                        // On success the text goes back under "qq".
                        intent.putExtra("qq", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * Logs through sf, shows the message and closes the waiting dialog for both server and stream
     * errors.
     */
    private void applyError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        hideWaitingDialog();
    }

}
