/*
 * Shows a user's profile and lets each row be edited on a separate screen. initData first fills
 * the portrait, name, account and nickname from the User object. It then fetches the detailed
 * account info off the main thread, and setUserInfo fills the remaining rows. onClick opens the
 * editor for a row and passes a type constant. onActivityResult switches on the request code
 * against those same constants to decide which field to update. The nickname row works from the
 * User alone; every other row needs mUserInfo to be set first.
 */
package com.pelnono.program.ui.user.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetAccountInfoByIdResponse;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的资料：头像、姓名、账号，以及昵称、微信、QQ、自我介绍、兴趣爱好、物流地址、价值中心各行；
 * 点一行打开对应的修改界面（请求码即修改类型），修改成功后按返回的值更新该行。
 */
public class MyDataActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Holds the intent's user, or the cached account when none was passed. initData finishes the
     * screen when both are null, so the rest of the class treats it as non-null.
     */
    private User mUser;
    /**
     * 账号详细资料(user/user/accountInfo)，修改界面预填和预选都读它；取到之前除昵称外各行不能点
     */
    private GetAccountInfoByIdResponse.DataBean.UserInfoBean mUserInfo;

    private TextView mTvNickname;
    private TextView mTvWechat;
    private TextView mTvQq;
    private TextView mTvIntroduce;
    private TextView mTvHobby;
    private TextView mTvLogistics;
    private TextView mTvValues;

    /**
     * Puts the user under the "user" extra, which initData reads back with getSerializableExtra.
     */
    public static void show(Context context, User user) {
        Intent intent = new Intent(context, MyDataActivity.class);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_data;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我的资料", this);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mTvWechat = (TextView) findViewById(R.id.tv_wechat);
        mTvQq = (TextView) findViewById(R.id.tv_qq);
        mTvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        mTvHobby = (TextView) findViewById(R.id.tv_hobby);
        mTvLogistics = (TextView) findViewById(R.id.tv_logistics);
        mTvValues = (TextView) findViewById(R.id.tv_values);
        int[] rows = {R.id.rl_nickname, R.id.rl_wechat, R.id.rl_qq, R.id.rl_introduce,
                R.id.rl_hobby, R.id.rl_logistics, R.id.rl_values};
        for (int row : rows) {
            findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mUser = (User) getIntent().getSerializableExtra("user");
        // Falls back to the cached account, so the screen can also be opened without an extra.
        if (mUser == null) {
            mUser = AccountHelper.getUser();
        }
        // With no user there is nothing to show. Returning here also skips the request, which
        // needs the user's guid.
        if (mUser == null) {
            finish();
            return;
        }
        ImageLoader.loadImage(Glide.with(this), (ImageView) findViewById(R.id.iv_portrait),
                mUser.getHeadPortrait(), R.mipmap.ic_launcher);
        ((TextView) findViewById(R.id.tv_name)).setText(mUser.getName());
        ((TextView) findViewById(R.id.tv_account)).setText(mUser.getAccount());
        // The nickname comes from User and is shown at once. The other detail rows stay empty
        // until the account info request returns.
        mTvNickname.setText(mUser.getNickname());

        // The request runs on the io scheduler and delivers on the main thread, so both callbacks
        // may touch views directly.
        ApiRetrofit.getInstance().getAccountInfoById(mUser.getGuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 1 with non-null data counts as success. Any other response is
                    // wrapped in a ServerException carrying the server's message.
                    if (response.getCode() == 1 && response.getData() != null) {
                        setUserInfo(response.getData().getUserInfo());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * Stores info even when it is null, which keeps the non-nickname rows blocked in onClick.
     * Otherwise it redraws all six detail rows from the stored object.
     */
    private void setUserInfo(GetAccountInfoByIdResponse.DataBean.UserInfoBean info) {
        mUserInfo = info;
        if (info == null) {
            return;
        }
        mTvWechat.setText(info.getWechat());
        mTvQq.setText(info.getQq());
        mTvIntroduce.setText(info.getIntroduceMyself());
        mTvHobby.setText(info.getInterestName());
        mTvLogistics.setText(info.getLogisticsAddress());
        mTvValues.setText(info.getValueCenterName());
    }

    /**
     * Logs and toasts the throwable's message. It handles both transport failures and non-success
     * codes.
     */
    private void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
    }

    @Override
    public void onClick(View v) {
        // The top bar's left button closes the screen.
        if (v.getId() == R.id.btn_left) {
            finish();
            return;
        }
        // Nickname editing needs only mUser, so it is allowed before the account info arrives.
        if (v.getId() == R.id.rl_nickname) {
            ModifySingleLineDataActivity.show(this, mUser, ModifySingleLineDataActivity.TYPE_NICKNAME);
            return;
        }
        if (mUserInfo == null) {
            UIUtils.showToast("资料加载中，请稍候");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_wechat:
                ModifySingleLineDataActivity.show(this, mUserInfo, ModifySingleLineDataActivity.TYPE_WECHAT);
                break;
            case R.id.rl_qq:
                ModifySingleLineDataActivity.show(this, mUserInfo, ModifySingleLineDataActivity.TYPE_QQ);
                break;
            case R.id.rl_introduce:
                ModifyMultiLineDataActivity.show(this, mUserInfo, ModifyMultiLineDataActivity.TYPE_SIGNATURE);
                break;
            case R.id.rl_logistics:
                ModifyMultiLineDataActivity.show(this, mUserInfo, ModifyMultiLineDataActivity.TYPE_LOGISTICS);
                break;
            case R.id.rl_hobby:
                ModifyHobbyActivity.show(this, mUserInfo);
                break;
            case R.id.rl_values:
                ModifyValuesActivity.show(this, mUserInfo);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or one with no result intent, leaves every row unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // The nickname lives on User, not on mUserInfo. This case updates the label and this
            // screen's User. When a cached account exists, it also updates that account and
            // persists it through updateUserCache.
            case ModifySingleLineDataActivity.TYPE_NICKNAME:
                String nickname = data.getStringExtra("nickname");
                mTvNickname.setText(nickname);
                mUser.setNickname(nickname);
                User cached = AccountHelper.getUser();
                if (cached != null) {
                    cached.setNickname(nickname);
                    AccountHelper.updateUserCache(cached);
                }
                break;
            case ModifySingleLineDataActivity.TYPE_WECHAT:
                mUserInfo.setWechat(data.getStringExtra("wechat"));
                break;
            case ModifySingleLineDataActivity.TYPE_QQ:
                mUserInfo.setQq(data.getStringExtra("qq"));
                break;
            case ModifyMultiLineDataActivity.TYPE_SIGNATURE:
                mUserInfo.setIntroduceMyself(data.getStringExtra("signature"));
                break;
            case ModifyMultiLineDataActivity.TYPE_LOGISTICS:
                mUserInfo.setLogisticsAddress(data.getStringExtra("logistics"));
                break;
            // Hobbies and values return both ids and display names. Both are stored on mUserInfo,
            // and the names are what setUserInfo shows in the row.
            case ModifyHobbyActivity.TYPE_HOBBY:
                mUserInfo.setInterest(data.getStringExtra("hobbies_ids"));
                mUserInfo.setInterestName(data.getStringExtra("hobbies_names"));
                break;
            case ModifyValuesActivity.TYPE_VALUES:
                mUserInfo.setValueCenter(data.getStringExtra("values_ids"));
                mUserInfo.setValueCenterName(data.getStringExtra("values_names"));
                break;
        }
        // Every other case changed only mUserInfo, so setUserInfo redraws the rows from it. The
        // nickname label was already set inside its own case.
        if (requestCode != ModifySingleLineDataActivity.TYPE_NICKNAME) {
            setUserInfo(mUserInfo);
        }
    }
}
