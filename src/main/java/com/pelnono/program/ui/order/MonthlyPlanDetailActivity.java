/*
 * Shows a single task item handed over from the monthly plan list. show stores the item in the
 * intent as a serializable extra, initWidget sets a title bar with only a back button, and
 * initData reads the extra back and fills the five text views.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetNmPlanResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class MonthlyPlanDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    TextView mTvContent;
    TextView mTvDesc;
    TextView mTvDate;
    TextView mTvUserName;
    TextView mTvProgress;

    public static void show(Context context, GetNmPlanResponse.DataBean.ListBean info) {
        Intent intent = new Intent(context, MonthlyPlanDetailActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_monthly_plan_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "详情", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is read without a null check, so this screen must be started through show with
        // a non-null item.
        GetNmPlanResponse.DataBean.ListBean info = (GetNmPlanResponse.DataBean.ListBean) getIntent().getSerializableExtra("info");
        mTvContent.setText(info.getTaskName());
        mTvDesc.setText(info.getTaskDetail());
        mTvDate.setText(info.getCreateDate());
        // Only the first executor's name is shown, so the item must carry at least one executor.
        // Progress is shown as a bare percentage; for example, 40 becomes "40%".
        mTvUserName.setText(info.getExecutorInfo().get(0).getName());
        mTvProgress.setText(info.getProgress() + "%");
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

}
