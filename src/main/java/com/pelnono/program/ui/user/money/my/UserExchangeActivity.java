/*
 * Lets the user turn a score balance and a point balance, passed in by show, into money and submit
 * the exchange. initBundle reads both balances before initWidget displays them and puts a text
 * watcher on each input. Each watcher divides its entry by a rate that getBpRate fetches, and both
 * write one shared total built from the two amount views. onResume, and a tap on the error layout,
 * refetch the rates and the collection account list, which sets the payment icon and account text.
 * submit checks the entries and sends them; on success it opens the tracking screen and closes
 * this one.
 */
package com.pelnono.program.ui.user.money.my;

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

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
* 我的兑换
*/
public class UserExchangeActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * The extras are stored under "score" and "point", the same keys initBundle reads back.
     */
    public static void show(Context context, int score, int point) {
        context.startActivity(new Intent(context, UserExchangeActivity.class).putExtra("score", score).putExtra("point", point));
    }

    /**
     * These balances are the upper bounds for the input watchers and for the checks in submit.
     */
    private int mScore;
    private int mPoint;
    /**
     * Conversion rates from getBpRate: the number of score units (integral) or points (bp) that
     * equal one money unit. The watchers divide entries by them.
     */
    private int integral;
    private int bp;
    /**
     * These fields are assigned by the generated view binder, which is why they are not private.
     */
    ImageView mIvPayment;
    TextView mTvAccount;
    TextView mTvScore;
    TextView mTvPoint;
    EditText mEtScore;
    TextView mTvScore2Money;
    EditText mEtPoint;
    TextView mTvPoint2Money;
    TextView mTvTotalMoney;
    TextView tv_integral;
    TextView tv_bp;
    EmptyLayout mErrorLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exchange;
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing key gives 0 from getInt, which makes the input range 1 to 0, so any nonempty
        // entry shows the over-limit toast.
        this.mScore = bundle.getInt("score");
        this.mPoint = bundle.getInt("point");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1,"兑换",this);

        mTvScore.setText(String.valueOf(mScore));
        mTvPoint.setText(String.valueOf(mPoint));
        // With a lower bound of 1, an entry of 0 is cleared at once, and the upper bound is the
        // balance.
        setScoreRange(mEtScore, 1, mScore);
        setPointRange(mEtPoint, 1, mPoint);

        //点击重试
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2: loading
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retrying repeats the same two requests that onResume makes.
                getBpRate();
                sendRequestData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 2: loading
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getBpRate();
        sendRequestData();
    }


    /**
     * The request runs on the io scheduler and its reply is handled on the main thread, because it
     * updates text views. A code of 1 means success.
     */
    private void getBpRate() {
        ApiRetrofit.getInstance().getBpRate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        integral=response.getData().getIntegral();
                        bp=response.getData().getBp();
                        // The labels show the raw rate. For example, a bp of 100 renders as
                        // "100商机点=1元".
                        tv_bp.setText(bp+"商机点=1元");
                        tv_integral.setText(integral+"积分=1元");
                    } else {
                        // A non-1 code is wrapped with the server's message and handled like a
                        // network failure.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    private void sendRequestData() {
        // 网络请求更新数据
        ApiRetrofit.getInstance().getCollectionAccountList(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // 4: hide the error layout
                        if (response.getData() == null || response.getData().size() == 0) {
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            mTvAccount.setText("请添加");
                            return;
                        }
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        List<GetCollectionAccountListResponse.DataBean> beanList=response.getData();

                        // The loop stops at the first account with status 1. Type 2 gets the
                        // ic_ali_pay icon and type 1 the ic_wechat_pay icon, each with its account
                        // text; any other type changes nothing. Each non-1 account before it
                        // resets the text to the add prompt, so the prompt stays when no account
                        // has status 1.
                        for (GetCollectionAccountListResponse.DataBean bean : beanList) {
                            if (bean.getStatus() == 1) {
                                switch (bean.getType()) {
                                    case 2:
                                        mIvPayment.setImageResource(R.mipmap.ic_ali_pay);
                                        mTvAccount.setText(bean.getAccount());
                                        break;
                                    case 1:
                                        mIvPayment.setImageResource(R.mipmap.ic_wechat_pay);
                                        mTvAccount.setText(bean.getAccount());
                                        break;
                                }
                                return;
                            }else {
                                mTvAccount.setText("请添加");
                            }
                        }
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * This handler serves transport errors and non-1 codes from both load requests.
     */
    private void loadError(Throwable e){
        LogUtils.e(e.getLocalizedMessage());
        // 1: network error
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Empty input clears the score amount and sets the total to the point amount, or "0.00" when
     * that is empty. Input below leftRange is cleared. Input above rightRange only shows a toast.
     * Any other input gives amount = entry / integral at scale 2, and the total is that amount
     * plus the point amount. For example, with integral 100 and an entry of 250 the amount is
     * 250/100 at scale 2; with a point amount of 1.20, the total adds the two.
     */
    public void setScoreRange(final EditText editText, final int leftRange, final int rightRange) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (Long.valueOf(s.toString()) < leftRange) {
                        // Clearing the text runs onTextChanged again with empty text, which resets
                        // the amount and the total.
                        editText.setText(null);
                    } else if (Long.valueOf(s.toString()) > rightRange) {
                        // The text and the amount views are left unchanged, so they still show the
                        // last entry that was in range.
                        showToast("兑换积分超限", R.drawable.mn_icon_dialog_fail);
                    } else {
                        String result = ArithmeticUtils.div(s.toString(),integral + "", 2);
                        mTvScore2Money.setText(result);
                        // The point amount is added only when it is nonempty; otherwise this
                        // amount alone is the total.
                        mTvTotalMoney.setText(!mTvPoint2Money.getText().toString().isEmpty() ? ArithmeticUtils.add(result, mTvPoint2Money.getText().toString(), 2) : result);
                    }
                } else {
                    mTvScore2Money.setText(null);
                    mTvTotalMoney.setText(!mTvPoint2Money.getText().toString().isEmpty() ? mTvPoint2Money.getText().toString() : "0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Works like setScoreRange but divides by bp. On empty input the total falls back to the score
     * amount, or "0.00" when there is none.
     */
    public void setPointRange(final EditText editText, final int leftRange, final int rightRange) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (Long.valueOf(s.toString()) < leftRange) {
                        editText.setText(null);
                    } else if (Long.valueOf(s.toString()) > rightRange) {
                        // The point over-limit message comes from a string resource instead of a
                        // literal.
                        showToast(getResources().getString(R.string.out_of_range), R.drawable.mn_icon_dialog_fail);
                    } else {
                        // The point amount uses bp as its divisor where the score watcher uses
                        // integral.
                        String result = ArithmeticUtils.div(s.toString(),bp + "", 2);
                        mTvPoint2Money.setText(result);
                        mTvTotalMoney.setText(!mTvScore2Money.getText().toString().isEmpty() ? ArithmeticUtils.add(result, mTvScore2Money.getText().toString(), 2) : result);
                    }
                } else {
                    mTvPoint2Money.setText(null);
                    mTvTotalMoney.setText(!mTvScore2Money.getText().toString().isEmpty() ? mTvScore2Money.getText().toString() : "0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One handler serves the top bar and the four binder-bound views. The first switch handles the
     * back button and the second handles the form controls.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }

        switch (v.getId()) {
            case R.id.ll_payment:
                CollectionAccountActivity.show(this, 1);
                break;

            case R.id.btn_total_score:
                // setText fires the score watcher, which computes the amount and the total. Moving
                // the selection puts the cursor after the full balance.
                mEtScore.setText(String.valueOf(mScore));
                mEtScore.setSelection(mEtScore.getText().toString().length());
                break;

            case R.id.btn_total_point:
                mEtPoint.setText(String.valueOf(mPoint));
                mEtPoint.setSelection(mEtPoint.getText().toString().length());
                break;

            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * The checks run in order: at least one entry is required, a score entry must be at least 100
     * and at most mScore, and a point entry must be at most mPoint. So a score of 50 that the
     * watcher accepted is still rejected here. An empty field is sent as 0.
     */
    private void submit() {
        String score = mEtScore.getText().toString().trim();
        String point = mEtPoint.getText().toString().trim();

        if (TextUtils.isEmpty(score) && TextUtils.isEmpty(point)) {
            showToast("请输入兑换积分或商机点", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (!TextUtils.isEmpty(score) && Integer.valueOf(score) < 100) {
            showToast("兑换积分最低为100", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (!TextUtils.isEmpty(score) && Integer.valueOf(score) >mScore) {
            showToast("兑换积分超限", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (!TextUtils.isEmpty(point) && Integer.valueOf(point) >mPoint) {
            showToast("兑换商机点超限", R.drawable.mn_icon_dialog_fail);
            return;
        }
        ApiRetrofit.getInstance().myExchange(AccountHelper.getUserId(),
                TextUtils.isEmpty(score) ? 0 : Integer.valueOf(score),
                TextUtils.isEmpty(point) ? 0 : Integer.valueOf(point))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // The response data goes to the tracking screen, and finish removes this
                        // form from the back stack.
                        TrackActivity.show(this, response.getData());
                        finish();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * The message appears as a toast and the form stays filled, so the user can submit again.
     */
    private void applyError(Throwable e){
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }



}
