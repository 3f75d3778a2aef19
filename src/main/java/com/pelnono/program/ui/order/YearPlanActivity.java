/*
 * Shows one year's monthly plan items in a list. The year starts at the current year and can be
 * changed with a year-only picker opened from the top bar's right button. Users with post type 2
 * also pick a department from a horizontal tab strip loaded from the server. initWidget builds the
 * views, the picker and the empty and error views. It then either loads the departments, which
 * sets departmentId and triggers onRefresh, or calls onRefresh directly. Every refresh reads the
 * shared year and departmentId, fetches the plan off the main thread, and shows the header and
 * rows, the empty view or the error view.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPlanResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 年度计划
 */

public class YearPlanActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * These view fields are not private because the view binder in this package assigns them
     * directly.
     */
    RecyclerView mRecyclerView;
    RecyclerView rvDepartment;
    LinearLayout lyDepartment;
    TextView mTvTitle;
    TextView mTvUserName;
    TextView mTvExaminer;

    private QuickAdapter mQuickAdapter;

    private View notDataView;
    private View errorView;

    /**
     * A four-digit year string, taken from Calendar.YEAR at start and later from the picker's
     * "yyyy" format.
     */
    private String year;// 计划年份
    /**
     * Stays null for users whose post type is not 2, or when the department list is empty; getPlan
     * is then called with null.
     */
    String departmentId;
    private TimePickerView pvTime; //时间选择器
    DepartmentAdapter adapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, YearPlanActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_year_plan;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The top bar routes clicks to onClick, which handles the left (back) and right (year
        // picker) button ids.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_friend_more, "年度计划", this);
        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        initTimePicker();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty and error views are inflated without being attached, so the adapter can swap
        // them in as its empty view. Tapping either one retries the load.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> onRefresh());
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> onRefresh());
        // This must run before any onRefresh, since onRefresh uses mQuickAdapter.
        initAdapter();

        // For post type 2, the plan loads only after the department list arrives, so departmentId
        // is set before the first request.
        if (AccountHelper.getUser().getPostType() == 2) {
            lyDepartment.setVisibility(View.VISIBLE);
            ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (res.getCode() == 1) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            //设置为横向滑动
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvDepartment.setLayoutManager(linearLayoutManager);
                            // With no departments, departmentId stays null and the plan still
                            // loads.
                            if(res.getData().size()>0){
                                departmentId = String.valueOf(res.getData().get(0).getGuid());
                            }
                            // Tapping a tab replaces departmentId with that tab's guid and reloads
                            // the plan for the same year.
                            adapter = new DepartmentAdapter(this, res.getData(), new UpdateListener() {
                                @Override
                                public void update(String guid) {
                                    departmentId = guid;
                                    onRefresh();
                                }
                            });
                            rvDepartment.setAdapter(adapter);
                            onRefresh();
                        } else {
                            loadError(new ServerException(res.getMsg()));
                        }
                    }, e -> loadError(e));

        } else {
            lyDepartment.setVisibility(View.GONE);
            onRefresh();
        }


    }


    private void initAdapter() {
        mQuickAdapter = new QuickAdapter();
        mRecyclerView.setAdapter(mQuickAdapter);
        // Tapping a row opens the detail screen for that monthly plan item.
        mQuickAdapter.setOnItemClickListener((adapter, view, position) -> PlanDetailActivity.show(this, mQuickAdapter.getItem(position)));
    }

    final void onRefresh() {
        // A loading placeholder is shown while the request runs. It is replaced by the rows, the
        // empty view or the error view.
        mQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        ApiRetrofit.getInstance().getPlan(year, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.getCode() == 1) {
                        // Null data, a null list and an empty list all count as empty. In that
                        // case the header texts keep their previous values.
                        if (res.getData() == null || res.getData().getMonthlyPlanList() == null || res.getData().getMonthlyPlanList().size() == 0) {
                            mQuickAdapter.setNewData(null);
                            mQuickAdapter.setEmptyView(notDataView);
                        } else {
                            // The "年度计划" suffix is added only when a year is present, so an empty
                            // year shows just "--".
                            mTvTitle.setText(StringUtils.isEmpty(res.getData().getYear()) ? "--" : res.getData().getYear() + "年度计划");
                            mTvUserName.setText("制表人：" + (StringUtils.isEmpty(res.getData().getUserName()) ? "--" : res.getData().getUserName()));
                            mTvExaminer.setText("复核人：" + (StringUtils.isEmpty(res.getData().getExaminerName()) ? "--" : res.getData().getExaminerName()));
                            mQuickAdapter.setNewData(res.getData().getMonthlyPlanList());
                        }
                    } else {
                        // Any code other than 1 is handled as a failure, using the server's
                        // message.
                        refreshError(new ServerException(res.getMsg()));
                    }
                }, e -> refreshError(e));
    }

    private void refreshError(Throwable error) {
        // The error view replaces the list content; tapping it calls onRefresh again.
        showToast(error.getMessage(), R.drawable.mn_icon_dialog_fail);
        mQuickAdapter.setEmptyView(errorView);
    }

    /**
     * Used for department-list failures. It shows the same toast and error view, but a tap on that
     * view reloads only the plan, not the departments.
     */
    private void loadError(Throwable error) {
        refreshError(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                pvTime.show();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void initTimePicker() {

        Calendar calendar = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            // The picked date is reduced to its year and the plan reloads; the selected department
            // is kept.
            year = getTime(date);
            onRefresh();
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
    }

    private String getTime(Date date) {
        // "yyyy" yields the four-digit year of the picked date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Binds each monthly plan row. For example, month 3 with progress 50 shows "3月" and "完成：50%".
     */
    public class QuickAdapter extends BaseQuickAdapter<GetPlanResponse.DataBean.MonthlyPlanListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_year_plan);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetPlanResponse.DataBean.MonthlyPlanListBean item) {
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_username, item.getUserName());
            helper.setText(R.id.tv_date, item.getMonth() + "月");
            helper.setText(R.id.tv_progress, "完成：" + item.getProgress() + "%");
        }
    }


    /**
     * The horizontal department tab strip. The tab at mSelectPosition is highlighted, and a tap
     * reports that tab's guid through the listener.
     */
    public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.RVHolder> {
        private Context context;
        private List<OrganDepartmentInfoResponse.DataBean> data = new ArrayList<>();
        /**
         * Starts at 0, which matches initWidget choosing the first department's guid as
         * departmentId.
         */
        private int mSelectPosition = 0;//选中的位置
        private UpdateListener listener;

        /**
         * With this constructor the list is empty and the listener is null, so the strip shows no
         * tabs.
         */
        public DepartmentAdapter(Context context) {
            this.context = context;
        }

        public DepartmentAdapter(Context context, List<OrganDepartmentInfoResponse.DataBean> data, UpdateListener listener) {
            this.context = context;
            this.data = data;
            this.listener = listener;
        }


        @Override
        public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_department, null);
            return new RVHolder(view);
        }


        @Override
        public void onBindViewHolder(RVHolder holder, int position) {
            OrganDepartmentInfoResponse.DataBean bean = data.get(position);
            holder.mTvTabName.setText(bean.getDeptName());
            // The selected tab gets blue text and a blue underline; all other tabs get dark text
            // and a white underline.
            if (mSelectPosition == position) {
                //选中的颜色
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_1e82d2));
                holder.mLine.setBackgroundResource(R.color.color_1e82d2);
            } else {
                //非选中颜色
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_333));
                holder.mLine.setBackgroundResource(R.color.white);
            }
            // Each tap records the tab's position and rebinds every row so the highlight moves. It
            // then passes the guid, as a string, to the listener when one is set.
            holder.itemView.setOnClickListener(v -> {
                mSelectPosition = position;
                notifyDataSetChanged();
                if (listener != null)
                    listener.update(String.valueOf(bean.getGuid()));
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        /**
         * The holder's fields are filled by its view binder when the holder is constructed.
         */
        class RVHolder extends RecyclerView.ViewHolder {
            TextView mTvTabName;
            View mLine;

            public RVHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Carries the selected department's guid from the tab strip back to the activity, which stores
     * it and reloads the plan.
     */
    interface UpdateListener {
        void update(String id);
    }
}
