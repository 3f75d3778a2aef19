/*
 * Shows the administrator page for a user passed in through the launching intent and lets the
 * admin manage the organization's six-digit invite code. show packs the User into the intent,
 * initWidget styles the header from the logged-in account's organ type, and initData fills the
 * profile fields and the code box. Typing or generating a code of exactly six characters sends it
 * to the server through editShibboleth while a progress dialog is shown, and failures go through
 * editShibbolethError. onClick routes the back button and the menu rows to other screens.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.ReSendInviteActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.UIUtils;

import java.security.SecureRandom;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdminActivity extends BaseTitleActivity implements View.OnClickListener {

    private static final SecureRandom RANDOM = new SecureRandom();

    LinearLayout mRlShowInfo;
    ImageView mPortrait;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvPost;
    ImageView mIvIdentity;
    EditText mEtCode;
    LinearLayout rl_admin_account;

    private User mInfo;

    /**
     * Callers must pass the User here, since initData closes the screen when the user_info extra
     * is missing.
     */
    public static void show(Context context, User info) {
        Intent intent = new Intent(context, AdminActivity.class);
        intent.putExtra("user_info", info);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "管理员", this);
        // Organ type 2 and any type other than 1 make the admin account row visible; type 1 gets
        // the green theme and leaves that row as the layout sets it.
        int type = AccountHelper.getUser().getOrganType();
        switch (type) {
            case 2:
                mRlShowInfo.setBackgroundResource(R.mipmap.bg_user_info_head_origin);
                mIvIdentity.setImageResource(R.mipmap.icon_signin_origin);
                rl_admin_account.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRlShowInfo.setBackgroundResource(R.mipmap.bg_user_info_head_green);
                mIvIdentity.setImageResource(R.mipmap.icon_identity_green);
                break;
            default:
                mRlShowInfo.setBackgroundResource(R.mipmap.bg_user_info_head_blue);
                mIvIdentity.setImageResource(R.mipmap.icon_signin_blue);

                rl_admin_account.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mInfo = (User) getIntent().getSerializableExtra("user_info");
        // Without a user there is nothing to show, so the screen closes before any field is
        // filled.
        if (mInfo == null) {
            finish();
            return;
        }
        ImageLoader.loadImage(Glide.with(this), mPortrait, mInfo.getHeadPortrait(), R.mipmap.widget_default_face);
        mTvName.setText(mInfo.getName());
        mTvPhone.setText(UIUtils.getString(R.string.phonenumber, mInfo.getAccount()));
        mTvPost.setText(UIUtils.getString(R.string.postname, mInfo.getPostName()));

        // The stored code is set before the watcher is attached, so filling it here does not send
        // a request.
        mEtCode.setText(AccountHelper.getOrganization().getInviteCode());
        mEtCode.setSelection(mEtCode.getText().toString().length());
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Only a code of exactly six characters is sent, so every edit that leaves six
                // characters sends one request and other lengths are ignored.
                if (code.length() == 6) {
                    showProgressDialog();
                    ApiRetrofit.getInstance()
                            .editShibboleth(AccountHelper.getOrganizationId(), code)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(applyResponse -> {
                                // A response code of 1 means success. Any other code turns the
                                // server message into an exception, so both failure paths share
                                // the same dialog-dismiss and toast handling.
                                if (applyResponse.getCode() == 1) {
                                    dismissProgressDialog();
                                } else {
                                    editShibbolethError(new ServerException(applyResponse.getMsg()));
                                }
                            }, throwable -> {
                                editShibbolethError(throwable);
                            });
                }
            }
        });
    }

    private void editShibbolethError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_admin_account:
                OrganizationActivity.show(this);
                break;
            case R.id.rl_message://消息管理
                com.pelnono.program.ui.user.activites.AdminMessageActivity.show(this);
                break;
            case R.id.rl_organizational_unit://主体单位
                JobActivity.show(this);
                break;
            case R.id.rl_organization://管理处
                startActivity(new Intent(this, AddRemoveExpandableExampleActivity.class));
                break;
            case R.id.btnSendCode:
                // getRandNum(100000, 999999) always yields six digits, and setting the text fires
                // the watcher above, so a generated code is sent to the server at once.
                int num = getRandNum(100000, 999999);
                String code = String.valueOf(num);
                mEtCode.setText(code);
                break;
            case R.id.tv_sent_code:
                ReSendInviteActivity.show(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_admin;
    }

    private void applyError(Throwable throwable) {
        dismissProgressDialog();
    }

    /**
     * Returns a value from min to max inclusive. nextDouble is in [0, 1), so multiplying by max -
     * min + 1 and truncating gives 0 to max - min. For 100000 and 999999 the span is 900000,
     * giving 100000 to 999999.
     */
    public static int getRandNum(int min, int max) {
        return min + (int) (RANDOM.nextDouble() * (max - min + 1));
    }

}
