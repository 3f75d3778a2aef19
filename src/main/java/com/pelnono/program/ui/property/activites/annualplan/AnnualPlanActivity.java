/*
 * Runs the annual plan screen: a horizontal department strip (shown only to users whose post type
 * is 2), a list of twelve month tabs, and an expandable list of plan groups with their tasks. The
 * year, month, organization and optional department kept in fields make up the query that
 * onRefresh sends to findYearlyPlanByMonth. Every change of tab, department or year updates those
 * fields and calls onRefresh again. Responses arrive on the main thread and replace mDataList,
 * which MonthListAdapter displays and the child click handler indexes into. initWidget must create
 * both adapters before the first onRefresh, because onRefresh uses them.
 */
package com.pelnono.program.ui.property.activites.annualplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.FindYearlyPlanByMonthResponse;
import com.pelnono.program.model.response.ItemClickBean;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.widget.CustomExpandListview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：年度计划
 */

public class AnnualPlanActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Runtime class name of this activity, passed to OrderDetailActivity.show when a task is
     * opened.
     */
    private final String mClassName = getClass().getName();
    //部门数据源
    private List<OrganDepartmentInfoResponse.DataBean> mDepartmentInfos = new ArrayList<>();
    //计划数据源
    private List<FindYearlyPlanByMonthResponse.DataBean> mDataList = new ArrayList<>();
    //时间选择器
    private TimePickerView pvTime;
    //部门标签选中索引
    private int selectedIndex;
    //部门适配器
    private IndicatorAdapter mIndicatorAdapter;
    //部门标签位置
    @Bind(R.id.rv_department)
    RecyclerView mIndicatorRecyclerview;
    //标签栏适配器
    private RVAdapter mAdapter;
    //计划列表适配器
    private MonthListAdapter mContentListAdapter;
    //标签栏
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    //空数据界面
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    //计划列表
    @Bind(R.id.listView)
    CustomExpandListview mRecyclerViewContent;
    //年份
    private String year;
    //月份
    private int month;
    //机构ID
    private String organId;
    //部门ID
    private String departmentId;
    //计划请求
    private Subscription mPlanSubscription;
    /**
     * Holds the twelve month tabs, January first. The index of the checked entry plus one is the
     * month sent in requests, and the click handlers keep exactly one entry checked.
     */
    private List<ItemClickBean> channels = new ArrayList<>();

    /**
     * Starts this screen with an intent that carries no extras; all query values come from the
     * account and the defaults set in initWidget.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AnnualPlanActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_annual_plan;
    }

    /**
     * Keeps only the year of the picked date (pattern yyyy), which becomes the year request
     * parameter and the title suffix.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Builds a year-only picker that starts at the current date. Picking a year resets the month
     * to January, checks the first month tab, updates the title and reloads; the selected
     * department is kept.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year = getTime(date);
                month = 1;
                for (int i = 0; i < channels.size(); i++) {
                    channels.get(i).setChecked(i == 0);
                }
                mAdapter.notifyDataSetChanged();
                getTopBarView().setTitle("年度计划(" + year + ")");
                onRefresh();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年份
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    @Override
    protected void initWidget() {
        // This activity is passed as the click listener, so the right button opens the year picker
        // through onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_friend_more, "年度计划", this);
        // The defaults are the current calendar year, January, and the logged-in account's
        // organization; departmentId stays null, so no department filter is sent.
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        month = 1;
        organId = String.valueOf(AccountHelper.getOrganizationId());
        getTopBarView().setTitle("年度计划(" + year + ")");
        // The order matters: onRefresh sets the loading view on mAdapter and feeds its response to
        // mContentListAdapter, so initRecyclerView and initRecyclerViewContent must run before it.
        initTimePicker();
        initDepartmentIndicator();
        initRecyclerView();
        initRecyclerViewContent();
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // btn_left and btn_right are the top bar buttons configured in initWidget; any other id is
        // ignored.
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
     * Sets up the horizontal department strip. Its list starts empty and is filled only for users
     * with post type 2; for everyone else the strip is hidden.
     */
    private void initDepartmentIndicator() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIndicatorRecyclerview.setLayoutManager(layoutManager);
        mIndicatorAdapter = new IndicatorAdapter();
        mIndicatorRecyclerview.setAdapter(mIndicatorAdapter);
        mIndicatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing, so no duplicate request
                // is sent.
                if (selectedIndex == position) {
                    return;
                }
                // selectedIndex starts at 0, which matches the inserted 全部 entry that is created
                // already selected.
                mDepartmentInfos.get(selectedIndex).setSelected(false);
                mDepartmentInfos.get(position).setSelected(true);
                selectedIndex = position;
                mIndicatorAdapter.notifyDataSetChanged();
                // Changing the department also resets to January, both in the month tabs and in
                // the month field.
                for (int i = 0; i < channels.size(); i++) {
                    channels.get(i).setChecked(i == 0);
                }
                mAdapter.notifyDataSetChanged();
                month = 1;
                // Position 0 is the inserted all-departments entry, so it clears the filter. For
                // example, tapping position 3 sends the guid of the third real department as
                // deptId.
                departmentId = position == 0 ? null : String.valueOf(mDepartmentInfos.get(position).getGuid());
                onRefresh();
            }
        });
        // 只有岗位类型为 2 的用户显示部门标签
        if (AccountHelper.getUser().getPostType() == 2) {
            ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A code of 1 counts as success; any other code shows the server's message
                        // as a toast.
                        if (response.getCode() == 1) {
                            // If the server lists no departments, the strip stays empty but the
                            // plan list is still reloaded.
                            if (response.getData().size() > 0) {
                                mDepartmentInfos = response.getData();
                                OrganDepartmentInfoResponse.DataBean dataBean = new OrganDepartmentInfoResponse.DataBean();
                                dataBean.setDeptName("全部");
                                dataBean.setSelected(true);
                                // The 全部 entry is inserted at index 0 of the server's own list,
                                // which moves every real department one place to the right.
                                mDepartmentInfos.add(0, dataBean);
                                mIndicatorAdapter.setNewData(mDepartmentInfos);
                            }
                            // onRefresh cancels the request started in initWidget if that request
                            // is still pending.
                            onRefresh();
                        } else {
                            loadError(new ServerException(response.getMsg()));
                        }
                    }, t -> loadError(t));
        } else {
            mIndicatorRecyclerview.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化标签栏
     */
    private void initRecyclerView() {
        //判断是否数据源为空
        if (channels.isEmpty()) {
            // The tabs are added only when the list is empty, so calling this method again does
            // not duplicate them.
            channels.add(new ItemClickBean("一月份", true));
            channels.add(new ItemClickBean("二月份", false));
            channels.add(new ItemClickBean("三月份", false));
            channels.add(new ItemClickBean("四月份", false));
            channels.add(new ItemClickBean("五月份", false));
            channels.add(new ItemClickBean("六月份", false));
            channels.add(new ItemClickBean("七月份", false));
            channels.add(new ItemClickBean("八月份", false));
            channels.add(new ItemClickBean("九月份", false));
            channels.add(new ItemClickBean("十月份", false));
            channels.add(new ItemClickBean("十一月份", false));
            channels.add(new ItemClickBean("十二月份", false));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(channels);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped tab is checked. Months are 1-based, so position 5 requests month
                // 6.
                for (int i = 0; i < channels.size(); i++) {
                    channels.get(i).setChecked(i == position);
                }
                mAdapter.notifyDataSetChanged();
                month = position + 1;
                onRefresh();
            }
        });
    }

    private void onRefresh() {
        // Builds the query from the current fields. deptId is left out when no department is
        // selected, and month is sent as a decimal string such as "1".
        Map<String, String> map = new HashMap<>();
        map.put("organId", organId);
        if (departmentId != null) {
            map.put("deptId", departmentId);
        }
        map.put("year", year);
        map.put("month", String.valueOf(month));
        // Shows the loading layout as mAdapter's empty view, attached to the parent of the month
        // list.
        mAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Cancels the previous request so that a slower, earlier response cannot overwrite the
        // results for the newly chosen filters.
        if (mPlanSubscription != null) {
            mPlanSubscription.unsubscribe();
        }
        mPlanSubscription = ApiRetrofit.getInstance().findYearlyPlanByMonth(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null or empty list clears mDataList in place and shows the empty view;
                        // the adapter holds the same list, so it sees it empty too.
                        if (response.getData() == null || response.getData().isEmpty()) {
                            mDataList.clear();
                            mContentListAdapter.setData(mDataList);
                            mEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // The response list replaces mDataList, so the adapter and the child
                            // click handler index into the same data.
                            mDataList = response.getData();
                            mContentListAdapter.setData(mDataList);
                            mEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, t -> refreshError(t));

    }

    /**
     * A failure only shows a toast; the previous list stays on screen.
     */
    private void refreshError(Throwable t) {
        showToast(t.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * 初始化标签内容界面
     */
    private void initRecyclerViewContent() {
        // The adapter gets the list view so that getHeaderState can ask whether a group is
        // expanded.
        mContentListAdapter = new MonthListAdapter(this, mRecyclerViewContent);
        mRecyclerViewContent.setAdapter(mContentListAdapter);

        mRecyclerViewContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The group and child positions index into mDataList, the same list that was last
                // passed to the adapter.
                FindYearlyPlanByMonthResponse.DataBean.ListBean listBean = mDataList.get(groupPosition).getList().get(childPosition);
                String taskId = listBean.getTaskId();
                // A task without an id has not been assigned yet, so the user is told to handle it
                // on a PC instead of opening its details.
                if (TextUtils.isEmpty(taskId)) {
                    showToast("该单暂未分配,请在PC上操作", R.drawable.mn_icon_dialog_fail);
                } else {
                    // A non-empty task id is parsed as a long for OrderDetailActivity, together
                    // with this activity's class name.
                    OrderDetailActivity.show(AnnualPlanActivity.this, Long.parseLong(taskId), mClassName);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * 标签布局
     */
    public class RVAdapter extends BaseQuickAdapter<ItemClickBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_single_text_small);
        }

        /**
         * Shows the month name; the checked tab is drawn on white and all other tabs on light
         * grey.
         */
        @Override
        protected void convert(BaseViewHolder helper, ItemClickBean item) {
            helper.setText(R.id.item, item.getName());
            LinearLayout llBg = helper.getView(R.id.layout);
            llBg.setBackgroundColor(getResources().getColor(item.isChecked() ? R.color.white : R.color.light_grey));
        }
    }

    /**
     * 部门适配器
     */
    class IndicatorAdapter extends BaseQuickAdapter<OrganDepartmentInfoResponse.DataBean, BaseViewHolder> {

        /**
         * Starts with no data; setNewData supplies the list once the departments have loaded.
         */
        public IndicatorAdapter() {
            super(R.layout.item_department_head, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrganDepartmentInfoResponse.DataBean dataBean) {
            holder.setText(R.id.tv_tab_name, dataBean.getDeptName());
            View line = holder.getView(R.id.line);
            // Only the selected department's underline uses color_1e82d2; every other tab's
            // underline is white.
            if (dataBean.isSelected()) {
                line.setBackgroundColor(getResources().getColor(R.color.color_1e82d2));
            } else {
                line.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Uses the same toast as refreshError, here for failures while loading departments.
     */
    private void loadError(Throwable t) {
        showToast(t.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending plan request so its callback does not touch views after the activity
        // is destroyed.
        if (mPlanSubscription != null) {
            mPlanSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
