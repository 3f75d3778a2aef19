/*
 * Shows the detail of one building unit, picked by the id passed in the launch intent. initWidget
 * builds the list and a header view whose text fields and sections it keeps in fields. initData
 * then loads the unit, and fillUI writes its status, name, area and owner into that header, shows
 * or hides the tenant and meter-reading sections, and feeds the meter readings to the list below
 * the header. A failed request ends the progress dialog and shows a toast.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.BuildingUnitDetailResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BuildingInfoActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * The id travels as a long extra under the key "unitId", which initData reads back.
     */
    public static void show(Context context, long unitId) {
        Intent intent = new Intent(context, BuildingInfoActivity.class);
        intent.putExtra("unitId", unitId);
        context.startActivity(intent);
    }
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;

    RVAdapter mAdapter;

    private long unitId;

    private TextView mTvUnitName;
    private TextView mTvArea;
    private TextView mTvName;
    private TextView mTvAccount;
    private TextView mTvStatus;
    private TenantView mTenantView;
    private LinearLayout mLlTenant;
    private LinearLayout mLlMeterReadList;

    @Override
    protected void initWidget() {
        super.initWidget();
        // This activity is the top bar's click listener; onClick closes the screen on btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "详情", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the header is added to it, so initAdapter runs first.
        initAdapter();
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // An absent extra reads as 0, and 0 closes the screen without sending any request.
        unitId = getIntent().getLongExtra("unitId", 0);
        if (unitId == 0) {
            finish();
        } else {
            showProgressDialog();
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the views can be touched.
            ApiRetrofit.getInstance().buildingUnitDetail(unitId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BuildingUnitDetailResponse>() {
                        @Override
                        public void call(BuildingUnitDetailResponse response) {
                            dismissProgressDialog();
                            // Code 1 means success; any other code shows the server's message with
                            // the failure icon and leaves the header unfilled.
                            if (response.getCode() == 1) {

                                fillUI(response.getData());
                            } else {
                                showToast(response.getMsg(),R.drawable.mn_icon_dialog_fail);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            loadError(e);
                        }
                    });
        }
    }

    /**
     * Writes one unit into the header views found by getHeaderView, so those fields must be set
     * before the first response arrives.
     */
    private void fillUI(BuildingUnitDetailResponse.DataBean data) {
        // Status codes 0 to 5 map to labels, e.g. 1 shows "使用中"; any other code leaves the status
        // text as it was.
        switch (data.getStatus()) {
            case 0:
                mTvStatus.setText("空置");
                break;
            case 1:
                mTvStatus.setText("使用中");
                break;
            case 2:
                mTvStatus.setText("装修");
                break;
            case 3:
                mTvStatus.setText("欠费");
                break;
            case 4:
                mTvStatus.setText("未收楼");
                break;
            case 5:
                mTvStatus.setText("出租中");
                break;
        }
        mTvUnitName.setText(data.getUnitName());
        mTvArea.setText(data.getArea());
        mTvName.setText(data.getUserInfo().getName());
        mTvAccount.setText(data.getUserInfo().getAccount());
        // Each section is shown only when its list has at least one entry; a null or empty list
        // hides it.
        if (data.getLesseeLogList() != null && data.getLesseeLogList().size() > 0) {
            mLlTenant.setVisibility(View.VISIBLE);
        } else {
            mLlTenant.setVisibility(View.GONE);
        }
        if (data.getMeterReadList() != null && data.getMeterReadList().size() > 0) {
            mLlMeterReadList.setVisibility(View.VISIBLE);
        } else {
            mLlMeterReadList.setVisibility(View.GONE);
        }
        // Both lists are passed on even when null or empty; the visibility checks above have
        // already hidden their sections.
        mTenantView.setList(data.getLesseeLogList());
        mAdapter.setNewData(data.getMeterReadList());
    }

    /**
     * Any failure of the detail request stops the progress dialog and shows the same generic
     * toast.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }

    @NonNull
    private View getHeaderView() {
        // The header is inflated against the list's parent only for layout parameters and is not
        // attached, since the adapter places it above the rows.
        View headerView = getLayoutInflater().inflate(R.layout.building_info_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mTvStatus = (TextView) headerView.findViewById(R.id.tvStatus);
        mTvArea = (TextView) headerView.findViewById(R.id.tvArea);
        mTvUnitName = (TextView) headerView.findViewById(R.id.tvUnitName);
        mTvName = (TextView) headerView.findViewById(R.id.tvName);
        mTvAccount = (TextView) headerView.findViewById(R.id.tvAccount);
        mTenantView = (TenantView) headerView.findViewById(R.id.tenantView);
        mLlTenant = (LinearLayout) headerView.findViewById(R.id.llTenant);
        mLlMeterReadList = (LinearLayout) headerView.findViewById(R.id.llMeterReadList);
        return headerView;
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds each meter-reading row: project, dosage, the reader's name and the reading, each to
     * its own text view in item_list_building_info.
     */
    public class RVAdapter extends BaseQuickAdapter<BuildingUnitDetailResponse.DataBean.MeterReadListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_building_info);
        }

        @Override
        protected void convert(BaseViewHolder holder, BuildingUnitDetailResponse.DataBean.MeterReadListBean item) {
            holder.setText(R.id.tvProject, item.getProject());
            holder.setText(R.id.tvDosage, item.getDosage());
            holder.setText(R.id.tvMeterReadUsername, item.getMeterReadUsername());
            holder.setText(R.id.tvMeterRead, item.getMeterRead());
        }
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain rv_list, which the view binder requires.
        return R.layout.activity_header_rv;
    }
}
