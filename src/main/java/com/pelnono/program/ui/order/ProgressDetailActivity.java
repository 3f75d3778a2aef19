/*
 * Shows one department's task progress: a donut with the overall percentage from the launch
 * intent, and below it a paged task list that can be filtered by date range, task type and status
 * through a three-tab drop-down menu. initWidget reads the intent extras and builds the date
 * picker, and initData fetches the task types. Only after that succeeds does fillUI build the
 * menus, list, adapter and refresh layout, and then run the first refresh. refresh resets to page
 * 1 and replaces the list, while loadMore appends the next page. Both send the same shared filter
 * fields, and each filter change sets those fields, resets mError and mNoData, and calls refresh.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.FilterEntity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.model.response.GetTaskTypeResponse;
import com.pelnono.program.model.response.StatisticsResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.StateView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查看部门进度
 */
public class ProgressDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Class name passed to OrderDetailActivity.show when a task row is opened.
     */
    private final String mClassName = getClass().getName();
    /**
     * Package-private so ProgressDetailActivity$$ViewBinder can assign them; the binder nulls them
     * again on unbind.
     */
    DonutProgress mProgress;
    DropDownMenu mDropDownMenu;
    EmptyLayout mEmptyLayout;
    /**
     * Both live inside lay_rv, which fillUI inflates, so they stay null until the task types have
     * loaded.
     */
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * A page with fewer rows than this is treated as the last page in setData.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Set as the adapter's empty view when a refresh returns no rows or fails; tapping either one
     * refreshes again.
     */
    private View notDataView;
    private View errorView;
    /**
     * pvTime.show(v) passes the tapped start or end TextView, and the picker callback reads it
     * back to know which bound was picked.
     */
    private TimePickerView pvTime;
    /**
     * Date-range filter sent with every list request. Both bounds start as the launch extras. A
     * picked date gets a 00:00:00 or 23:59:59 suffix, and the all-time button sets both to empty.
     */
    private String mEndTime;
    private String mStartTime;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_progress_detail;
    }

    /**
     * Starts the screen for one statistics entry and its date range; initWidget finishes at once
     * when the info extra is missing.
     */
    public static void show(Context context, StatisticsResponse.DataBean.ListBean info, String startTime, String endTime){
        Intent intent = new Intent(context, ProgressDetailActivity.class);
        intent.putExtra("info",info);
        intent.putExtra("endTime",endTime);
        intent.putExtra("startTime",startTime);
        context.startActivity(intent);
    }

    /**
     * Default tab titles, in the same order as popupViews; headers[1] and headers[2] come back
     * when row 0 of the type or status list is picked.
     */
    private String[] headers = {"起止日期", "全部类型", "所有状态"};
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter stateAdapter;
    private ListDropDownAdapter categoryAdapter;
    /**
     * Entry from the launch intent; its department id scopes every task-list request.
     */
    private StatisticsResponse.DataBean.ListBean mInfo;
    private String deptId;

    @Override
    protected void initWidget() {
        super.initWidget();
        mInfo = (StatisticsResponse.DataBean.ListBean) getIntent().getSerializableExtra("info");
        // Without the entry there is no department id or title, so the screen closes instead of
        // loading.
        if (mInfo == null) {
            finish();
            return;
        }
        deptId = mInfo.getDeptId();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, mInfo.getTypeName(), this);
        // The donut shows the entry's overall progress; the task list below is loaded separately.
        mProgress.setProgress(mInfo.getProgress());

        mEndTime = getIntent().getStringExtra("endTime");
        mStartTime = getIntent().getStringExtra("startTime");

        // Built here so pvTime exists before the date fields that fillUI wires to it can be
        // tapped.
        initTimePicker();
    }

    @Override
    protected void initData() {
        super.initData();
        // The type menu must exist before the list screen is built, so loading starts with the
        // task types.
        sendRequestData();
    }

    private void sendRequestData() {
        // Covers the screen with the loading state until the types arrive.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().getTaskType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskTypeResponse -> {
                    // Code 1 is the success code. Any other code, like a thrown error, ends in
                    // loadError, which shows the network error state and builds no menus.
                    if (getTaskTypeResponse.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        fillUI(getTaskTypeResponse.getData());
                    } else {
                        loadError(null);
                    }
                }, this::loadError);
    }

    /**
     * Item lists for the type and status menus. Index 0 in each is the "all" entry, so a menu
     * position is also the list index.
     */
    private List<GetTaskTypeResponse.DataBean> categories;
    private List<FilterEntity> states;

    /**
     * Builds the date, type and status panels from the loaded types, places the task list inside
     * the menu, and ends with the first refresh. It changes the passed list by inserting the
     * all-types entry at index 0.
     */
    private void fillUI(List<GetTaskTypeResponse.DataBean> data){

        GetTaskTypeResponse.DataBean all = new GetTaskTypeResponse.DataBean();
        all.setDictDataName("全部");
        // The list must accept add(0, ...), which shifts every real type down by one; the blank
        // entry carries no guid and stands for no type filter.
        data.add(0,all);

        this.categories = data;

        states = new ArrayList<>();
        FilterEntity fe = new FilterEntity("所有状态", "");
        // Marks the all-types row as the selected one.
        all.setSelected(true);
        // Each status pairs a menu label with the value sent as the status filter. Row 0's value
        // is never sent, because picking row 0 sets status to null.
        states.add(0, fe);
        states.add(new FilterEntity("未启动", "3"));
        states.add(new FilterEntity("进行中", "4"));
        states.add(new FilterEntity("已封单", "1"));
        states.add(new FilterEntity("已关闭", "0"));
        states.add(new FilterEntity("待验收", "5"));
        states.add(new FilterEntity("超时未完", "6"));
        states.add(new FilterEntity("超时完成", "7"));
        states.add(new FilterEntity("待接单", "100"));

        // 构造3个tab下拉菜单内容
        View contentView = getLayoutInflater().inflate(R.layout.time_layout, null);

        TextView tvStartTime = contentView.findViewById(R.id.tv_star_time);
        TextView tvEndTime = contentView.findViewById(R.id.tv_end_time);
        // One listener serves both fields; the picker gets the tapped view so its callback can
        // tell start from end.
        View.OnClickListener onClickListener = v -> pvTime.show(v);
        tvStartTime.setOnClickListener(onClickListener);
        tvEndTime.setOnClickListener(onClickListener);

        View bt_all_time = contentView.findViewById(R.id.bt_all_time);
        // Clears the date range so the list covers all dates, then refreshes as for any other
        // filter change.
        bt_all_time.setOnClickListener(v -> {
            // 确定后收起下拉菜单
            mDropDownMenu.closeMenu();

            tvStartTime.setText(null);
            tvEndTime.setText(null);

            // TextUtils.isEmpty is true for these empty strings, so the picker's range checks skip
            // a cleared bound.
            mStartTime = "";
            mEndTime = "";

            // Showing the spinner and resetting both flags lets the empty or error view be set
            // afresh for the new filter.
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });


        ListView view1 = new ListView(this);
        view1.setDividerHeight(0);
        // Type rows are labelled by dictionary name; status rows below are labelled by key.
        categoryAdapter = new ListDropDownAdapter<>(this, data, obj -> obj.getDictDataName());
        view1.setAdapter(categoryAdapter);

        ListView view2 = new ListView(this);
        view2.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<>(this, states, obj -> obj.getKey());
        view2.setAdapter(stateAdapter);

        // Order must match headers: date panel, then type list, then status list.
        popupViews.add(contentView);
        popupViews.add(view1);
        popupViews.add(view2);

        view1.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            // Row 0 restores the default tab title; any other row shows the chosen type's name.
            mDropDownMenu.setTabText(position == 0 ? headers[1] : this.categories
                    .get(position).getDictDataName());
            mDropDownMenu.closeMenu();

            // Row 0 clears the filter to null; any other row sends its type's guid as a String.
            // For example, picking row 2 sends the guid of the second real type, since row 0 is
            // the all entry.
            category = position == 0 ? null : String
                    .valueOf(this.categories.get(position).getGuid());
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        view2.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : states.get(position)
                    .getKey());
            mDropDownMenu.closeMenu();

            // Row 0 clears the status filter; another row sends its value, so picking row 2 (进行中)
            // sends "4".
            status = position == 0 ? null : states.get(position).getValue();
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        View contentRVView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        // 3 init dropdown menu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentRVView);

        mRecyclerView = (RecyclerView) contentRVView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentRVView.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it once it is set as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // A retry tap keeps mError and mNoData as they are, unlike a filter change.
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        // Both calls need mRecyclerView and mSwipeRefreshLayout, which are found just above.
        initAdapter();
        initRefreshLayout();

        // First page load, which only happens once the types have arrived.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private RVAdapter mAdapter;
    /**
     * Page the next request asks for. refresh resets it to 1 and each setData call adds one, so
     * after a refresh that shows rows, loadMore asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Only the load-more subscription is kept, so that refresh can cancel it.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * The empty and error views are set at most once between filter changes, or until the other
     * view is set. These flags record whether that has happened yet.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls this when the user scrolls near the end of the list.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mRecyclerView.setAdapter(mAdapter);

        // Opens the tapped task by its guid, passing this screen's class name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> OrderDetailActivity.show(ProgressDetailActivity.this,
                        mAdapter.getItem(position).getGuid(), mClassName));
    }

    private void initRefreshLayout() {
        // A pull gesture refreshes without resetting mError or mNoData.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * Reloads page 1 with the current filters and replaces the rows.
     */
    private void refresh() {
        mNextRequestPage = 1;
        // Cancels an in-flight load-more, so an older page cannot be appended after the list is
        // replaced.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(),
                0,
                mStartTime, mEndTime,
                deptId, null, category, status,
                mNextRequestPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                getTaskListResponse -> {
                    if (getTaskListResponse.getCode() == 1) {
                        if(getTaskListResponse.getData() == null || getTaskListResponse.getData().getList()
                                .size() == 0) {
                            // An empty result clears the list. Only the first one after a filter
                            // change or the error view sets the empty view, and the page stays
                            // at 1.
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            // Load-more is turned back on in every outcome, since refresh turned
                            // it off at the start.
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            List<GetTaskListResponse.DataBean.ListBean> data = getTaskListResponse
                                    .getData().getList();
                            // setData(true, ...) replaces the rows and moves the page on to 2.
                            setData(true, data);
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    } else {
                        // A non-success code becomes a ServerException carrying the server message
                        // and is handled like a failed request.
                        refreshError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, this::refreshError
        );
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is handled here.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Shared by refresh and loadMore. It advances the page even for an empty result, then replaces
     * or appends rows and tells the adapter whether more pages may follow.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        // A null list counts as zero rows.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // With PAGE_SIZE 15, a full page of 15 calls loadMoreComplete so scrolling can load more,
        // while a page of 8 ends paging.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed refresh keeps the current rows. It swaps in the error view only once per filter
     * change or empty view.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        // Load-more and the spinner are restored the same way as on success.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Requests mNextRequestPage with the same filters as refresh and appends the result; the
     * subscription is kept so refresh can cancel it.
     */
    private void loadMore() {

        mLoadMoreSubscription = ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(),
                0,
                mStartTime, mEndTime,
                deptId, null, category, status,
                mNextRequestPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                getTaskListResponse -> {
                    if (getTaskListResponse.getCode() == 1) {
                        // A null data body passes null on, which setData counts as zero rows and
                        // so ends paging.
                        List data = getTaskListResponse.getData() == null ? null : getTaskListResponse.getData().getList();
                        setData(false, data);
                    } else {
                        loadMoreError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, this::loadMoreError
        );
    }

    private void loadMoreError(Throwable loadMoreError) {
        // The page counter is not advanced on failure, so a retry asks for the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * Used only for the task-type request; a null throwable comes from a non-success code and has
     * nothing to log.
     */
    private void loadError(Throwable loadError) {
        if (loadError != null)
            LogUtils.sf(loadError.getLocalizedMessage());
        hideWaitingDialog();
        // Covers the screen with the network error state, since no menus or list were built.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Builds the one date picker shared by the start and end fields. Its callback checks the
     * picked date against the other bound, stores it, and refreshes once both bounds are set.
     */
    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();

        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            TextView tv = (TextView) v;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The view passed to show tells which bound was picked.
            switch (v.getId()) {
                case R.id.tv_end_time:
                    // An end date is accepted when no start is set, or when
                    // StringUtils.calDateDifferent(start, picked) is zero or more; otherwise a
                    // toast is shown and nothing changes.
                    if (TextUtils.isEmpty(mStartTime)||
                            StringUtils.calDateDifferent(mStartTime, sdf.format(date)) >= 0) {
                        tv.setText(getTime(date));//回显日期
                        // Stored with the end of the day so tasks on the last day are included.
                        mEndTime = sdf.format(date) + " 23:59:59";
                    }else{
                        showToast("开始时间不能大于结束时间",
                                R.drawable.mn_icon_dialog_fail);
                        // Returning here skips the refresh below, so a rejected date leaves the
                        // list unchanged.
                        return;
                    }
                    break;
                case R.id.tv_star_time:
                    if (TextUtils.isEmpty(mEndTime)||
                            StringUtils.calDateDifferent(sdf.format(date), mEndTime) >= 0) {
                        tv.setText(getTime(date));//回显日期
                        // Stored with the start of the day so the whole first day is included.
                        mStartTime = sdf.format(date) + " 00:00:00";
                    }else{
                        showToast("开始时间不能大于结束时间",
                                R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    break;
            }

            // Picking just one bound waits; the list refreshes only when both are non-empty, with
            // flags reset as for other filter changes.
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {

                // 确定后收起下拉菜单
                mDropDownMenu.closeMenu();

                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * Date text shown in the fields, without the time suffix that the filter values carry.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private int type;
    /**
     * Type and status filters sent with every list request; null means no filter, as set when row
     * 0 is picked.
     */
    private String category;
    private String status;

    /**
     * Binds one task per row from item_order; it starts empty and is filled through setData.
     */
    class RVAdapter extends BaseQuickAdapter<GetTaskListResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_order, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_category, item.getTypeName());
            helper.setText(R.id.tv_username, item.getUserName());
            helper.setText(R.id.tv_title, item.getTaskName());
            helper.setText(R.id.tv_progress, item.getProgress() + "%");

            helper.setText(R.id.tv_date,
                    StringUtils.formatYearMonthDayNew(item.getStartDate()) + "-" +
                            StringUtils.formatYearMonthDayNew(item.getCompletionDate()));

            MagicProgressBar mProgressBar = helper.getView(R.id.progress);
            // Progress is a whole-number percentage, so 40 becomes a bar fraction of 0.4.
            mProgressBar.setSmoothPercent(Float.valueOf(item.getProgress()) / 100);

            StateView sv = helper.getView(R.id.stateView);
            LinearLayout background = helper.getView(R.id.ll_bg);
            // The default background is set on every bind because rows are reused and the two
            // overdue states below change it.
            background.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9fcfd));

            // Status codes match the values offered in the status menu; 2 has a state here but no
            // menu entry.
            switch (item.getStatus()){
                case 100:
                    sv.setup(StateView.STATE_ACCEPTED);
                    break;
                case 0:
                    sv.setup(StateView.STATE_CLOSE);
                    break;
                case 1:
                    sv.setup(StateView.STATE_COMPLETE);
                    break;
                case 2:
                    sv.setup(StateView.STATE_DRAFT);
                    break;
                case 7:
                    sv.setup(StateView.STATE_OVERTIME2COMPLETE);
                    background.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));
                    break;
                case 6:
                    sv.setup(StateView.STATE_TIMEOUT);
                    background.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));
                    break;
                case 5:
                    sv.setup(StateView.STATE_ACCEPT);
                    // A task awaiting acceptance at 100 is shown as 99.9% in both the text and the
                    // bar.
                    if(item.getProgress() == 100) {
                        mProgressBar.setSmoothPercent(0.999f);
                        helper.setText(R.id.tv_progress, "99.9%");
                    }
                    break;
                case 4:
                    sv.setup(StateView.STATE_UNDERWAY);
                    break;
                case 3:
                    sv.setup(StateView.STATE_UNSTART);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drop-down first and only leaves the screen when none is showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
