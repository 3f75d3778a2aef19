/*
 * Shows one meeting-minutes bill, found by the id passed in the intent. The bill's summary fields
 * go into a header above a list of its rows. initData builds the header and adapter first, then
 * fetches the bill; fillUI writes into the header TextViews that getHeaderView looked up, so the
 * header must exist before the response arrives. Tapping a row opens that row's own detail screen.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetMeetSummyBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会议纪要详情界面
 */

public class MeetingMinutesDetailActivity extends BaseTitleActivity implements View.OnClickListener{
    RecyclerView mRecyclerView;
    RVAdapter mAdapter;
    /**
     * Zero means the extra was missing, because getLongExtra falls back to 0.
     */
    private long mMeetingSummaryBillId;
    private TextView mTvTitle;
    private TextView mTvId;
    private TextView mTvRecorder;
    private TextView mTvAddress;
    private TextView mTvDate;
    private TextView mTvParticipant;

    public static void show(Context context, long meetingSummaryBillId){
        Intent intent = new Intent(context, MeetingMinutesDetailActivity.class);
        intent.putExtra("meetingSummaryBillId", meetingSummaryBillId);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_header_and_footer_use;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "会议纪要", this);
    }

    @Override
    protected void initData() {
        super.initData();
        mMeetingSummaryBillId = getIntent().getLongExtra("meetingSummaryBillId", 0);
        if(mMeetingSummaryBillId == 0){
            // Without an id there is nothing to load, so the screen closes and the return skips
            // the adapter and request setup.
            finish();
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
        // getHeaderView also assigns the header TextViews that fillUI writes into, so it must run
        // before the request is made.
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);


        // The dialog is dismissed on every outcome: success, a server error code and a thrown
        // error.
        showProgressDialog();
        ApiRetrofit.getInstance().getMeetSummyBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mMeetingSummaryBillId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.getCode() == 1){
                        dismissProgressDialog();
                        fillUI(response.getData());
                    }else {
                        dismissProgressDialog();
                        // For a code other than 1 the server message is shown and the header and
                        // list stay empty.
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, throwable -> loadError(throwable));
    }


    /**
     * Header fields all come from the bill's summary object, and its rows replace the list data
     * below the header.
     */
    private void fillUI(GetMeetSummyBillResponse.DataBean data){
        mTvTitle.setText(data.getMeetingSummaryBill().getMeetingTopic());
        mTvId.setText(data.getMeetingSummaryBill().getGuid());
        mTvRecorder.setText(data.getMeetingSummaryBill().getRecorderName());
        mTvAddress.setText(data.getMeetingSummaryBill().getMeetingAddress());
        mTvDate.setText(data.getMeetingSummaryBill().getMeetingDate());
        mTvParticipant.setText(data.getMeetingSummaryBill().getParticipantName());

        mAdapter.setNewData(data.getMeetingSummaryBillRows());
    }

    private void loadError(Throwable throwable){
        dismissProgressDialog();
        // The throwable is not shown; the user sees only a generic network message.
        UIUtils.showToast("网络异常");
    }



    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped row object itself to the item detail screen.
            MMItemDetailActivity.show(MeetingMinutesDetailActivity.this, mAdapter.getItem(position));

        });
    }


    private View getHeaderView(){
        // Inflated against the list's parent without attaching, so it can be added as an adapter
        // header.
        View headerView = getLayoutInflater().inflate(R.layout.activity_mm_detail_header, (ViewGroup) mRecyclerView.getParent(), false);
        mTvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        mTvId = (TextView) headerView.findViewById(R.id.tv_id);
        mTvRecorder = (TextView) headerView.findViewById(R.id.tv_recorder);
        mTvAddress = (TextView) headerView.findViewById(R.id.tv_address);
        mTvDate = (TextView) headerView.findViewById(R.id.tv_date);
        mTvParticipant = (TextView) headerView.findViewById(R.id.tv_participant);
        return headerView;
    }


    class RVAdapter extends BaseQuickAdapter<GetMeetSummyBillResponse.DataBean.MeetingSummaryBillRowsBean, BaseViewHolder> {


        public RVAdapter() {
            super(R.layout.item_list_mm_publish);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMeetSummyBillResponse.DataBean.MeetingSummaryBillRowsBean item) {
            // A row of type 1 shows the left image; any other type hides it with GONE so it takes
            // no space.
            if(item.getType() == 1){
                helper.getView(R.id.image_left).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.image_left).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.getContent());
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getDeadline()));
            // Empty names produce an empty line instead of a bare label prefix.
            helper.setText(R.id.tv_spokesman, StringUtils.isEmpty(item.getSpokesmanName()) ? "" : "发言人：" + item.getSpokesmanName());
            helper.setText(R.id.tv_executor, StringUtils.isEmpty(item.getExecutorName()) ? "" : "执行人：" + item.getExecutorName());
            helper.setText(R.id.tv_verifer, StringUtils.isEmpty(item.getVerifierName()) ? "" : "验证人：" + item.getVerifierName());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
