/*
 * Shows the details of one monthly plan entry passed in through the intent: content, month, time,
 * user name and progress. show stores the entry under the key info. initWidget sets up the top bar
 * with this activity as its listener, and initData reads the entry back and writes its values into
 * the bound text views.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetPlanResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import butterknife.Bind;

public class PlanDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context, GetPlanResponse.DataBean.MonthlyPlanListBean info) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "详情", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Unlike OrderProgressActivity, this method does not check the entry for null, so the
        // screen has to be started through show with a non-null entry.
        GetPlanResponse.DataBean.MonthlyPlanListBean info = (GetPlanResponse.DataBean.MonthlyPlanListBean) getIntent().getSerializableExtra("info");

        mTvContent.setText(info.getContent());
        // Month and progress get a literal suffix appended, so a month of 3 and a progress of 75
        // show as 3月 and 75%. Appending the empty string makes the time a String, so setText never
        // treats a numeric time as a resource id.
        mTvDate.setText(info.getMonth() + "月");
        mTvTime.setText(info.getTime() + "");
        mTvUserName.setText(info.getUserName());
        mTvProgress.setText(info.getProgress()+"%");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plan_detail;
    }

    @Override
    public void onClick(View v) {
        // Only btn_left is handled, and it closes the screen.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Bind(R.id.tv_content)
    TextView mTvContent;

    @Bind(R.id.tv_date)
    TextView mTvDate;

    @Bind(R.id.tv_username)
    TextView mTvUserName;

    @Bind(R.id.tv_time)
    TextView mTvTime;

    @Bind(R.id.tv_progress)
    TextView mTvProgress;

}
