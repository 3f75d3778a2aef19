/*
 * Shows one item's detail screen and lets the viewer answer it. initData reads the id from the
 * intent and requests the detail on the IO scheduler with the current user id. On the main thread
 * it passes a response with code 1 to fillUI, which fills the text, status, attachment images and
 * the two comment sections. The subscription is kept so onDestroy can cancel a request still in
 * flight. The agree and disagree buttons open ApproveActivity for this id, and a result with
 * request code 1 and RESULT_OK closes the screen.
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
import com.pelnono.program.model.response.GetOtherRBDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherRBDetailActivity extends BaseTitleActivity implements View.OnClickListener{
    TextView mTvTitle;
    StateView mStateView;
    TextView mTvKeyword;
    TextView mTvCategory;
    TextView mTvDepartment;
    TextView mTvUserName;
    TextView mTvDate;
    TextView mTvId;
    TextView mTvContent;
    PicturesLayout mLayoutFlow;
    LinearLayout mLlManageComment;
    TextView mTvManageComment;
    LinearLayout mLlDirectorComment;
    TextView mTvDirectorComment;
    LinearLayout mBottomLayout;

    /**
     * Id read from the "otherReportBillId" extra; 0 means none was passed.
     */
    private long otherReportBillId;
    private Subscription mSubscription;

    /**
     * Stores the id under the same key that initData reads.
     */
    public static void show(Context context, long id) {
        Intent intent = new Intent(context, OtherRBDetailActivity.class);
        intent.putExtra("otherReportBillId", id);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "汇报详情", this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        otherReportBillId = intent.getLongExtra("otherReportBillId", 0);
        // The default 0 for a missing extra makes the screen finish before any request is sent.
        if (otherReportBillId == 0) {
            finish();
            return;
        }
        // Kept so onDestroy can unsubscribe; otherwise a late response could call fillUI on the
        // views of a destroyed activity.
        mSubscription = ApiRetrofit.getInstance().getOtherRBDetaiil(AccountHelper.getUserId(), otherReportBillId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getOtherRBDetailResponse -> {
                    // Only code 1 fills the screen; other codes and errors leave the views as laid
                    // out, with no error message.
                    if (getOtherRBDetailResponse.getCode() == 1) {
                        fillUI(getOtherRBDetailResponse.getData());
                    }
                }, throwable -> {
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops delivery of any pending response; the
        // isUnsubscribed check skips a subscription that has already ended.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void fillUI(GetOtherRBDetailResponse.DataBean data) {
        mTvTitle.setText(data.getOtherReportBill().getReportTitle());
        int status = data.getOtherReportBill().getStatus();
        // Status codes here differ from OCDetailActivity: 1 is waiting, 2 agree and 3 disagree,
        // and other values leave StateView unchanged. Only a waiting report with a non-null task
        // list shows the bottom answer bar, and an empty but non-null list still shows it.
        switch (status) {
            case 1:
                mStateView.setup(StateView.STATE_WAITING);
                if(data.getTasks() != null){
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mStateView.setup(StateView.STATE_AGREE);
                break;
            case 3:
                mStateView.setup(StateView.STATE_DISAGREE);
                break;
        }
        mTvKeyword.setText(data.getOtherReportBill().getReportKeyword());
        mTvCategory.setText(data.getOtherReportBill().getReportTypeName());
        mTvDepartment.setText(data.getOtherReportBill().getDeptName());
        mTvUserName.setText(data.getOtherReportBill().getUserName());
        mTvDate.setText(data.getOtherReportBill().getCreateDate());
        mTvId.setText(data.getOtherReportBill().getGuid());
        mTvContent.setText(data.getOtherReportBill().getReportContent());
        // Each attachment path serves as both thumbnail and link; a null or empty list leaves the
        // picture grid unset.
        if (!(data.getCommAccessoryList() == null || data.getCommAccessoryList().size() <= 0)) {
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
        // Each comment section is shown only when its text is non-empty and hidden otherwise, so a
        // null comment and an empty one both hide it.
        if (!TextUtils.isEmpty(data.getOtherReportBill().getManageComment())) {
            mLlManageComment.setVisibility(View.VISIBLE);
            mTvManageComment.setText(data.getOtherReportBill().getManageComment());
        } else {
            mLlManageComment.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getOtherReportBill().getDirectorComment())) {
            mLlDirectorComment.setVisibility(View.VISIBLE);
            mTvDirectorComment.setText(data.getOtherReportBill().getDirectorComment());
        } else {
            mLlDirectorComment.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon registered in initWidget finishes the screen.
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_disagree:
                // Both answers pass this id, a label for the choice and the value 2 to
                // ApproveActivity; only the label differs between agree and disagree.
                ApproveActivity.show(OtherRBDetailActivity.this, otherReportBillId, "不同意", 2);
                break;
            case R.id.ll_agree:
                ApproveActivity.show(OtherRBDetailActivity.this, otherReportBillId, "同意", 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK closes this screen; other results leave it
        // open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rb_detail;
    }
}
