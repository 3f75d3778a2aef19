/*
 * Lets a company account trade its convertible points for money. show passes the point balance in
 * the "point" extra, initBundle reads it into mPoint, and initWidget limits the input field to the
 * range 1 to mPoint. Each onResume, and each tap on the error layout, reloads the rate into bp and
 * the collection account shown on the payment row. A text watcher shows the money value of the
 * typed points using bp. submit sends the amount with the organization account, then opens
 * TrackActivity with the result and closes this screen. The two loads report failures through
 * loadError, while submit reports through applyError and a toast.
 */
package com.pelnono.program.ui.user.money.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetCollectionAccountListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.user.money.CollectionAccountActivity;
import com.pelnono.program.ui.user.money.TrackActivity;
import com.pelnono.program.util.ArithmeticUtils;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyExchargeActivity extends BaseTitleActivity implements View.OnClickListener {
    ImageView mIvPayment;
    TextView mTvAccount;
    TextView mTvPoint;
    TextView mTvPoint2Money;
    EditText mEtPoint;
    TextView mTvTotalMoney;
    TextView tv_bp;
    EmptyLayout mErrorLayout;
    /**
     * Convertible point balance taken from the launching intent. It is the input's upper bound and
     * the value the all-points button fills in.
     */
    private int mPoint;
    /**
     * Points per one unit of money from the last successful rate request. It stays 0 until that
     * response arrives, and the text watcher divides by it.
     */
    private int bp;

    public static void show(Context context, int point) {
        Intent intent = new Intent(context, CompanyExchargeActivity.class);
        intent.putExtra("point", point);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_company_excharge;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // getInt returns 0 when the extra is missing. That leaves the range 1 to 0, where any
        // non-empty input is either below min or above max.
        mPoint = bundle.getInt("point");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "兑换", this);
        mTvPoint.setText(String.valueOf(mPoint));
        // Installs the watcher after mPoint is known, so the bounds it captures are the passed
        // balance.
        setPointRange(mEtPoint, 1, mPoint);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry puts the layout back to loading and repeats both requests that onResume
                // starts.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getBpRate();
                sendRequestData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running both requests on every resume means that a return from CollectionAccountActivity
        // shows the account as it now stands.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getBpRate();
        sendRequestData();
    }

    private void getBpRate() {
        ApiRetrofit.getInstance().getBpRate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rate -> {
                    // Only code 1 counts as success; any other code goes to loadError with the
                    // server's message.
                    if (rate.getCode() == 1) {
                        bp = rate.getData().getBp();
                        tv_bp.setText(bp + "商机点=1元");
                    } else {
                        loadError(new ServerException(rate.getMsg()));
                    }
                }, e -> loadError(e));
    }

    /*查询设置的收款账户（企业方）*/
    private void sendRequestData() {
        // Fetched for the current organization account; subscribeOn and observeOn run the call on
        // the io scheduler and deliver the result on the main thread, where views may be touched.
        ApiRetrofit.getInstance().getCollectionAccountList(AccountHelper.getOrganization().getOrganAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null or empty list still hides the error layout, and the payment row
                        // just shows the add prompt.
                        if (response.getData() == null || response.getData().size() == 0) {
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            mTvAccount.setText("请添加");
                            return;
                        }
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // The first bean with status 1 decides the row. Type 1 and type 2 each set
                        // their own icon together with the bean's account, and the loop stops
                        // there. Beans before it with another status set the add prompt, which the
                        // active bean then overwrites. An active bean of another type stops the
                        // loop without changing the icon or text.
                        for (GetCollectionAccountListResponse.DataBean bean : response.getData()) {
                            if (bean.getStatus() == 1) {
                                switch (bean.getType()) {
                                    case 1:
                                        mIvPayment.setImageResource(R.mipmap.ic_wechat_pay);
                                        mTvAccount.setText(bean.getAccount());
                                        break;
                                    case 2:
                                        mIvPayment.setImageResource(R.mipmap.ic_ali_pay);
                                        mTvAccount.setText(bean.getAccount());
                                        break;
                                }
                                break;
                            } else {
                                mTvAccount.setText("请添加");
                            }
                        }
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    /**
     * Shared failure path of both loads. It logs the message and switches the layout to the
     * network error state, where a tap retries.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Watches every text change of editText and keeps the two money fields in step with it; min
     * and max are the allowed point bounds.
     */
    public void setPointRange(final EditText editText, final int min, final int max) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    // Parsed as a long so that digits beyond int range still compare against max.
                    long input = Long.valueOf(s.toString());
                    if (input < min) {
                        // Below min, for example 0 when min is 1, clears the field; setText
                        // re-enters this watcher with empty text, which resets the money fields.
                        editText.setText(null);
                    } else if (input > max) {
                        // Above max only shows a toast. The text stays, the money fields keep
                        // their previous values, and submit rejects the amount later.
                        showToast(getResources().getString(R.string.out_of_range), R.drawable.mn_icon_dialog_fail);
                    } else {
                        // Example: with bp 10, typing 25 calls ArithmeticUtils.div("25", "10", 2),
                        // and that string is shown in both money fields.
                        String point2money = ArithmeticUtils.div(s.toString(), bp + "", 2);
                        mTvPoint2Money.setText(point2money);
                        mTvTotalMoney.setText(point2money);
                    }
                } else {
                    mTvPoint2Money.setText(null);
                    // An empty field blanks the per-point value but shows 0.00 as the total.
                    mTvTotalMoney.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the title bar's back button, which is passed through setTopBarToStatus, as well
        // as the three ids bound by the view binder.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_payment:
                // The argument 2 is the same value this package passes to other screens that open
                // for the company account.
                CollectionAccountActivity.show(this, 2);
                break;
            case R.id.btn_total_point:
                // Fills in the whole balance, which makes the watcher update the money fields; the
                // cursor then moves to the end of the text.
                mEtPoint.setText(String.valueOf(mPoint));
                mEtPoint.setSelection(mEtPoint.getText().toString().length());
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks that the trimmed input is not empty and is at most mPoint before sending; values
        // below the minimum have already been cleared by the watcher.
        String point = mEtPoint.getText().toString().trim();
        if (TextUtils.isEmpty(point)) {
            showToast("请输入兑换商机点", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (!TextUtils.isEmpty(point) && Long.valueOf(point) > mPoint) {
            showToast("兑换商机点超限", R.drawable.mn_icon_dialog_fail);
            return;
        }
        ApiRetrofit.getInstance().companyExchange(AccountHelper.getOrganization().getOrganAccount(),
                TextUtils.isEmpty(point) ? 0 : Integer.valueOf(point))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // On success the returned data goes to TrackActivity and this screen
                        // closes, so pressing back does not return to the form.
                        TrackActivity.show(this, response.getData());
                        finish();
                    } else {
                        // Shows the server's own message.
                        applyError(new ServerException(response.getMsg()));
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> applyError(e));
    }

    /**
     * Only failures that are not server failures show the network toast. For a server failure this
     * method does nothing, and the caller shows the server's message itself.
     */
    private void applyError(Throwable e) {
        if (!(e instanceof ServerException)) {
            UIUtils.showToast("网络异常");
        }
    }
}
