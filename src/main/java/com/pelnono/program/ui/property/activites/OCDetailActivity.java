/*
 * Shows one report's detail screen. The id passed in the launching intent is sent with the current
 * user id to the ocDetail endpoint, and the reply fills the text views, status badge, attachment
 * images and reply section. The request runs on the IO scheduler and its result is delivered on
 * the main thread, where a response code of 1 leads to fillUI and any other code or an error leads
 * to loadError. mEmptyLayout covers the screen while loading, switches to the network error state
 * on failure, and acts as a retry button that repeats the same request with the stored mId.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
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
import com.pelnono.program.model.response.OCDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OCDetailActivity extends BaseTitleActivity implements View.OnClickListener{
    /**
     * These view fields are package-private and left unset here; the generated binder assigns them
     * after the layout is inflated and clears them on unbind.
     */
    TextView mTvTitle;
    TextView mTvOrganization;
    TextView mTvUserName;
    TextView mTvStartDate;
    TextView mTvEndDate;
    TextView mTvCreateDate;
    TextView mTvId;
    TextView mTvContent;
    PicturesLayout mLayoutFlow;
    PicturesLayout mLayoutFlow2;
    StateView mStateView;
    LinearLayout mLlComment;
    TextView mTvComment;
    EmptyLayout mEmptyLayout;

    /**
     * Report id read from the "id" extra in initData; zero means no id was supplied, and the
     * screen closes.
     */
    private long mId;

    /**
     * Puts the id under the "id" key, which initData reads back.
     */
    public static void show(Context context, long id) {
        Intent intent = new Intent(context, OCDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // The back icon's click is routed to this activity's onClick, where btn_left finishes the
        // screen.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "财务送批详情", this);
        // Tapping the empty/error layout retries: it shows the loading state again and repeats
        // initData's request, reading mId at tap time so it uses the id initData stored.
        mEmptyLayout.setOnLayoutClickListener(view -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            ApiRetrofit.getInstance().ocDetail(AccountHelper.getUserId(), mId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ocDetailResponse -> {
                        // Code 1 is the only success value; any other code carries the server
                        // message into a ServerException, so both failure paths end in loadError.
                        if (ocDetailResponse.getCode() == 1) {
                            fillUI(ocDetailResponse.getData());
                        } else {
                            loadError(new ServerException(ocDetailResponse.getMsg()));
                        }
                    }, throwable -> {
                        loadError(throwable);
                    });
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra yields the default 0, which counts as invalid: the activity finishes and
        // makes no request.
        mId = intent.getLongExtra("id", 0);
        if (mId == 0) {
            finish();
            return;
        }
        // The loading overlay goes up before the request and stays until fillUI or loadError
        // replaces it.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().ocDetail(AccountHelper.getUserId(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ocDetailResponse -> {
                    if (ocDetailResponse.getCode() == 1) {
                        fillUI(ocDetailResponse.getData());
                    } else {
                        loadError(new ServerException(ocDetailResponse.getMsg()));
                    }
                }, throwable -> {
                    loadError(throwable);
                });
    }

    /**
     * Copies one DataBean into the views on the main thread. Start and end dates go through
     * StringUtils.formatYearMonthDayNew, while the creation time is shown as received.
     */
    private void fillUI(OCDetailResponse.DataBean data) {
        mTvTitle.setText(data.getOcReport().getTitle());
        mTvOrganization.setText(data.getOcReport().getInfo().getOrganName());
        mTvUserName.setText(data.getOcReport().getInfo().getName());
        mTvStartDate.setText(StringUtils.formatYearMonthDayNew(data.getOcReport().getStartTime()));
        mTvEndDate.setText(StringUtils.formatYearMonthDayNew(data.getOcReport().getEndTime()));
        mTvCreateDate.setText(data.getOcReport().getCreateTime());
        mTvId.setText(data.getOcReport().getGuid());
        mTvContent.setText(data.getOcReport().getContent());
        int status = data.getOcReport().getStatus();
        // Status 0, 1 and 2 map to the disagree, agree and waiting badges; any other value leaves
        // StateView as the layout set it.
        switch (status) {
            case 0:
                mStateView.setup(StateView.STATE_DISAGREE);
                break;
            case 1:
                mStateView.setup(StateView.STATE_AGREE);
                break;
            case 2:
                mStateView.setup(StateView.STATE_WAITING);
                break;
        }
        List<OCDetailResponse.DataBean.CommAccessoryListBean> commAccessoryList = data.getCommAccessoryList();
        // Each attachment path is used as both thumbnail and full-size link, so a list of three
        // entries yields a three-element Image array; a null or empty list leaves mLayoutFlow
        // untouched.
        if (!(commAccessoryList == null || commAccessoryList.size() <= 0)) {
            Image[] images = new Image[data.getCommAccessoryList().size()];
            for (int i = 0; i < data.getCommAccessoryList().size(); i++) {
                String path = data.getCommAccessoryList().get(i).getPath();
                com.pelnono.program.model.Image ima = new com.pelnono.program.model.Image();
                ima.setThumb(path);
                ima.setHref(path);
                images[i] = ima;
            }
            mLayoutFlow.setImage(images);
        }
        // A non-empty reply shows the comment container and its text. An empty reply hides only
        // the text view, so mLlComment keeps its layout visibility unless the reply images below
        // make it visible.
        if (!TextUtils.isEmpty(data.getOcReport().getReply())) {
            mLlComment.setVisibility(View.VISIBLE);
            mTvComment.setVisibility(View.VISIBLE);
            mTvComment.setText(data.getOcReport().getReply());
        } else {
            mTvComment.setVisibility(View.GONE);
        }
        // Reply attachments alone are enough to show the comment container; they are turned into
        // the second picture grid the same way as above.
        if (data.getReplyAccessoryList() != null && data.getReplyAccessoryList().size() > 0) {
            mLlComment.setVisibility(View.VISIBLE);
            Image[] images = new Image[data.getReplyAccessoryList().size()];
            for (int i = 0; i < data.getReplyAccessoryList().size(); i++) {
                String path = data.getReplyAccessoryList().get(i).getPath();
                com.pelnono.program.model.Image ima = new com.pelnono.program.model.Image();
                ima.setThumb(path);
                ima.setHref(path);
                images[i] = ima;
            }
            mLayoutFlow2.setImage(images);
        }
        // Removes the loading overlay once every field is filled.
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Every failure ends in the same network error state, whether it is a server code other than 1
     * or a thrown error; the throwable's details are not shown, and tapping the layout retries.
     */
    private void loadError(Throwable throwable) {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK closes this detail screen too; other results
        // are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_oc_detail;
    }

}
