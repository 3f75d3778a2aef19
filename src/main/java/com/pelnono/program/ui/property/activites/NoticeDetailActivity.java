/*
 * Loads one property notice by id and shows its title, keyword, organisation, content, date, guid
 * and attached images. The empty layout switches between a loading, an error and a hidden state.
 * initData reads the id, starts the request and shows the loading state; fillUI or loadError ends
 * it, and tapping the error layout runs the same request again. The latest request is kept in
 * mSubscription and cancelled in onDestroy. The right title button opens the forward screen, and a
 * successful result with request code 1 closes this screen.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetNoticeDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.select.RelayActivity;
import com.pelnono.program.widget.PicturesLayout;

import butterknife.Bind;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通知详情
 */

public class NoticeDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tvKeyword)
    TextView mTvKeyword;
    @Bind(R.id.tvCompany)
    TextView mTvCompany;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tvCreateDate)
    TextView mTvDate;
    @Bind(R.id.fl_image)
    PicturesLayout mLayoutFlow;
    @Bind(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.tvId)
    TextView mTvId;
    /**
     * 0 doubles as the missing-id marker, so a notice whose id is 0 cannot be opened.
     */
    private long propertyNoticeId;
    /**
     * Holds only the latest request; a retry replaces it, so onDestroy cancels only that one.
     */
    private Subscription mSubscription;

    public static void show(Context context, long propertyNoticeId) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("propertyNoticeId", propertyNoticeId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "转发", "通知详情", this);

        // Retry path: sets the loading state and repeats the request from initData with the same
        // user, organisation and notice id.
        mEmptyLayout.setOnLayoutClickListener(view -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            mSubscription = ApiRetrofit.getInstance()
                    .getNoticeDetail(AccountHelper.getUserId(), AccountHelper.getOrganizationId(),
                            AccountHelper.getUser().getOrganType(), propertyNoticeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            fillUI(response.getData());
                        } else {
                            loadError(new ServerException(response.getMsg()));
                        }

                    }, e -> loadError(e));

        });
    }

    @Override
    protected void initData() {
        super.initData();
        propertyNoticeId = getIntent().getLongExtra("propertyNoticeId", 0);
        // Returns early so no request is made for a missing id.
        if (propertyNoticeId == 0) {
            finish();
            return;
        }
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mSubscription = ApiRetrofit.getInstance()
                .getNoticeDetail(AccountHelper.getUserId(), AccountHelper.getOrganizationId(),
                        AccountHelper.getUser().getOrganType(), propertyNoticeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        fillUI(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }

                }, e -> loadError(e));
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so its callback cannot reach the views of a destroyed screen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under request code 1 closes this screen as well; other codes and results are
        // ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void fillUI(GetNoticeDetailResponse.DataBean data) {
        mTvTitle.setText(data.getTitle());
        mTvKeyword.setText(data.getKeyword());
        mTvCompany.setText(data.getOrganName());
        mTvContent.setText(data.getNoticeContent());
        mTvDate.setText(data.getCreateDate());
        mTvId.setText(data.getGuid());

        // Images are set only when there is at least one attachment. For example, three paths give
        // a three-item array, and each path is used as both thumbnail and link.
        if (data.getCommAccessoryList() != null && data.getCommAccessoryList().size() > 0) {
            Image[] images = new Image[data.getCommAccessoryList().size()];
            for (int i = 0; i < data.getCommAccessoryList().size(); i++) {
                String url = data.getCommAccessoryList().get(i).getPath();
                Image img = new Image();
                img.setThumb(url);
                img.setHref(url);
                images[i] = img;
            }
            mLayoutFlow.setImage(images);
        }

        // The layout is hidden only after every field is filled.
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

    }

    private void loadError(Throwable e) {
        // Shows the error state; the click listener set in initWidget then retries.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right: //转发
                // Passes the notice id and 2 to the forward screen.
                RelayActivity.show(NoticeDetailActivity.this, propertyNoticeId, 2);
                break;
        }
    }


}
