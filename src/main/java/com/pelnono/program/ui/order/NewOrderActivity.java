/*
 * Shows a paged, pull-to-refresh list of the current user's tasks, filtered by a date range, a
 * task type and a status chosen from a three-tab drop-down menu. Each filter change stores its
 * value in a field, resets mError and mNoData, and calls refresh(), which reloads page one with
 * all current filters. loadMore() fetches later pages with the same filters, and setData()
 * advances mNextRequestPage and tells the adapter whether more pages remain. Task types are
 * fetched once in initWidget(), while onResume() starts the first list load. Tapping a row opens
 * that task's detail screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetEmpResponse;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.model.response.GetTaskTypeResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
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
 * 我接收的任务
 */

public class NewOrderActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Passed to OrderDetailActivity with each task guid, so the detail screen receives this
     * activity's class name.
     */
    private final String mClassName = getClass().getName();

    DropDownMenu mDropDownMenu;
    /**
     * The tab order must match the order of popupViews: index 0 is the date panel, 1 the type list
     * and 2 the status list. The click handlers restore these texts when a tab is reset.
     */
    private String headers[] = {"日期", "类型", "状态"};
    private List<View> popupViews = new ArrayList<>();

    private TimePickerView pvTime;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;
    private View notDataView;
    private View errorView;
    private static final int PAGE_SIZE = 15;
    private String mCategory;
    private String mState;
    private String mStartTime, mEndTime;
    private ListDropDownAdapter stateAdapter;
    private ListDropDownAdapter categoryAdapter;
    /**
     * states and statesKey are parallel arrays, so a status row's position indexes both. For
     * example, row 2 shows the third label and sends the key "4". Row 0 maps to a null filter, not
     * to the empty key.
     */
    private String[] states = {"所有状态", "未启动", "进行中", "已封单", "已关闭", "待验收", "超时未完", "超时完成", "待接单"};
    private String[] statesKey = {"", "3", "4", "1", "0", "5", "6", "7", "100"};
    private List<GetTaskTypeResponse.DataBean> categories = new ArrayList<>();
    private List<GetEmpResponse.DataBean> persons = new ArrayList<>();
    /**
     * Holds the page the next request asks for. refresh() resets it to 1, and each successful
     * setData() call increments it.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so that refresh() can cancel a load-more request still in flight.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * mError and mNoData let the error and empty views be installed once per filter change. Every
     * filter change sets both back to true, and so does installing the other view, but the retry
     * taps on those views do not.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    public static void show(Context context) {
        context.startActivity(new Intent(context, NewOrderActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_drop_down_menu;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this routes top-bar clicks to onClick(), which finishes the activity on the left
        // button.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我接收的", this);
        initTimePicker();
        //init time menu
        View timeLayoutView = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView btStartTime = timeLayoutView.findViewById(R.id.tv_star_time);
        TextView btEndTime = timeLayoutView.findViewById(R.id.tv_end_time);
        // Both date labels share one picker, which gets the tapped view so its callback can tell
        // start from end by view id.
        btStartTime.setOnClickListener(view -> pvTime.show(view));
        btEndTime.setOnClickListener(view -> pvTime.show(view));
        // Clears both dates and reloads at once; the date filter is gone, unlike a single date
        // pick, which waits for both ends.
        timeLayoutView.findViewById(R.id.bt_all_time).setOnClickListener(view -> {
            mDropDownMenu.closeMenu();
            btStartTime.setText(null);
            btEndTime.setText(null);
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        ListView stateListView = new ListView(this);
        stateListView.setDividerHeight(0);
        // The lambda turns each row item into its label: states are plain strings, while
        // categories use their dictionary name.
        stateAdapter = new ListDropDownAdapter<>(this, Arrays.asList(states), s -> s);
        stateListView.setAdapter(stateAdapter);

        final ListView categoryListView = new ListView(this);
        categoryListView.setDividerHeight(0);
        // This adapter starts with the empty categories list. The task-type response later
        // replaces both the list and the adapter data.
        categoryAdapter = new ListDropDownAdapter<>(this, categories, con -> con.getDictDataName());
        categoryListView.setAdapter(categoryAdapter);

        popupViews.add(timeLayoutView);
        popupViews.add(categoryListView);
        popupViews.add(stateListView);

        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            // Position 0 is the "all types" entry inserted when task types load, so it clears the
            // filter and restores the header text.
            mDropDownMenu.setTabText(position == 0 ? headers[1] : categories.get(position).getDictDataName());
            mDropDownMenu.closeMenu();
            mCategory = position == 0 ? null : categories.get(position).getGuid();
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        stateListView.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : states[position]);
            mDropDownMenu.closeMenu();
            // A null state omits the status filter, and any other row sends its numeric key from
            // statesKey.
            mState = position == 0 ? null : statesKey[position];
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        View contentView = View.inflate(this, R.layout.lay_rv, null);
        // The content view must be inflated and handed to the menu before the RecyclerView and
        // SwipeRefreshLayout are looked up inside it.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty and error views are inflated once and reused. refresh() and refreshError()
        // decide which one the adapter shows.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Retrying from the empty or error view does not reset the flags, so the view already
        // installed stays in place.
        notDataView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        initAdapter();
        initRefreshLayout();
        // Only the spinner starts here; onResume() issues the first refresh() right after this
        // setup.
        mSwipeRefreshLayout.setRefreshing(true);

        // The types are fetched on the IO scheduler and delivered on the main thread, so adapter
        // updates happen on the UI thread.
        ApiRetrofit.getInstance().getTaskType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        GetTaskTypeResponse.DataBean dataBean = new GetTaskTypeResponse.DataBean();
                        dataBean.setDictDataName("所有类型");
                        // Inserting the "all types" entry at index 0 shifts every server type down
                        // by one, which the category click handler relies on.
                        response.getData().add(0, dataBean);
                        categories = response.getData();
                        categoryAdapter.setNewData(categories);
                    } else {
                        // A failed type load only shows a toast; the category list keeps whatever
                        // it had.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    private void loadError(Throwable throwable) {
        showToast(throwable.getMessage(), R.mipmap.ic_tip_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // It runs on every return to the screen, so the list reloads with the current filters each
        // time.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls this as the user scrolls to the end, if load-more is enabled.
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        });
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> OrderDetailActivity.show(NewOrderActivity.this,
                mAdapter.getItem(position).getGuid(), mClassName));
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * Cancelling the pending load-more and disabling load-more first keeps an older page from
     * being appended after the new first page arrives.
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        // mNextRequestPage was just set to 1, so this always asks for the first page.
        ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 1, mStartTime, mEndTime, null, null,
                mCategory, mState, mNextRequestPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A non-empty first page goes through setData(), which advances the page
                        // to 2. An empty or null result clears the list and leaves the page at 1.
                        if (response.getData() != null && response.getData().getList().size() != 0) {
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            mAdapter.setNewData(null);
                            // The empty view is installed only once after each filter change or
                            // error. Later empty results reuse it.
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, e -> refreshError(e));
    }


    /**
     * isRefresh selects between replacing the list and appending to it. size counts a null list as
     * 0.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A short page ends paging. For example, page 1 with 15 items calls loadMoreComplete and
        // moves on to page 2, while a later page with 7 items calls loadMoreEnd(false).
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void refreshError(Throwable e) {
        // The error view is installed only once until a filter change or an empty result arms it
        // again. Load-more is re-enabled and the spinner stops in every case.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 1, mStartTime, mEndTime, null, null,
                mCategory, mState, mNextRequestPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null data block becomes a null list, which setData() counts as 0
                        // items: paging ends and the page counter still advances.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, e -> loadMoreError(e));
    }

    private void loadMoreError(Throwable e) {
        // mNextRequestPage is not advanced on failure, so the adapter's retry asks for the same
        // page again.
        mAdapter.loadMoreFail();
    }

    /**
     * Binds one task row; the data list starts as null and is filled by setNewData and addData.
     */
    class RVAdapter extends BaseQuickAdapter<GetTaskListResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_my_order, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskListResponse.DataBean.ListBean item) {
            StateView stateView = helper.getView(R.id.stateView);
            // Status codes from the server map to StateView states. The codes used as filter keys
            // in statesKey come from the same set.
            switch (item.getStatus()) {
                case 100:
                    stateView.setup(StateView.STATE_ACCEPTED);
                    break;
                case 0:
                    stateView.setup(StateView.STATE_CLOSE);
                    break;
                case 1:
                    stateView.setup(StateView.STATE_COMPLETE);
                    break;
                case 2:
                    stateView.setup(StateView.STATE_DRAFT);
                    break;
                case 3:
                    stateView.setup(StateView.STATE_UNSTART);
                    break;
                case 4:
                    stateView.setup(StateView.STATE_UNDERWAY);
                    break;
                case 5:
                    stateView.setup(StateView.STATE_ACCEPT);
                    break;
                case 6:
                    stateView.setup(StateView.STATE_TIMEOUT);
                    break;
                case 7:
                    stateView.setup(StateView.STATE_OVERTIME2COMPLETE);
                    break;
            }
            helper.setText(R.id.tv_category, item.getTypeName());
            helper.setText(R.id.tv_username, item.getUserName());
            helper.setText(R.id.tv_title, item.getTaskName());
            MagicProgressBar progressBar = helper.getView(R.id.progress);
            // The bar takes a fraction, so the percentage is divided by 100. For example, a
            // progress of 45 gives 0.45 and the label "45%".
            progressBar.setSmoothPercent(Float.valueOf(item.getProgress()) / 100);
            helper.setText(R.id.tv_progress, item.getProgress() + "%");
            // Shows the range as the formatted start date, a hyphen, and the formatted completion
            // date.
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getStartDate())
                    + "-" + StringUtils.formatYearMonthDayNew(item.getCompletionDate()));
        }
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        // The callback checks the new date against the other end. If calDateDifferent returns a
        // negative value, it shows a toast and returns before the label or field changes.
        pvTime = new TimePickerView.Builder(this, (date, view) -> {//选中事件回调
            TextView textView = (TextView) view;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            switch (view.getId()) {
                case R.id.tv_end_time:
                    //判断两次填写时间是否合法
                    if (!TextUtils.isEmpty(mStartTime)
                            && StringUtils.calDateDifferent(mStartTime, sdf.format(date)) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    // End dates get the last second of the day and start dates the first, so both
                    // chosen days are fully covered.
                    mEndTime = sdf.format(date) + " 23:59:59";
                    break;
                case R.id.tv_star_time:
                    if (!TextUtils.isEmpty(mEndTime)
                            && StringUtils.calDateDifferent(sdf.format(date), mEndTime) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    mStartTime = sdf.format(date) + " 00:00:00";
                    break;
            }
            // The list reloads only once both ends are set. Picking just one date updates its
            // label and waits.
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                mDropDownMenu.closeMenu();
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
    }

    private String getTime(Date date) { //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drop-down panel first and leaves the screen only when none is
        // showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
