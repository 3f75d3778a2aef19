/*
 * Shows the detail of one record fetched by id and lets the user open an approval screen for it.
 * show starts the screen with the id as an extra. initData reads the id, shows a loading state and
 * requests the detail from ApiRetrofit on an IO thread, handling the reply on the main thread. A
 * reply with code 1 goes to fillUI, which fills the views and hides the loading layout; any other
 * reply or an error goes to loadError. Tapping the error layout repeats the request, and an OK
 * result from a child screen is passed back to this screen's caller.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.PasaDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 采购申请详情
 */

public class PasaDetailActivity extends BaseTitleActivity implements View.OnClickListener {


    TextView mTvTitle;
    TextView mTvCategory;
    TextView mTvUserName;
    TextView mTvStartDate;
    TextView mTvEndDate;
    TextView mTvCreateDate;
    TextView mTvId;
    TextView mTvContent;
    PicturesLayout mLayoutFlow;
    StateView mStateView;
    LinearLayout mLlComment;
    TextView mTvComment;
    LinearLayout mBottomLayout;
    EmptyLayout mEmptyLayout;
    /**
     * Record id taken from the launching intent. A value of 0 means no id was passed, and initData
     * closes the screen.
     */
    private long mId;
    /**
     * Holds only the first load's request so that onDestroy can cancel it.
     */
    private Subscription mSubscription;

    /**
     * The id is stored under the key "id" that initData reads, and the screen is started for a
     * result with request code 1.
     */
    public static void show(Activity activity, long id) {
        Intent intent = new Intent(activity, PasaDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "详情", this);
        // Tapping the error layout reloads: it shows the loading state again and sends the same
        // request as initData.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            ApiRetrofit.getInstance()
                    .pasaDetail(AccountHelper.getUserId(), mId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pasaDetailResponse -> {
                        // Only code 1 counts as success. Any other code becomes a ServerException
                        // that carries the server's message.
                        if (pasaDetailResponse.getCode() == 1) {
                            fillUI(pasaDetailResponse.getData());
                        } else {
                            loadError(new ServerException(pasaDetailResponse.getMsg()));
                        }
                    }, e -> loadError(e));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // getLongExtra returns the default 0 when the extra is missing, which is treated as having
        // no record to show.
        mId = getIntent().getLongExtra("id", 0);
        if (mId == 0) {
            finish();
            return;
        }
        // The loading state stays up until fillUI hides it or loadError replaces it.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        mSubscription = ApiRetrofit.getInstance()
                .pasaDetail(AccountHelper.getUserId(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pasaDetailResponse -> {
                    if (pasaDetailResponse.getCode() == 1) {
                        fillUI(pasaDetailResponse.getData());
                    } else {
                        loadError(new ServerException(pasaDetailResponse.getMsg()));
                    }

                }, e -> loadError(e));

    }

    private void fillUI(PasaDetailResponse.DataBean data) {
        mTvTitle.setText(data.getPasa().getTitle());
        // A type of 1 selects the first label; every other type value shows the second.
        mTvCategory.setText(data.getPasa().getType() == 1 ? "采购" : "供应");
        mTvUserName.setText(data.getPasa().getUserInfo().getName());
        mTvStartDate.setText(data.getPasa().getStartTime());
        mTvEndDate.setText(data.getPasa().getCompletionDate());
        mTvCreateDate.setText(data.getPasa().getCreateTime());
        mTvId.setText(data.getPasa().getGuid());
        mTvContent.setText(data.getPasa().getDetail());

        // Status 4, 3, 5 and 2 map to agree, waiting, disagree and draft. Any other value leaves
        // the state view as it was.
        switch (data.getPasa().getStatus()) {
            case 4:
                mStateView.setup(StateView.STATE_AGREE);
                break;
            case 3:
                mStateView.setup(StateView.STATE_WAITING);
                //有任务时显示底部按钮
                if (data.getTasks() != null) {
                    mBottomLayout.setVisibility(View.VISIBLE);

                }
                break;
            case 5:
                mStateView.setup(StateView.STATE_DISAGREE);
                break;
            case 2:
                mStateView.setup(StateView.STATE_DRAFT);
                break;

        }

        // Each attachment path serves as both thumbnail and full-size link. For example, three
        // attachments give a three-element Image array in the same order. A null or empty list
        // leaves the picture layout untouched.
        if (data.getCommAccessoryList() != null && data.getCommAccessoryList().size() > 0) {
            Image[] mImages = new Image[data.getCommAccessoryList().size()];
            for (int i = 0; i < data.getCommAccessoryList().size(); i++) {
                String url = data.getCommAccessoryList().get(i).getPath();
                Image image = new Image();
                image.setThumb(url);
                image.setHref(url);

                mImages[i] = image;
            }
            mLayoutFlow.setImage(mImages);
        }

        // The comment row is set to GONE when there is no approval text, so a reload also hides an
        // earlier comment.
        if (data.getPasa().getApprovalInfo() != null) {
            mLlComment.setVisibility(View.VISIBLE);
            mTvComment.setText(data.getPasa().getApprovalInfo());
        } else {
            mLlComment.setVisibility(View.GONE);
        }
        // Hiding the overlay last reveals the content only after every view has been filled.
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    private void loadError(Throwable e) {
        // The throwable is not used, so server rejections and network failures show the same error
        // state, which the user can tap to retry.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_disagree:
                // Both rows open ApproveActivity with this record's id, a label for the chosen
                // decision and the value 4.
                ApproveActivity.show(this, mId, "不同意",4);
                break;
            case R.id.ll_agree:
                ApproveActivity.show(this, mId, "同意",4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with request code 1 is passed on to this screen's caller, and the detail
        // screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the first load before teardown so that its callbacks are not delivered to a
        // destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_purchase_detail;
    }
}
