/*
 * Read-only detail screen for one work-report entry. Both show overloads start it for a result
 * with a type, and one also passes a serialized report detail. initWidget closes the screen when
 * no type was given and hides the user, tip, progress and date views. initData then fills the job
 * content from the detail if one was passed. Only the back button is handled.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.request.AddWorkReportRequest;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddReportActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request codes given to startActivityForResult: the type-only show uses REQUEST_ADD_DAY, and
     * the show that passes a detail uses REQUEST_UPDATE_DAY.
     */
    public static final int REQUEST_ADD_DAY = 1001;
    public static final int REQUEST_UPDATE_DAY = 1002;
    /**
     * Read from the type extra; a missing extra reads as 0, which closes the screen.
     */
    private int mType;

    TextView mEtJobContent;
    EditText mEtMeasureInfo;
    LinearLayout mLlDate;
    LinearLayout ll_user;
    TextView mTvStartDate;
    TextView mTvEndDate;

    TextView tv;
    TextView mTvUser;
    TextView mTvUserTip;
    EditText mEtProgress;

    private OrganDepartmentInfoResponse.DataBean.EmpListBean mUser = new OrganDepartmentInfoResponse.DataBean.EmpListBean();

    public static void show(Activity context, int type) {
        Intent intent = new Intent(context, AddReportActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, REQUEST_ADD_DAY);
    }

    public static void show(Activity context, AddWorkReportRequest.ReportDetailListBean info, int type) {
        Intent intent = new Intent(context, AddReportActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, REQUEST_UPDATE_DAY);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_report;
    }

    @Override
    protected void initWidget() {
        mType = getIntent().getIntExtra("type", 0);
        // finish() only asks for the close, so the lines below still run in this call.
        if (mType == 0) {
            finish();
        }
        mTvUserTip.setVisibility(View.GONE);
        ll_user.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);

        mEtProgress.setVisibility(View.GONE);
        mLlDate.setVisibility(View.GONE);
        // The empty right text leaves just the back icon and the title; clicks reach onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "详情", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Absent when the type-only show started the screen, in which case the job content stays
        // empty.
        AddWorkReportRequest.ReportDetailListBean info = (AddWorkReportRequest.ReportDetailListBean) getIntent().getSerializableExtra("info");
        if (info != null) {
            mEtJobContent.setText(info.getWorkContent());

        }
    }

    /**
     * Builds a new formatter on each call with the year-month-day pattern, using the default
     * locale and time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    public void onClick(View v) {
        // Only btn_left is acted on; every other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;

            default:
                break;
        }
    }
}
