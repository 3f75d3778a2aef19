/*
 * Shows the details of one pushed coupon, membership card or business card, chosen by the type
 * passed to show. initWidget reads the type to pick the top bar title and reads the push
 * information id. initData then requests that record on an io thread and handles the result on the
 * main thread, either filling the views or showing the error as a toast. The request's
 * subscription is kept so onDestroy can cancel it before the views go away.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPushInformationResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.QRCodeUtils;
import com.pelnono.program.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券详情
 * */
public class CouponDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    ImageView mIvLogo;
    TextView mTvShop;
    ImageView mIvQrCode;
    TextView mTvId;
    TextView mTvTitle;
    TextView mTvCondition;
    TextView mTvDate;
    TextView mTvAddress;
    /**
     * Id of the record to fetch, or 0 if the intent carries none.
     */
    private long pushInformationId;
    // 1、优惠券 2、会员卡 3、名片
    private int type;
    /**
     * Held so onDestroy can unsubscribe from a request that is still running.
     */
    private Subscription mSubscription;

    public static void show(Context context, long pushInformationId, int type) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("pushInformationId", pushInformationId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Any value other than 2 or 3 gets the coupon title, including a missing extra, which
        // defaults to 1.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "会员卡", this);
        } else if (type == 3) {
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "名片", this);
        } else {
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "优惠券", this);
        }

        pushInformationId = getIntent().getLongExtra("pushInformationId", 0);
    }

    @Override
    protected void initData() {
        super.initData();

        // The progress dialog is dismissed on every path: by the success branch before fillUI, or
        // by loadError for a code other than 1 or for a thrown error.
        showProgressDialog();
        // This relies on initWidget having already set pushInformationId.
        mSubscription = ApiRetrofit.getInstance().getPushInformation(pushInformationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // Only code 1 counts as success. Any other code is turned into a
                            // ServerException carrying the server's message and shown the same way
                            // as a network error.
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                fillUI(response.getData());
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        },
                        e -> {
                            loadError(e);
                        }
                );
    }

    private void fillUI(GetPushInformationResponse.DataBean data) {
        ImageLoader.loadImage(Glide.with(this), mIvLogo, data.getLogoUrl(), R.mipmap.widget_default_face);
        mTvShop.setText(data.getShopName());
        mTvTitle.setText(data.getExpandTitle());
        // The guid serves both as the QR code content and as the visible ticket number.
        mIvQrCode.setImageBitmap(QRCodeUtils.encodeAsBitmap(data.getGuid()));
        mTvId.setText("票券编号：" + data.getGuid());
        mTvCondition.setText(data.getRuleIntroduction());
        mTvAddress.setText(data.getShopAddress());
        // The validity is shown as permanent only when both dates are empty. Otherwise both dates
        // are formatted and joined with " - ", followed by the usable time.
        if (StringUtils.isEmpty(data.getStartDate()) && StringUtils.isEmpty(data.getEndDate())) {
            mTvDate.setText("使用期限：永久有效，" + data.getUsableTime());
        } else {
            mTvDate.setText(
                    "使用期限：" +
                    StringUtils.formatYearMonthDayNew(data.getStartDate()) +
                    " - " +
                    StringUtils.formatYearMonthDayNew(data.getEndDate()) +
                    "，" + data.getUsableTime()
            );
        }
    }

    /**
     * Closes the dialog, then shows the throwable's localized message in a failure toast.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late response from touching this activity's views after it has
        // been destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon_detail;
    }
}
