/*
 * Shows one property inspection record fetched from the server by id, and lets users with post
 * type 2 forward or report it. show puts the id in the launch intent, and initData reads it back
 * and closes the screen when it is missing. onResume requests the record on an IO thread and hands
 * the result, on the main thread, to fillUI or loadError. The empty layout works as a loading and
 * error overlay: it shows loading before each request and an error on failure, and tapping it
 * repeats the request.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetExamineDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.select.RelayActivity;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：物业 巡查--- 巡查详情，汇报/详情转发
 */
public class PropertyExamineDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Inspection record id from the launch intent; 0 means none was given.
     */
    private long propertyExamineId;

    /**
     * The extra key here must match the one read in initData, or the id arrives as 0 and the
     * screen closes.
     */
    public static void show(Context context, long propertyExamineId) {
        Intent intent = new Intent(context, PropertyExamineDetailActivity.class);
        intent.putExtra("propertyExamineId", propertyExamineId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_property_examine_detail;
    }

    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvExamineObjName;
    TextView mTvExamineDate;
    TextView mTvExamineLead;
    TextView mTvExamineMemberName;
    TextView mTvUserName;
    TextView mTvCreateDate;
    TextView mTvId;
    StateView mStateView;
    PicturesLayout mLayoutFlow;
    PicturesLayout mLayoutFlow2;
    LinearLayout mLlComment;
    TextView mTvComment;
    EmptyLayout mEmptyLayout;
    LinearLayout mLlBottom;

    @Override
    protected void initWidget() {
        // This activity is passed as the title bar listener; onClick handles btn_left by
        // finishing.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "稽查详情", this);

        // Retry on tap: repeats onResume's request with the same account values and the same
        // success and failure handling.
        mEmptyLayout.setOnLayoutClickListener(view -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            long postId = AccountHelper.getUserId();
            long organId = AccountHelper.getOrganizationId();
            int organType = AccountHelper.getUser().getOrganType();
            ApiRetrofit.getInstance().getExamineDetail(postId, organId, organType, propertyExamineId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            fillUI(response.getData());
                        } else {
                            ServerException se = new ServerException(response.getMsg());
                            loadError(se);
                        }
                    }, PropertyExamineDetailActivity.this::loadError);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra reads as 0L, which counts as no record, so the screen finishes instead
        // of loading.
        propertyExamineId = getIntent().getLongExtra("propertyExamineId", 0L);
        if (propertyExamineId == 0L) {
            finish();
            return;
        }
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from the forward or report screens shows the
        // record's current state.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String token = AccountHelper.getToken();
        long postId = AccountHelper.getUserId();
        long organId = AccountHelper.getOrganizationId();
        int organType = AccountHelper.getUser().getOrganType();
        // The request runs on the IO scheduler and its result is observed on the main thread,
        // because fillUI and loadError change views.
        ApiRetrofit.getInstance().getExamineDetail(postId, organId, organType, propertyExamineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 1 counts as success. Any other code turns the server message into
                    // a ServerException, so it takes the same path as a network failure.
                    if (response.getCode() == 1) {
                        fillUI(response.getData());
                    } else {
                        ServerException se = new ServerException(response.getMsg());
                        loadError(se);
                    }
                }, PropertyExamineDetailActivity.this::loadError);
    }

    /**
     * Copies the record into the views, sets the status badge and bottom actions, and builds the
     * picture grids. The overlay is hidden last, so the screen appears fully filled.
     */
    private void fillUI(GetExamineDetailResponse.DataBean bean) {
        mTvTitle.setText(bean.getTitle());
        mTvExamineObjName.setText(bean.getExamineObjName());
        mTvExamineDate.setText(bean.getExamineDate());
        mTvExamineLead.setText(bean.getExamineLead());
        mTvExamineMemberName.setText(bean.getExamineMember());
        mTvUserName.setText(bean.getUserName());
        mTvCreateDate.setText(bean.getCreateDate());
        mTvId.setText(String.valueOf(bean.getGuid()));
        mTvContent.setText(bean.getContent());
        // Status 5, 2 and 4 map to waiting-for-reply, replied and unread. Any other value leaves
        // the badge and bottom bar as they were.
        switch (bean.getStatus()) {
            case 5:
                mStateView.setup(StateView.STATE_WAIT4REPLY);
                // The bar shows only for post type 2; for example, status 5 with post type 1 hides
                // it.
                if (AccountHelper.getUser().getPostType() == 2) {
                    mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    mLlBottom.setVisibility(View.GONE);
                }
                break;
            // Replied records never show the bar, whatever the post type.
            case 2:
                mStateView.setup(StateView.STATE_REPLIED);
                mLlBottom.setVisibility(View.GONE);
                break;
            case 4:
                mStateView.setup(StateView.STATE_UNREAD);
                mLlBottom.setVisibility(View.VISIBLE);
                if (AccountHelper.getUser().getPostType() == 2) {
                    mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    mLlBottom.setVisibility(View.GONE);
                }
                break;
        }
        // Each attachment path becomes an Image used as both thumbnail and full link, so three
        // paths give a three-element array. A null or empty list leaves this grid untouched.
        if (bean.getAccessoryList() != null && bean.getAccessoryList().size() > 0) {
            Image[] images = new Image[bean.getAccessoryList().size()];
            for (int i = 0; i < bean.getAccessoryList().size(); i++) {
                String path = bean.getAccessoryList().get(i).getPath();
                Image image = new Image();
                image.setThumb(path);
                image.setHref(path);
                images[i] = image;
            }
            mLayoutFlow.setImage(images);
        }

        // The reply block appears only when there is comment text. Reply pictures are added only
        // inside this branch, so pictures without a comment are not shown.
        if (!TextUtils.isEmpty(bean.getImproveComment())) {
            mLlComment.setVisibility(View.VISIBLE);
            mTvComment.setText(bean.getImproveComment());
            if (bean.getReplyAccessoryList() != null && bean.getReplyAccessoryList().size() > 0) {
                mLlComment.setVisibility(View.VISIBLE);
                Image[] images = new Image[bean.getReplyAccessoryList().size()];
                for (int i = 0; i < bean.getReplyAccessoryList().size(); i++) {
                    String path = bean.getReplyAccessoryList().get(i).getPath();
                    Image image = new Image();
                    image.setThumb(path);
                    image.setHref(path);
                    images[i] = image;
                }
                mLayoutFlow2.setImage(images);
            }
        } else {
            mTvComment.setVisibility(View.GONE);
        }
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * The cause is not inspected: server rejections and network errors show the same error
     * overlay, which the tap listener from initWidget turns into a retry.
     */
    private void loadError(Throwable e) {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onClick(View view) {
        // The back button and both bottom actions share this dispatch by view id.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_forward:
                //转发
                RelayActivity.show(this, propertyExamineId, 1);
                break;
            case R.id.ll_reported://上报
                ManageReportActivity.show(this, propertyExamineId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when request code 1 returns RESULT_OK. Other results leave it
        // open, and onResume reloads it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
