/*
 * Shows one message in detail. show() launches the screen for a result, passing the message id as
 * an extra. initData rejects a missing id, then shows a progress dialog and fetches the message on
 * the io scheduler, handling the reply on the main thread. A reply with code 1 fills the views;
 * any other code or an error only dismisses the dialog. onDestroy cancels a fetch still in flight.
 */
package com.pelnono.program.ui.user.activites;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetCommMessageResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    ImageView mIvAvatar;
    TextView mTvName;
    TextView mTvTitle;
    TextView mTvTime;
    TextView mTvContent;

    private Subscription mSubscription;

    /**
     * Started for a result with request code 99, which the caller can match in onActivityResult.
     */
    public static void show(Activity context, long commMessageId) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra("commMessageId", commMessageId);
        context.startActivityForResult(intent, 99);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "消息详情", this);
    }

    @Override protected void initData() {
        // A missing extra reads as 0, which closes the screen before any request is made.
        long commMessageId = getIntent().getLongExtra("commMessageId", 0);
        if (commMessageId == 0) {
            finish();
            return;
        }
        showProgressDialog();
        mSubscription = ApiRetrofit.getInstance()
                .getCommMessage(AccountHelper.getUserId(),commMessageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // Only code 1 counts as success; any other code is wrapped in a
                            // ServerException carrying the server's message.
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                fillUI(response.getData());
                            } else loadError(new ServerException(response.getMsg()));
                        },
                        throwable -> loadError(throwable)
                );
    }

    private void fillUI(GetCommMessageResponse.DataBean data) {
        ImageLoader.loadImage(Glide.with(this), mIvAvatar, data.getOrganLogo(), R.mipmap.widget_default_face);
        mTvName.setText(data.getOrganName());
        // The message date is shown as a relative "ago" string rather than a raw timestamp.
        mTvTime.setText(StringUtils.formatSomeAgo(data.getMessageDate()));
        mTvTitle.setText(data.getTitle());
        mTvContent.setText(data.getContent());
    }

    private void loadError(Throwable throwable) {
        // Failures only dismiss the dialog; the views keep their layout defaults.
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late reply from filling views of a destroyed screen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            // The top bar back button returns RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
