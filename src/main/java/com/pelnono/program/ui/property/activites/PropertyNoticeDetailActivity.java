/*
 * Shows one notice bill in detail and lets a user whose post type matches the bill's stage approve
 * or reject it. show passes the bill ID as an intent extra, and initData reads it back and fetches
 * the detail off the main thread. On success, fillUI writes the bill's text, status, attachments
 * and director comment into the bound views. The agree and disagree rows open ApproveActivity for
 * the same bill, and any load failure dismisses the progress dialog and shows a toast.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetNoticeBillDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.ExpandTextView;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 详情通知单
 *
 */

public class PropertyNoticeDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    TextView mTvTitle;
    StateView mStateView;
    TextView mTvKeyword;
    ExpandTextView mTvNotifyObject;
    TextView mTvDepartment;
    TextView mTvCreateTime;
    TextView mTvId;
    TextView mTvContent;
    PicturesLayout mLayoutFlow;
    LinearLayout mLlComment;
    TextView mTvComment;
    LinearLayout mBottomLayout;

    /**
     * Read from the launch intent in initData, where 0 means no ID was passed; onClick reuses it
     * to tell ApproveActivity which bill to act on.
     */
    private long mNoticeBillId;

    public static void show(Context context, long noticeBillId) {
        Intent intent = new Intent(context, PropertyNoticeDetailActivity.class);
        intent.putExtra("noticeBillId", noticeBillId);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,-1,"详情通知", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // getLongExtra falls back to 0 when the extra is missing, so a launch without show's extra
        // closes the screen before any request is made.
        mNoticeBillId = getIntent().getLongExtra("noticeBillId", 0);
        if (mNoticeBillId == 0) {
            finish();
            return;
        }
        showProgressDialog();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because fillUI and loadError touch views. Only code 1 counts as success; any other code
        // becomes a ServerException carrying the server's message, so both failure paths end in
        // loadError.
        ApiRetrofit.getInstance().getNoticeBillDetail(AccountHelper.getUserId(), mNoticeBillId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getNoticeBillDetailResponse -> {
                    if (getNoticeBillDetailResponse.getCode() == 1) {
                        dismissProgressDialog();
                        fillUI(getNoticeBillDetailResponse.getData());
                    } else {
                        loadError(new ServerException(getNoticeBillDetailResponse.getMsg()));
                    }
                },e -> loadError(e));
    }

    private void fillUI(GetNoticeBillDetailResponse.DataBean dataBean) {
        mTvTitle.setText(dataBean.getNoticeBill().getNoticeTitle());
        // Maps the numeric status to a badge style and label. For example, status 2 gives the
        // agree style with 主任待审批 and shows the approve/reject bar only when the user's post type
        // is 2. Any other status value leaves the StateView as it was.
        switch (dataBean.getNoticeBill().getStatus()) {
            case 0: // 待提交
                mStateView.setup(StateView.STATE_WAITING);
                mStateView.setText("待提交");
                break;
            case 1:
                mStateView.setup(StateView.STATE_WAITING);
                mStateView.setText("经理待审批");
                if (AccountHelper.getUser().getPostType() == 3) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mStateView.setup(StateView.STATE_AGREE);
                mStateView.setText("主任待审批");
                if (AccountHelper.getUser().getPostType() == 2) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mStateView.setup(StateView.STATE_DISAGREE);
                mStateView.setText("经理已拒绝");
                break;
            case 5:
                mStateView.setup(StateView.STATE_DISAGREE);
                mStateView.setText("主任已拒绝");
                break;
            case 4:
                mStateView.setup(StateView.STATE_AGREE);
                mStateView.setText("主任已同意");
                break;
        }
        mTvKeyword.setText(dataBean.getNoticeBill().getKeyword());
        // Joins the department, employee and customer names with no separator, replacing empty
        // ones with ""; for example "A", "", "C" gives "AC".
        StringBuffer buffer = new StringBuffer()
        .append(StringUtils.isEmpty(dataBean.getNoticeBill().getNoticeDeptName()) ? "" : dataBean.getNoticeBill().getNoticeDeptName())
        .append(StringUtils.isEmpty(dataBean.getNoticeBill().getNoticeEmpName()) ? "" : dataBean.getNoticeBill().getNoticeEmpName())
        .append(StringUtils.isEmpty(dataBean.getNoticeBill().getNoticeCusName()) ? "" : dataBean.getNoticeBill().getNoticeCusName());
        mTvNotifyObject.updateText(buffer.toString());
        mTvDepartment.setText(dataBean.getNoticeBill().getDeptName());
        mTvCreateTime.setText(dataBean.getNoticeBill().getCreateDate());
        mTvId.setText(dataBean.getNoticeBill().getGuid());
        mTvContent.setText(dataBean.getNoticeBill().getNoticeContent());
        // Each attachment path serves as both thumbnail and full image. With no attachments,
        // setImage is not called.
        if (dataBean.getAccessoryFiles() != null && dataBean.getAccessoryFiles().size() > 0) {
            Image[] images = new Image[dataBean.getAccessoryFiles().size()];
            for (int i = 0; i < dataBean.getAccessoryFiles().size(); i++) {
                String imagePath = dataBean.getAccessoryFiles().get(i).getPath();
                Image image = new Image();
                image.setThumb(imagePath);
                image.setHref(imagePath);
                images[i] = image;
            }
            mLayoutFlow.setImage(images);
        }
        // Only a null comment hides the block; an empty string still shows it with blank text.
        if (dataBean.getNoticeBill().getDirectorComment() != null) {
            mLlComment.setVisibility(View.VISIBLE);
            mTvComment.setText(dataBean.getNoticeBill().getDirectorComment());
        } else {
            mLlComment.setVisibility(View.GONE);
        }
    }

    private void loadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_property_notice_detail;
    }

    @Override
    public void onClick(View v) {
        // btn_left belongs to the top bar, whose listener is set to this activity in initWidget.
        // The two approval rows pass the same bill ID and trailing 3 and differ only in the
        // decision text.
        switch (v.getId()) {
            case R.id.ll_disagree:
                ApproveActivity.show(this, mNoticeBillId, "不同意", 3);
                break;
            case R.id.ll_agree:
                ApproveActivity.show(this, mNoticeBillId, "同意", 3);
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the detail screen when a child started with request code 1 returns RESULT_OK;
        // other codes and cancelled results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
