/*
 * Shows one meeting-summary row received as the "info" intent extra and lets the user jump to the
 * order it links to. show() packs the row into the intent and starts the screen. initData reads
 * the row back, closing the screen if it is missing, and fills the labels. Rows whose value is
 * empty are hidden. onClick handles the back button and the look button, which passes the row's
 * task bill id to OrderDetailActivity.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetMeetSummyBillResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.util.StringUtils;

public class MMItemDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * This class's name is passed to OrderDetailActivity as the caller, together with the task
     * bill id.
     */
    private final String mClassName = getClass().getName();
    @Bind(R.id.tv_spokesman)
    TextView mTvSpokesman;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.ll_executor)
    LinearLayout mLlExecutor;
    @Bind(R.id.tv_executor)
    TextView mTvExecutor;
    @Bind(R.id.ll_date)
    LinearLayout mLlDate;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.ll_verifier)
    LinearLayout mLlVerifier;
    @Bind(R.id.tv_verifer)
    TextView mTvValidity;
    @Bind(R.id.ll_complete)
    LinearLayout mLlComplete;
    @Bind(R.id.tv_complete)
    TextView mTvComplete;
    @Bind(R.id.btnLook)
    Button mBtnLook;

    public static void show(Context context, GetMeetSummyBillResponse.DataBean.MeetingSummaryBillRowsBean bean) {
        Intent intent = new Intent(context, MMItemDetailActivity.class);
        // The key "info" must match the one initData reads with getSerializableExtra.
        intent.putExtra("info", bean);
        context.startActivity(intent);
    }

    /**
     * This stays null until initData runs. onClick reads the task bill id from it.
     */
    private GetMeetSummyBillResponse.DataBean.MeetingSummaryBillRowsBean mInfo;

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this as the listener sends the left button's clicks to onClick, where btn_left
        // closes the screen.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "会议纪要表", this);
    }

    @Override
    protected void initData() {
        super.initData();
        mInfo = (GetMeetSummyBillResponse.DataBean.MeetingSummaryBillRowsBean) getIntent().getSerializableExtra("info");
        // Without a row there is nothing to show, so the screen closes and returns before any
        // getter is called on null.
        if (mInfo == null) {
            finish();
            return;
        }
        mTvSpokesman.setText(mInfo.getSpokesmanName());
        mTvContent.setText(mInfo.getContent());
        // The verifier, deadline and executor rows follow the same rule: an empty value hides the
        // whole row, and otherwise the row is shown with the value. For example, a row with no
        // deadline shows no date line.
        if (StringUtils.isEmpty(mInfo.getVerifierName())) {
            mLlVerifier.setVisibility(View.GONE);
        } else {
            mLlVerifier.setVisibility(View.VISIBLE);
            mTvValidity.setText(mInfo.getVerifierName());
        }
        if (StringUtils.isEmpty(mInfo.getDeadline())) {
            mLlDate.setVisibility(View.GONE);
        } else {
            mLlDate.setVisibility(View.VISIBLE);
            mTvDate.setText(mInfo.getDeadline());
        }
        if (StringUtils.isEmpty(mInfo.getExecutorName())) {
            mLlExecutor.setVisibility(View.GONE);
        } else {
            mLlExecutor.setVisibility(View.VISIBLE);
            mTvExecutor.setText(mInfo.getExecutorName());
        }
        // The completion value is shown with a percent sign, so 60 displays as "60%".
        mTvComplete.setText(mInfo.getCompletion() + "%");

        // An isEnable of 1 shows both the look button and the completion row. Any other value
        // hides both.
        if (mInfo.getIsEnable() == 1) {
            mBtnLook.setVisibility(View.VISIBLE);
        } else {
            mBtnLook.setVisibility(View.GONE);
        }
        if (mInfo.getIsEnable() == 1) {
            mLlComplete.setVisibility(View.VISIBLE);
        } else {
            mLlComplete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btnLook:
                // The task bill id and this class name are handed to the order detail screen.
                OrderDetailActivity.show(this, mInfo.getTaskBillId(), mClassName);
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mm_item_detail;
    }
}
