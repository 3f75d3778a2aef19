/*
 * Shows one work-report entry read-only: show packs the entry and a time string into the Intent,
 * and initWidget unpacks them into the text views. The views are the fields that
 * ReportItemDetailActivity$$ViewBinder fills. The top bar's back button calls onClick, which
 * closes the screen.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.request.AddWorkReportRequest;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class ReportItemDetailActivity extends BaseTitleActivity implements View.OnClickListener {


    TextView mTvUserName;
    TextView mTvDate;
    TextView mTvProgress;
    TextView mTvContent;
    TextView mTvMeasure;

    /**
     * The extra keys "info" and "time" must match the ones initWidget reads. The entry travels as
     * a Serializable extra, so the screen gets a deserialized copy.
     */
    public static void show(Context context, AddWorkReportRequest.ReportDetailListBean info, String time) {
        Intent intent = new Intent(context, ReportItemDetailActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AddWorkReportRequest.ReportDetailListBean info = (AddWorkReportRequest.ReportDetailListBean) getIntent().getSerializableExtra("info");
        String time = getIntent().getStringExtra("time");
        // Without an entry there is nothing to show, so the screen closes before the top bar or
        // any text is set.
        if (info == null) {
            finish();
            return;
        }
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "工作详情", this);
        mTvUserName.setText(info.getExecutorName());
        // Progress is shown as a percentage, e.g. 60 becomes "60%".
        mTvProgress.setText(info.getProgress() + "%");
        mTvDate.setText(time);
        mTvContent.setText(info.getWorkContent());
        mTvMeasure.setText(info.getWorkMeasure());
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
    protected int getContentLayoutId() {
        return R.layout.activity_report_item;
    }
}
