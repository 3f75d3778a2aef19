/*
 * Shows one module for purchase with a six- or twelve-month period, a price and an expiry date,
 * and buys it by WeChat, Alipay or points. show passes the module and an account kind through the
 * Intent. initWidget reads them and preselects six months, and initData fills in the name and
 * description. Taps on the tabs set mMonth and taps on the payment rows set mPayType. The buy
 * button sends both to pay, and the PayContract callbacks either pass the server data to WeChatPay
 * or Alipay or close the screen.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.pay.PayContract;
import com.pelnono.program.model.pay.alipay.Alipay;
import com.pelnono.program.model.pay.wx.WeChatPay;
import com.pelnono.program.model.response.GetModuleListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.ArithmeticUtils;
import com.pelnono.program.util.UIUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModuleDetailActivity extends BaseTitleActivity implements PayContract, View.OnClickListener {

    TextView mTvSixMonths;
    TextView mTvOneYear;
    TextView mTvIcon;
    TextView mTvTitle;
    TextView mTvPrice;
    TextView mTvUnit;
    TextView mTvExpiryDate;
    TextView mTvDes;
    CheckBox mWXCB;
    CheckBox mAliCB;
    CheckBox mPointCB;
    /**
     * Module on show, read from the "module_info" extra; every later method dereferences it.
     */
    private GetModuleListResponse.DataBean.NotBuyBusinessBean.ListBean mInfo;
    /**
     * Selected period in months, 6 or 12, set only by setTabSelection and sent with each payment
     * request.
     */
    private int mMonth;
    /**
     * Chosen payment method: 0 until a row is tapped, then 1 WeChat, 2 Alipay or 4 points.
     */
    private int mPayType;
    /**
     * Account kind from the "type" extra, -1 when absent; it picks the paying id in onClick and is
     * also sent to the points endpoint.
     */
    private int type;

    public static void show(Context context, GetModuleListResponse.DataBean.NotBuyBusinessBean.ListBean info, int type) {
        Intent intent = new Intent(context, ModuleDetailActivity.class);
        // The bean goes in as an extra and is read back with getSerializableExtra in initWidget,
        // so both keys must match.
        intent.putExtra("module_info", info);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_module_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "功能介绍", this);
        mInfo = (GetModuleListResponse.DataBean.NotBuyBusinessBean.ListBean) getIntent().getSerializableExtra("module_info");
        type = getIntent().getIntExtra("type", -1);
        if (mInfo == null) {
            finish();
        }
        // Preselects six months so mMonth and a price are set before any payment tap.
        setTabSelection(6);
    }

    @Override
    protected void initData() {
        super.initData();
        // The icon text is the first character of the module name.
        mTvIcon.setText(mInfo.getName().substring(0, 1));
        mTvTitle.setText(mInfo.getName());
        mTvDes.setText(mInfo.getDescribes());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_six_months:
                setTabSelection(6);
                break;
            case R.id.tv_one_year:
                setTabSelection(12);
                break;
            case R.id.ll_ali:
                payment(2);
                break;
            case R.id.ll_wx:
                payment(1);
                break;
            case R.id.ll_point:
                payment(4);
                break;
            case R.id.btnBuy:
                // mPayType stays 0 until a payment row is tapped, so buying is blocked with a
                // toast until then.
                if (mPayType == 0) {
                    showToast("请选择支付方式", R.drawable.mn_icon_dialog_fail);
                    break;
                }
                // Only type 1 pays with the user id; every other value, including the -1 default,
                // uses the organization account.
                if (type == 1) {
                    pay(AccountHelper.getUserId(), mPayType);
                } else {
                    pay(AccountHelper.getOrganization().getOrganAccount(), mPayType);
                }
                break;
        }
    }

    /**
     * Marks the chosen tab and recomputes price and expiry. Formatting today and parsing it back
     * drops the time of day, then the months are added; Calendar clamps the day, so six months
     * after the 31st of a month whose sixth month has 30 days lands on the 30th.
     */
    private void setTabSelection(int mouth) {
        // 每次选中之前先清楚掉上次的选中状态
        resetBtn();
        Date currentDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            String dateTime = sdf.format(new Date());
            currentDate = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, mouth);
        sdf.format(calendar.getTime());
        String last = sdf.format(calendar.getTime()).toString();
        // Only 6 and 12 are handled; any other value clears both tabs and leaves mMonth, price and
        // expiry unchanged.
        switch (mouth) {
            case 6:
                mMonth = mouth;
                mTvSixMonths.setSelected(true);
                // The price is ArithmeticUtils.mul of a monthly rate and the month count: the
                // points rate getBp when the points box is checked, else the money price.
                if (mPointCB.isChecked()){
                    mTvPrice.setText(String.valueOf(ArithmeticUtils.mul(mInfo.getBp(), mouth)));
                    mTvUnit.setText("商机点");
                }else {
                    mTvPrice.setText(String.valueOf(ArithmeticUtils.mul(mInfo.getPrice(), mouth)));
                    mTvUnit.setText("元");
                }
                mTvExpiryDate.setText("有效期至" + last);
                break;
            case 12:
                mMonth = mouth;
                mTvOneYear.setSelected(true);
                if (mPointCB.isChecked()){
                    mTvPrice.setText(String.valueOf(ArithmeticUtils.mul(mInfo.getBp(), mouth)));
                    mTvUnit.setText("商机点");
                }else {
                    mTvPrice.setText(String.valueOf(ArithmeticUtils.mul(mInfo.getPrice(), mouth)));
                    mTvUnit.setText("元");
                }
                mTvExpiryDate.setText("有效期至" + last);
                break;
        }
    }

    private void resetBtn() {
        mTvSixMonths.setSelected(false);
        mTvOneYear.setSelected(false);
    }

    /**
     * Checks exactly one payment box and records the method. Only the points branch rewrites the
     * price, as getBp times mMonth in 商机点; the WeChat and Alipay branches leave the price text as
     * it is, and other values change nothing.
     */
    private void payment(int type) {
        if (type == 1) {
            mPayType = type;
            mWXCB.setChecked(true);
            mAliCB.setChecked(false);
            mPointCB.setChecked(false);
        } else if (type == 2) {
            mPayType = type;
            mWXCB.setChecked(false);
            mAliCB.setChecked(true);
            mPointCB.setChecked(false);
        } else if (type == 4) {
            mPayType = type;
            mWXCB.setChecked(false);
            mAliCB.setChecked(false);
            mPointCB.setChecked(true);
            mTvPrice.setText(String.valueOf(ArithmeticUtils.mul(mInfo.getBp(), mMonth)));
            mTvUnit.setText("商机点");
        }
    }


    /**
     * The parameter type is the payment method and hides the field of the same name, so the
     * account kind is reached as this.type further down.
     */
    private void pay(long id, int type) {
        DecimalFormat df = new DecimalFormat(".00");
        if (type == 1) {
            // The request runs on the io scheduler and its result arrives on the main thread. Code
            // 1 hands the response data to showPaySuccess; any other code becomes a
            // ServerException for showPayError, which also receives transport errors.
            ApiRetrofit.getInstance().weChatPayBusiness(id, mInfo.getGuid(), mMonth, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // 判断是否成功
                        if (response.getCode() == 1) {
                            showPaySuccess(type, null, response.getData());
                        } else {
                            showPayError(new ServerException(response.getMsg()));
                        }
                    }, this::showPayError);
        } else if (type == 2) {
            // Alipay follows the same flow, but the order string comes from getData().getApp().
            ApiRetrofit.getInstance().aliPayBusiness(id, mInfo.getGuid(), mMonth, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // 判断是否成功
                        if (response.getCode() == 1) {
                            showPaySuccess(type, response.getData().getApp(), null);
                        } else {
                            showPayError(new ServerException(response.getMsg()));
                        }
                    }, this::showPayError);
        } else if (type == 4) {
            // A points payment first needs confirmation; the request is sent only from the
            // positive button.
            CommonDialog dialog = new CommonDialog(ModuleDetailActivity.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setMessage("确定使用商机点支付？");
            dialog.setCanceledOnTouchOutside(true);
            dialog.setNegativeButton(R.string.cancle, null);
            dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                dialog.dismiss();
                // A progress dialog is shown only on this path; showPaySuccess() and showPayError
                // both dismiss it.
                showProgressDialog(UIUtils.getString(R.string.please_wait));
                Log.e("TAG", this.type + "");
                Log.e("TAG", id + "");
                Log.e("TAG", mInfo.getGuid() + "");
                // Here type is the payment method 4 and this.type is the account kind.
                ApiRetrofit.getInstance().pointPayBusiness(id, mInfo.getGuid(), mMonth, type, this.type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // 判断是否成功
                            if (response.getCode() == 1) {
                                // The points path needs no client SDK step, so the no-argument
                                // success closes the screen.
                                showPaySuccess();
                            } else {
                                showPayError(new ServerException(response.getMsg()));
                            }
                        }, this::showPayError);
            });
            dialog.show();

        }
    }

    @Override
    public void showPaySuccess() {
        dismissProgressDialog();
        showToast("支付成功", R.drawable.mn_icon_dialog_ok);
        finish();
    }

    /**
     * This overload does not finish the activity: type 1 passes result to WeChatPay, type 2 passes
     * order to Alipay.payV2, and other types do nothing.
     */
    @Override
    public void showPaySuccess(int type, String order, WeChatPay.PayResult result) {
        if (type == 1) {
            WeChatPay pay = new WeChatPay(ModuleDetailActivity.this);
            pay.pay(result);
        } else if (type == 2) {
            Alipay alipay = new Alipay(ModuleDetailActivity.this);
            alipay.payV2(order);
        }
    }

    @Override
    public void showPayError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }
}
