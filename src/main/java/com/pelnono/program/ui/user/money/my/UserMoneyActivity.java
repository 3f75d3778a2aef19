/*
 * Shows the signed-in user's asset summary. On every resume it requests the user's money data on
 * an IO thread, receives the response on the main thread and writes seven figures into the bound
 * TextViews. The last successful response is kept in mMoneyInfo; the exchange and buy-point
 * entries need it, so until a request succeeds those two taps do nothing. One subscription field
 * holds the running request, so a newer request or onDestroy cancels the older one. Every tap,
 * including the top bar's back button, reaches one onClick that switches on the view id and opens
 * the matching screen.
 */
package com.pelnono.program.ui.user.money.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetUserMoneyResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.activites.ModuleActivity;
import com.pelnono.program.ui.user.konwall.KnowAllActivity;
import com.pelnono.program.ui.user.money.BuyPointActivity;
import com.pelnono.program.ui.user.money.BuyVipActivity;
import com.pelnono.program.ui.user.money.ExchangeActivity;
import com.pelnono.program.ui.user.money.InviteCompanyActivity;
import com.pelnono.program.ui.user.money.RechargeActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的资产Activity
 */

public class UserMoneyActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * 获取资产信息成功后的数据实体
     */
    private GetUserMoneyResponse.DataBean mMoneyInfo;

    /**
     * 当前资产请求的订阅
     */
    private Subscription mMoneySubscription;


    /**
     * These fields are package-private rather than private because the view binder in this package
     * assigns them in bind and clears them in unbind. They are null outside that span.
     */
    TextView mTvScore;                  //金钱
    TextView mTvConvertibleScore;       //可转换金钱
    TextView mTvPoint;                  //商机
    TextView mTvConvertiblePoint;       //可转换商机
    TextView mTvIncomePoint;            //转让商机收入&转入商机
    TextView mTvBuyPoint;               //购买商机
    TextView mTvPayPoint;               //发布商机花费


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_wealth;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, UserMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Passing this as the listener sends the back button's tap to onClick's btn_left case.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我的资产", this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting in onResume rather than once at creation refreshes the figures each time the
        // user comes back, for example from an exchange or purchase screen opened from here.
        sendRequestData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late response from calling fillUI and the dialog methods on a
        // destroyed activity.
        if (mMoneySubscription != null) {
            mMoneySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 获取资产
     */
    private void sendRequestData() {
        showProgressDialog();
        // The progress dialog is shown before the old request is cancelled. Cancelling keeps a
        // slower earlier response from overwriting the newest figures.
        if (mMoneySubscription != null) {
            mMoneySubscription.unsubscribe();
        }
        mMoneySubscription = ApiRetrofit.getInstance().getUserMoney(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    // Only code 1 counts as success. Any other code wraps the server message in a
                    // ServerException, so loadError logs it but skips its generic network toast,
                    // and the toast below shows the server text instead.
                    if (response.getCode() == 1) {
                        fillUI(response.getData());
                    } else {
                        // On failure the user sees the server's own message.
                        loadError(new ServerException(response.getMsg()));
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        dismissProgressDialog();
                    }

                }, e -> loadError(e));
    }

    private void fillUI(GetUserMoneyResponse.DataBean data) {
        mTvScore.setText(String.valueOf(data.getIntegral()));
        mTvConvertibleScore.setText(String.valueOf(data.getConIntegral()));
        // The main point figure is built from both getBusinessPoint and getConBusinessPoint. The
        // convertible line below shows only the convertible part.
        mTvPoint.setText(String.valueOf(data.getBusinessPoint() + data.getConBusinessPoint()));
        mTvConvertiblePoint.setText(String.valueOf(data.getConBusinessPoint()));
        mTvIncomePoint.setText(String.valueOf(data.getIncomeBusinessPoint()));
        mTvBuyPoint.setText(String.valueOf(data.getBuyBusinessPoint()));
        mTvPayPoint.setText(String.valueOf(data.getConsumeBusinessPoint()));

        // The data is stored only after every view has been filled. onClick reads it for the
        // exchange and buy-point entries.
        mMoneyInfo = data;
    }

    /**
     * Both the server-code path and the stream's error callback end here. Only a throwable that is
     * not a ServerException, such as a failed network call, gets the generic network toast. The
     * dialog is dismissed in both cases.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        if (!(e instanceof ServerException)) {
            UIUtils.showToast("网络异常");
        }
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:             //返回
                this.finish();
                break;
            case R.id.ll_point:             //查看商机
                UserPointActivity.show(this);
                break;
            case R.id.ll_other_consumer:    //查看其他消费
                OtherConsumerActivity.show(this);
                break;
            case R.id.ll_exchange:          //兑换
                // Before the first successful load, mMoneyInfo is null and the tap is ignored
                // without feedback.
                if (mMoneyInfo != null) {
                    // The exchange screen receives the convertible score and convertible points
                    // from the last load, not fresh values.
                    UserExchangeActivity.show(this, mMoneyInfo.getConIntegral(), mMoneyInfo.getConBusinessPoint());
                }
                break;
            case R.id.ll_buy_point:         //购买商机
                if (mMoneyInfo != null) {
                    // The buy-point screen receives the plain business point amount as a string,
                    // without the convertible part.
                    BuyPointActivity.show(this, String.valueOf(mMoneyInfo.getBusinessPoint()), 1);
                }
                break;
            case R.id.ll_buy_vip:           //购买VIP
                // Users whose organ type is 5 get a failure toast and nothing opens. The return
                // ends onClick, just as break would.
                if (AccountHelper.getUser().getOrganType() == 5) {
                    showToast("暂不支持此功能", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                BuyVipActivity.show(this);
                break;
            case R.id.ll_module:            //开通模块
                if (AccountHelper.getUser().getOrganType() == 5) {
                    showToast("暂不支持此功能", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                ModuleActivity.show(this, 1);
                break;
            case R.id.ll_record4convers:    //兑换记录
                ExchangeActivity.show(this, 1);
                break;
            case R.id.rl_recharge_record:   //充值记录
                RechargeActivity.show(this, 1);
                break;
            case R.id.ll_score:             //查看金钱
                UserScoreActivity.show(this);
                break;
            case R.id.ll_invite_company:    //邀请企业
                InviteCompanyActivity.show(this);
                break;
            case R.id.ll_know_all:              //知多少列表
                KnowAllActivity.show(this);
                break;
        }
    }
}
