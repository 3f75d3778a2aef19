/*
 * Shows one VIP package passed in as a serializable extra and lets the user pick a six- or
 * twelve-month term and a payment channel before buying. The chosen term (mMonth) and channel
 * (mPayType: 1 for WeChat, 2 for Alipay, 0 for none yet) persist between clicks. The buy tap
 * requires a channel, then pay sends the package guid, term and channel on an IO thread. On the
 * main thread, showPaySuccess passes the returned data to the WeChatPay or Alipay helper, and
 * errors become a toast.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.pay.PayContract;
import com.pelnono.program.model.pay.alipay.Alipay;
import com.pelnono.program.model.pay.wx.WeChatPay;
import com.pelnono.program.model.response.BuyVipListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipDetailActivity extends BaseTitleActivity implements PayContract, View.OnClickListener {

    ImageView mIvImage;
    TextView mTvTitle;
    TextView mTvPrice;
    TextView mTvDesc;
    TextView mTvSixMonths;
    TextView mTvOneYear;
    TextView mTvExpiryDate;
    CheckBox mCbAliPay;
    CheckBox mCbWXPay;
    private BuyVipListResponse.DataBean mInfo;
    /**
     * Written only by setTabSelection, with 6 or 12; initWidget's default selection sets it to 12.
     */
    private int mMonth;
    /**
     * Stays 0 until a payment row is tapped, and the buy handler refuses to send a request while
     * it is 0.
     */
    private int mPayType;


    public static void show(Context context, BuyVipListResponse.DataBean entity) {
        Intent intent = new Intent(context, VipDetailActivity.class);
        intent.putExtra("vip_info", entity);
        context.startActivity(intent);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "功能介绍", this);
        mInfo = (BuyVipListResponse.DataBean) getIntent().getSerializableExtra("vip_info");
        // Finishing and returning here keeps setTabSelection from dereferencing a null mInfo.
        if (mInfo == null) {
            finish();
            return;
        }
        Glide.with(this).load(mInfo.getImage()).into(mIvImage);
        mTvTitle.setText(mInfo.getName());
        mTvDesc.setText(mInfo.getDetail());
        setTabSelection(12);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_six_months:
                setTabSelection(6);
                break;
            case R.id.tv_one_year:
                setTabSelection(12);
                break;
            case R.id.ll_wx_pay:
                // 微信支付
                payment(1);
                break;
            case R.id.ll_ali_pay:
                // 支付宝支付
                payment(2);
                break;
            case R.id.btnBuy:
                // 付款
                if (mPayType == 0) {
                    showToast("请选择支付方式", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                // The user and organization ids come from AccountHelper, and the term sent later
                // comes from mMonth as set by the last tab tap.
                pay(AccountHelper.getUserId(), AccountHelper.getOrganization().getOrganAccount(), mTvPrice.getText().toString().trim(), mPayType);
                break;
            case R.id.root:
                break;
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void payment(int payType) {
        // Any value other than 1 or 2 leaves both checkboxes and mPayType unchanged.
        if (payType == 1) {
            mPayType = payType;
            mCbWXPay.setChecked(true);
            mCbAliPay.setChecked(false);
        } else if (payType == 2) {
            mPayType = payType;
            mCbWXPay.setChecked(false);
            mCbAliPay.setChecked(true);
        }
    }


    /**
     * 选中开通时长，并显示对应价格和有效期
     */
    private void setTabSelection(int month) {
        // Both tabs are deselected first, so only the tab for a matched month ends up selected.
        resetBtn();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date timesOne = null;
        try {
            // Formatting and then parsing with the date-only pattern drops the time of day,
            // leaving midnight today in the default time zone.
            timesOne = dateFormat.parse(dateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timesOne);
        // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
        calendar.add(Calendar.MONTH, month);
        String date = dateFormat.format(calendar.getTime());
        date = dateFormat.format(calendar.getTime());
        switch (month) {
            case 6:
                mMonth = month;
                mTvSixMonths.setSelected(true);
                // The price is the per-month price times the term as a double, so a per-month
                // price of 10 shows as 60.0 for six months.
                mTvPrice.setText(String.valueOf(mInfo.getPrice() * 6.0));
                mTvExpiryDate.setText("有效期至" + date);

                break;
            case 12:
                mMonth = month;
                mTvOneYear.setSelected(true);
                // For twelve months and a per-month price of 10 the price shows as 120.0, and the
                // expiry is one year from today.
                mTvPrice.setText(String.valueOf(mInfo.getPrice() * 12.0));
                mTvExpiryDate.setText("有效期至" + date);
            default:
                break;
        }
    }


    /**
     * 清除掉所有的选中状态。
     */
    private void resetBtn() {
        mTvSixMonths.setSelected(false);
        mTvOneYear.setSelected(false);
    }


    private void pay(long userId, long organId, String m, int payType) {
        DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        if (payType == 1) {
            // WeChat path: the response data is handed on as the pay result, and app is null. Work
            // is subscribed on the IO scheduler and observed on the main thread, so the callbacks
            // may touch views.
            ApiRetrofit.getInstance().weChatPayVip(userId, organId, mInfo.getGuid(), mMonth, payType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> showPaySuccess(payType, null, response.getData()), this::showPayError);
        } else if (payType == 2) {
            // Alipay path: only the getApp() value of the response data is handed on, and the
            // WeChat result is null.
            ApiRetrofit.getInstance().payVip(userId, organId, mInfo.getGuid(), mMonth, payType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> showPaySuccess(payType, response.getData().getApp(), null), this::showPayError);
        }
    }

    @Override
    public void showPaySuccess() {
        showToast("支付成功", R.drawable.mn_icon_dialog_ok);
    }

    @Override
    public void showPaySuccess(int payType, String app, WeChatPay.PayResult result) {
        // Reached from pay's success callbacks, where payType decides which of app and result is
        // used; the other argument is null.
        if (payType == 1) {
            //微信支付
            new WeChatPay(this).pay(result);
        } else if (payType == 2) {
            //阿里支付
            new Alipay(this).payV2(app);
        }
    }

    @Override
    public void showPayError(Throwable e) {
        // Falls back to a generic failure text when the throwable has no message.
        showToast(e.getMessage() != null ? e.getMessage() : "请求失败", R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vip_detail;
    }

}
