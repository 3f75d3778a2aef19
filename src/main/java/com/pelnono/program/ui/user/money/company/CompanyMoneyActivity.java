/*
 * Shows a company's point totals and links to the screens that buy, spend, trade and review them.
 * Each onResume cancels any running load and requests the organization's balances, with a progress
 * dialog up until the response or error arrives. A successful response fills the labels and keeps
 * the data in mMoneyInfo, which the exchange row needs before it opens CompanyExchargeActivity.
 * onClick maps each bound row id to its target screen, and onDestroy cancels the pending load.
 */
package com.pelnono.program.ui.user.money.company;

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
import com.pelnono.program.ui.user.money.BuyPointActivity;
import com.pelnono.program.ui.user.money.BuyVipActivity;
import com.pelnono.program.ui.user.money.ExchangeActivity;
import com.pelnono.program.ui.user.money.IncomeActivity;
import com.pelnono.program.ui.user.money.RechargeActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyMoneyActivity extends BaseTitleActivity implements View.OnClickListener {
    TextView mTvTotalPoint;
    TextView mTvConvertiblePoint;
    TextView mTvIncomePoint;
    TextView mTvBuyPoint;
    TextView mTvPayPoint;
    /**
     * Set only after a successful load, so it stays null until the first response arrives.
     */
    private GetUserMoneyResponse.DataBean mMoneyInfo;
    /**
     * Holds the running balance request so that a new load or onDestroy can cancel it before it
     * touches the views.
     */
    private Subscription mMoneySubscription;

    public static void show(Context context) {
        context.startActivity(new Intent(context, CompanyMoneyActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_enterprise_wealth;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this as the listener makes the title bar's back button arrive at onClick as
        // btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "企业财富", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendRequestData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a late response from calling fillUI or dismissProgressDialog after
        // the screen is gone.
        if (mMoneySubscription != null) {
            mMoneySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void sendRequestData() {
        // The dialog is shown before every load; the success path, the server-error path and
        // loadError each dismiss it.
        showProgressDialog();
        if (mMoneySubscription != null) {
            // Cancels any previous request still pending, so that with frequent resumes only the
            // latest response fills the labels.
            mMoneySubscription.unsubscribe();
        }
        mMoneySubscription = ApiRetrofit.getInstance().getUserMoney(AccountHelper.getOrganization().getOrganAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userMoney -> {
                    dismissProgressDialog();
                    if (userMoney.getCode() == 1) {
                        fillUI(userMoney.getData());
                    } else {
                        // A server failure shows the server's message.
                        loadError(new ServerException(userMoney.getMsg()));
                        showToast(userMoney.getMsg(), R.drawable.mn_icon_dialog_fail);
                        dismissProgressDialog();
                    }
                }, e -> loadError(e));
    }

    private void fillUI(GetUserMoneyResponse.DataBean data) {
        // The total is the sum of the two balances: for example, 100 plus 50 convertible shows
        // 150.
        mTvTotalPoint.setText(String.valueOf(data.getBusinessPoint() + data.getConBusinessPoint()));
        mTvConvertiblePoint.setText("可兑换商机点 " + String.valueOf(data.getConBusinessPoint()));
        mTvIncomePoint.setText(String.valueOf(data.getIncomeBusinessPoint()));
        mTvBuyPoint.setText(String.valueOf(data.getBuyBusinessPoint()));
        mTvPayPoint.setText(String.valueOf(data.getConsumeBusinessPoint()));
        // Kept for the exchange row, which reads the convertible balance from it rather than from
        // the label text.
        mMoneyInfo = data;
    }

    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        // A server failure or a message asking to log in again gets no network toast.
        if (!(e instanceof ServerException) && !"请重新登录".equals(e.getMessage())) {
            UIUtils.showToast("网络异常");
        }
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_module:
                ModuleActivity.show(this, 2);
                break;
            case R.id.ll_buy_point:
                // Passes the total as currently displayed; before the first successful load that
                // is whatever text the layout gives the label.
                BuyPointActivity.show(this, mTvTotalPoint.getText().toString().trim(), 2);
                break;
            case R.id.ll_buy_vip:
                BuyVipActivity.show(this);
                break;
            case R.id.ll_income:
                IncomeActivity.show(this);
                break;
            case R.id.ll_expenditure:
                ExpenditureActivity.show(this);
                break;
            case R.id.ll_record4convers:
                ExchangeActivity.show(this, 2);
                break;
            case R.id.rl_recharge_record:
                RechargeActivity.show(this, 2);
                break;
            case R.id.ll_exchange:
                // Taps before a successful load do nothing, because the convertible balance is not
                // known yet.
                if (mMoneyInfo != null) {
                    CompanyExchargeActivity.show(this, mMoneyInfo.getConBusinessPoint());
                }
                break;
        }
    }
}
