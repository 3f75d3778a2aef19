/*
 * Recharges the user's business points by paying through WeChat or Alipay. show passes the current
 * point text and an account type; initWidget titles the page, shows the balance and fetches the
 * money-to-points rate. Tapping a payment row records the method, buy checks the amount, pay asks
 * the server to create an order for that method, and showPaySuccess hands the reply to the
 * matching payment wrapper; request errors end in showPayError.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.pay.PayContract;
import com.pelnono.program.model.pay.alipay.Alipay;
import com.pelnono.program.model.pay.wx.WeChatPay;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商机点充值
 *
 */
public class BuyPointActivity extends BaseTitleActivity implements PayContract, View.OnClickListener {

    TextView mTvPoint;

    TextView tv_rete;

    EditText mEtMoney;

    CheckBox mCbWxPay;

    CheckBox mCbAliPay;

    /**
     * Holds WX_PAY or ALI_PAY from AddPaymentActivity; it stays 0 until a payment row is tapped,
     * and with 0 pay matches neither branch and sends nothing.
     */
    private int mPayType;
    private String point;

    /**
     * 1 makes the user's own id the recipient of the payment; any other value uses the
     * organization account. The payer is always the user.
     */
    private int type;

    /**
     * 显示充值商机点页面
     * @param context
     * @param point
     */
    public static void show(Context context, String point, int type) {
        Intent intent = new Intent(context, BuyPointActivity.class);
        intent.putExtra("point", point);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // getString yields null and getInt yields 0 when the key is absent, so the balance then
        // reads as null.
        point = bundle.getString("point");
        type = bundle.getInt("type");
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_buy_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,  -1, "充值商机点", this);
        mTvPoint.setText("当前商机点：" + point);
        mCbWxPay.setChecked(false);

        // 获取比例
        ApiRetrofit.getInstance().getBpRate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rate -> {
                    if (rate.getCode() == 1) {
                        int bp = rate.getData().getBp();
                        // For example, bp 10 shows as 1元=10商机点.
                        tv_rete.setText("1元=" + bp + "商机点");
                    } else {
                        // A non-success code on the rate call is shown as a failure toast with the
                        // server's message.
                        showPayError(new ServerException(rate.getMsg()));
                    }
                }, this::showPayError);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBuy:
                buy();
                break;
            case R.id.btn_left:
                finish();
                break;
            // The two rows keep the checkboxes exclusive: each tap checks its own box, clears the
            // other and records the method.
            case R.id.ll_alipay:
                mPayType = AddPaymentActivity.ALI_PAY;
                mCbWxPay.setChecked(false);
                mCbAliPay.setChecked(true);
                break;
            case R.id.ll_wxpay:
                mPayType = AddPaymentActivity.WX_PAY;
                mCbWxPay.setChecked(true);
                mCbAliPay.setChecked(false);
                break;
        }
    }

    private void buy() {
        String money = mEtMoney.getText().toString().trim();

        float amount;
        try {
            // Blank or unparsable text counts as 0, so it fails the minimum check below instead of
            // throwing.
            amount = TextUtils.isEmpty(money) ? 0 : Float.parseFloat(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Written as a negation so NaN, which compares false, is rejected too: 0.5 or "NaN" fail,
        // while 1 and 25.5 pass.
        if (!(amount >= 1)) {
            showToast("充值金额最低为1元", R.drawable.mn_icon_dialog_fail);
            return;
        }
        pay(AccountHelper.getUserId(), type == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount(), amount, mPayType);
    }

    private void pay(long payerAccountId, long toAccountId, float payAmount, int payType) {
        DecimalFormat df = new DecimalFormat(".00");
        if (payType == AddPaymentActivity.WX_PAY) {
            Log.e("TAG", payerAccountId + "");
            Log.e("TAG", toAccountId + "");
            ApiRetrofit.getInstance().wxPay(payerAccountId, toAccountId, payAmount, payType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // WeChat replies carry a PayResult passed on as is; Alipay replies below
                        // carry an order string from getApp.
                        showPaySuccess(payType, null, response.getData());
                    }, this::showPayError);

        } else if (payType == AddPaymentActivity.ALI_PAY) {
            ApiRetrofit.getInstance().aliPay(payerAccountId, toAccountId, payAmount, payType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showPaySuccess(payType, response.getData().getApp(), null);
                    }, this::showPayError);
        }
    }

    /**
     * Success callback of PayContract; it only shows the success toast.
     */
    @Override
    public void showPaySuccess() {
        showToast("支付成功",R.drawable.mn_icon_dialog_ok);
    }

    /**
     * Starts the platform payment: WeChat needs the PayResult, Alipay the order string, and the
     * other argument is null on each path.
     */
    @Override
    public void showPaySuccess(int payType, String payInfo, WeChatPay.PayResult wechartInfo) {
        if (payType == AddPaymentActivity.WX_PAY) {
            WeChatPay pay = new WeChatPay(this);
            pay.pay(wechartInfo);
        } else if (payType == AddPaymentActivity.ALI_PAY) {
            Alipay aliPay = new Alipay(this);
            aliPay.payV2(payInfo);
        }
    }

    @Override
    public void showPayError(Throwable throwable) {
        // A null throwable or an empty message falls back to the generic failure text.
        String msg = throwable == null ? null : throwable.getMessage();
        showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg, R.drawable.mn_icon_dialog_fail);
    }
}
