/*
 * Shows a paged list of other report bills that can be filtered by date range, category and state,
 * and by department for users whose post type is 2. initWidget reads the tab type from the intent,
 * and initData loads the report categories. fillUI then builds the three-tab drop-down menu and
 * the list, or, for post type 2, first loads the departments and hands off to fillUI2, which
 * builds a four-tab menu. Each filter change stores its value in a field, sets mNoData and mError
 * back to true and calls refresh, which reloads page 1. loadMore then fetches mNextRequestPage
 * with the same filters, and setData advances that counter after each successful page.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetReportCategoryResponse;
import com.pelnono.program.model.response.ListOtherRepBillResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseActivity;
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
 * 其他上报单列表
 */
public class ListOtherRepBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Not sent with the request; setData only uses it to decide when the last page has arrived.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * The tab values are sent as currentTab in every list request. TAB_BOTH is only an intent
     * value: initWidget turns it into TAB_REPORT and shows the tab bar.
     */
    public static final int TAB_REPORT = 1;
    public static final int TAB_APPROVAL = 2;
    public static final int TAB_BOTH = 3;
    public int currentTab = TAB_REPORT;

    /**
     * These seven views are set by the ViewBinder and cleared again on unbind.
     */
    TextView mBtnMiddle;
    ImageView mBtnRight;
    RelativeLayout mRlTab;
    TextView tab_report;
    TextView tab_approval;
    DropDownMenu mDropDownMenu;
    EmptyLayout mEmptyLayout;

    private ListDropDownAdapter categoryAdapter;
    private ListDropDownAdapter departmentAdapter;
    private ListDropDownAdapter stateAdapter;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;
    /**
     * Kept so that refresh can cancel a page fetch that is still running before it starts again
     * from page 1.
     */
    private Subscription mLoadMoreSubscription;

    /**
     * Each bound is a "yyyy-MM-dd HH:mm:ss" string, and an empty or null value means that side of
     * the range is open. mCategory holds a category guid, mState holds the index of an entry in
     * states, and mDepartment holds a department guid. For each of these three, null means no
     * filter.
     */
    private String mStartTime;
    private String mEndTime;
    private String mCategory;
    private String mState;
    private String mDepartment;


    /**
     * 起止时间，全部类型，全部状态
     */
    private String headers[] = {"起止日期", "全部类型", "所有状态"};
    /**
     * 起止时间，全部类型，全部部门，全部状态
     */
    private String headers1[] = {"起止日期", "全部类型", "全部部门", "所有状态"};

    private View notDataView;
    private View errorView;

    private TimePickerView pvTime;
    /**
     * DropDownMenu pairs popup views with header texts by position, so the order added here must
     * match headers or headers1.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * After fillUI or fillUI2 finishes, index 0 is the inserted "全部" entry, so a list click
     * position is used directly as an index.
     */
    private List<GetReportCategoryResponse.DataBean.HBCBean> categories;
    /**
     * The index of each entry doubles as the state code sent to the server, and these positions
     * match the status codes 1 to 3 that RVAdapter maps.
     */
    private String states[] = {"全部", "待审批", "已同意", "不同意"};
    private List<OrganDepartmentInfoResponse.DataBean> departments;

    /**
     * Reset to 1 by refresh and incremented by setData after each successful page, so after the
     * first page loads it is 2.
     */
    private int mNextRequestPage = 1;
    /**
     * These are one-shot flags. Each empty or error view is installed only once until a filter
     * change or a tab switch sets both back to true. Showing one of the views also re-arms the
     * other flag.
     */
    private boolean mError = true;//判断是否刷新出错
    private boolean mNoData = true;//判断是否有无数据

    /**
     * The type should be TAB_REPORT, TAB_APPROVAL or TAB_BOTH.
     */
    public static void show(Context context,int type) {
        Intent intent = new Intent(context, ListOtherRepBillActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        Intent intent = getIntent();
        // A missing extra gives 0, and the screen then closes at once.
        currentTab = intent.getIntExtra("type",0);
        if(currentTab == 0){// invalid type
            finish();
            return;
        }
        // A single-tab type shows the title and hides the tab bar. TAB_BOTH starts on the report
        // tab with the tab bar visible.
        if(currentTab == TAB_REPORT || currentTab == TAB_APPROVAL){
            mBtnMiddle.setVisibility(View.VISIBLE);
            mRlTab.setVisibility(View.GONE);
        }else if(currentTab == TAB_BOTH){
            currentTab = TAB_REPORT;
            mBtnMiddle.setVisibility(View.GONE);
            mRlTab.setVisibility(View.VISIBLE);
        }

        // The submit button is hidden for post type 2.
        mBtnRight.setVisibility(AccountHelper.getUser().getPostType() == 2 ? View.GONE : View.VISIBLE);

        // pvTime must exist before fillUI or fillUI2 wires the date fields to it.
        initTimePicker();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_other_rep_bill;
    }

    @Override
    protected void initData() {
        super.initData();
        sendRequestData();
    }

    /**
     * Categories are always loaded first. A code of 1 hides the loading layout and builds the
     * filters, and any other code or a thrown error shows the network error through loadError.
     */
    private void sendRequestData() {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().getReportCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getReportCategoryResponse -> {
                    if (getReportCategoryResponse.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        fillUI(getReportCategoryResponse.getData().getHBC());
                    } else {
                        loadError(new ServerException(getReportCategoryResponse.getMsg()));
                    }
                }, throwable -> loadError(throwable));
    }

    private void fillUI(List<GetReportCategoryResponse.DataBean.HBCBean> data) {
        // The return keeps the three-tab menu from also being built; fillUI2 builds the four-tab
        // one once the departments arrive.
        if(AccountHelper.getUser().getPostType() == 2){//可以查看所有部门，筛选部门
            ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(organDepartmentInfoResponse -> {
                        if (organDepartmentInfoResponse != null && organDepartmentInfoResponse.getCode() == 1) {
                            fillUI2(data, organDepartmentInfoResponse.getData());
                        } else {
                            loadError(new ServerException(organDepartmentInfoResponse.getMsg()));
                        }
                    }, throwable -> loadError(throwable));
            return;
        }

        // Both date fields open the same picker anchored to the tapped view, and the picker
        // callback tells them apart by view id. "All time" clears both bounds to "" and reloads
        // with the flags re-armed.
        View timeLayout = getLayoutInflater().inflate(R.layout.time_layout, null);
        final TextView beginTime = timeLayout.findViewById(R.id.tv_star_time);
        final TextView endTime = timeLayout.findViewById(R.id.tv_end_time);
        final View allTime = timeLayout.findViewById(R.id.bt_all_time);
        beginTime.setOnClickListener(v -> pvTime.show(v));
        endTime.setOnClickListener(v -> pvTime.show(v));
        allTime.setOnClickListener(v -> {
            mDropDownMenu.closeMenu();
            beginTime.setText(null);
            endTime.setText(null);
            mEndTime = mStartTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mNoData = mError = true;
            refresh();
        });

        final ListView categoryView = new ListView(this);
        categoryView.setDividerHeight(0);
        categoryAdapter = new ListDropDownAdapter<>(this, data, bean -> bean.getDictDataName());
        categoryView.setAdapter(categoryAdapter);
        final ListView stateView = new ListView(this);
        stateView.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<>(this, Arrays.asList(states), s -> s);
        stateView.setAdapter(stateAdapter);
        popupViews.add(timeLayout);
        popupViews.add(categoryView);
        popupViews.add(stateView);
        // position 0 is "全部": it restores the header text and clears the filter. Any other
        // position picks the guid of categories.get(position).
        categoryView.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : categories.get(position).getDictDataName());
            mDropDownMenu.closeMenu();

            mCategory = position == 0 ? null : String.valueOf(categories.get(position).getGuid());
            mSwipeRefreshLayout.setRefreshing(true);
            mNoData = mError = true;
            refresh();
        });
        stateView.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : states[position]);
            mDropDownMenu.closeMenu();

            // The state is sent as its index; for example, "已同意" at position 2 sends "2".
            mState = position == 0 ? null : String.valueOf(position);
            mSwipeRefreshLayout.setRefreshing(true);
            mNoData = mError = true;
            refresh();
        });

        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        // There are three headers and three popup views, added in the same order.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both views are inflated against the list's parent but not attached to it. Tapping either
        // one reloads without re-arming the flags.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        // The adapter and the refresh listener must exist before refresh, which uses mAdapter and
        // mSwipeRefreshLayout.
        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();

        // The "全部" entry is inserted after the first request has been sent; the request does not
        // read categories.
        GetReportCategoryResponse.DataBean.HBCBean all = new GetReportCategoryResponse.DataBean.HBCBean();
        all.setDictDataName("全部");
        data.add(0,all);
        this.categories = data;
    }

    /**
     * Works like fillUI, with a department column added. The popup order is time, category,
     * department, state, which matches headers1.
     */
    private void fillUI2(List<GetReportCategoryResponse.DataBean.HBCBean> data, List<OrganDepartmentInfoResponse.DataBean> departments) {
        View timeLayout = getLayoutInflater().inflate(R.layout.time_layout, null);
        final TextView beginTime = timeLayout.findViewById(R.id.tv_star_time);
        final TextView endTime = timeLayout.findViewById(R.id.tv_end_time);
        final View allTime = timeLayout.findViewById(R.id.bt_all_time);
        beginTime.setOnClickListener(v -> pvTime.show(v));
        endTime.setOnClickListener(v -> pvTime.show(v));
        allTime.setOnClickListener(v -> {
            mDropDownMenu.closeMenu();
            beginTime.setText(null);
            endTime.setText(null);
            mEndTime = mStartTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mNoData = mError = true;
            refresh();
        });

        final ListView categoryView = new ListView(this);
        categoryView.setDividerHeight(0);
        categoryAdapter = new ListDropDownAdapter<>(this, data, bean -> bean.getDictDataName());
        categoryView.setAdapter(categoryAdapter);
        final ListView stateView = new ListView(this);
        stateView.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<>(this, Arrays.asList(states), s -> s);
        stateView.setAdapter(stateAdapter);
        final ListView departmentView = new ListView(this);
        departmentView.setDividerHeight(0);
        departmentAdapter = new ListDropDownAdapter<>(this, departments, bean -> bean.getDeptName());
        departmentView.setAdapter(departmentAdapter);

        popupViews.add(timeLayout);
        popupViews.add(categoryView);
        popupViews.add(departmentView);
        popupViews.add(stateView);
        categoryView.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers1[1] : categories.get(position).getDictDataName());
            mDropDownMenu.closeMenu();

            mCategory = position == 0 ? null : String.valueOf(categories.get(position).getGuid());
            mSwipeRefreshLayout.setRefreshing(true);
            mNoData = mError = true;
            refresh();
        });
        stateView.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers1[3] : states[position]);
            mDropDownMenu.closeMenu();

            mState = position == 0 ? null : String.valueOf(position);
            mSwipeRefreshLayout.setRefreshing(true);
            mNoData = mError = true;
            refresh();
        });
        departmentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                departmentAdapter.setCheckItem(position);
                // The qualified field is needed because the parameter shadows it. The field, once
                // assigned at the end of this method, has the "全部" entry at 0.
                mDropDownMenu.setTabText(position == 0 ? headers1[2] : ListOtherRepBillActivity.this.departments.get(position).getDeptName());
                mDropDownMenu.closeMenu();

                mDepartment = position == 0 ? null : String.valueOf(ListOtherRepBillActivity.this.departments.get(position).getGuid());
                mSwipeRefreshLayout.setRefreshing(true);
                mNoData = mError = true;
                refresh();
            }
        });

        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers1), popupViews, contentView);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();

        GetReportCategoryResponse.DataBean.HBCBean all = new GetReportCategoryResponse.DataBean.HBCBean();
        all.setDictDataName("全部");
        data.add(0,all);
        this.categories = data;

        // Same sentinel as for categories, so a department click at position 0 means all
        // departments.
        OrganDepartmentInfoResponse.DataBean all1 = new OrganDepartmentInfoResponse.DataBean();
        all1.setDeptName("全部");
        departments.add(0,all1);
        this.departments = departments;
    }

    /**
     * The adapter calls loadMore when the list scrolls to its end and load-more is enabled. An
     * item click opens the detail screen with that bill's guid.
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherRBDetailActivity.show(ListOtherRepBillActivity.this,mAdapter.getItem(position).getGuid());
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh does not re-arm the flags, so pulling again on a result that is still
        // empty or failing leaves the current empty view in place.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * Always reloads from page 1 with the current filters. A page request still running is
     * cancelled, and load-more stays off until the reply arrives.
     */
    private void refresh() {
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        // Post type 2 sends the chosen mDepartment, where null means all departments. Every other
        // user always sends their own deptId.
        ApiRetrofit.getInstance()
                .listOtherRepBill(AccountHelper.getUserId(),
                        AccountHelper.getOrganizationId(),
                        mStartTime,mEndTime,mState,mCategory,currentTab,
                        AccountHelper.getUser().getPostType(),
                        AccountHelper.getUser().getPostType() == 2 ? mDepartment : String.valueOf(AccountHelper.getUser().getDeptId()),
                        mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listOtherRepBillResponse -> {
                    if (listOtherRepBillResponse.getCode() == 1) {
                        // A null data block and an empty list are both treated as no results.
                        if (listOtherRepBillResponse.getData() == null
                                || listOtherRepBillResponse.getData().getList().size() == 0) {
                            // The empty view is installed only once per armed query. Repeat pulls
                            // with no data clear the list and leave the view alone.
                            // Clearing the list is what lets the empty view show.
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            // Load-more is switched back on whether or not rows arrived.
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        // Replaces the list and moves mNextRequestPage to 2.
                        setData(true, listOtherRepBillResponse.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // Any code other than 1 is handled like a failed request.
                    refreshError(new ServerException(listOtherRepBillResponse.getMsg()));
                }, throwable -> refreshError(throwable));
    }

    /**
     * The page counter goes up on every success, including an empty load-more page. For example,
     * 15 rows call loadMoreComplete so more can load, while 7 rows, or a null list counted as 0,
     * end loading.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // The flag is true only for a refresh, so a first page that is already short ends the
            // list in a different way from a later short page.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The current list is left as it is. The error view is installed once, and mNoData is re-armed
     * so that a later empty result can install the empty view.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Uses the same filters as refresh but asks for mNextRequestPage. The subscription is kept so
     * refresh can cancel it.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().listOtherRepBill(AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(),
                mStartTime,mEndTime,mState,mCategory,currentTab,
                AccountHelper.getUser().getPostType(),
                AccountHelper.getUser().getPostType() == 2 ? mDepartment : String.valueOf(AccountHelper.getUser().getDeptId()),
                mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listOtherRepBillResponse -> {
                    if (listOtherRepBillResponse.getCode() == 1) {
                        // Null data is passed on as a null list, which setData counts as 0 rows
                        // and so ends loading.
                        setData(false, listOtherRepBillResponse.getData() == null ? null : listOtherRepBillResponse.getData().getList());
                    } else {
                        loadMoreError(new ServerException(listOtherRepBillResponse.getMsg()));
                    }
                }, throwable -> loadMoreError(throwable));
    }

    /**
     * mNextRequestPage is not advanced on failure, so a retry asks for the same page again.
     */
    private void loadMoreError(Throwable throwable) {
        mAdapter.loadMoreFail();
    }

    /**
     * Used only while the initial category and department data load; it hides the waiting dialog
     * and shows the full-screen network error.
     */
    private void loadError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.sf(throwable.getLocalizedMessage());
        }
        hideWaitingDialog();
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * The picker shows only year, month and day. Its callback checks the other bound, stores the
     * chosen day and reloads only once both bounds are set.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            TextView textView = (TextView) v;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.tv_star_time:
                    // A negative StringUtils.calDateDifferent result is taken to mean the start is
                    // after the end. The choice is then dropped with a toast, and neither the
                    // field nor the text changes.
                    if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(sdf.format(date), mEndTime) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    // Picking day D stores "D 00:00:00" as the start, and the end is stored as "D
                    // 23:59:59", so the range takes in the whole last day.
                    mStartTime = sdf.format(date) + " 00:00:00";
                    break;
                case R.id.tv_end_time:
                    if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, sdf.format(date)) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    mEndTime = sdf.format(date) + " 23:59:59";
                    break;
            }
            // Choosing only one bound leaves the menu open and does not reload.
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                mDropDownMenu.closeMenu();
                mSwipeRefreshLayout.setRefreshing(true);
                mNoData = mError = true;
                refresh();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * The date is formatted for display in the same yyyy-MM-dd pattern that is used for the stored
     * bounds.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code used to open the submit screen. The adapter check skips the
        // reload when the filters and list were never built.
        if (requestCode == 99 && mAdapter != null) {
            refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drop-down before it leaves the screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_tab_report:
                currentTab = TAB_REPORT;
                switchTab();
                break;
            case R.id.btn_tab_approval:
                currentTab = TAB_APPROVAL;
                switchTab();
                break;
            case R.id.btn_right:
                startActivityForResult(new Intent(this,SubmitForApproveActivity.class), 99);
                break;
        }
    }

    /**
     * The current tab's button is disabled and the other one is enabled. Before the list exists,
     * only the buttons change; afterwards the list reloads with the flags re-armed.
     */
    private void switchTab() {
        tab_report.setEnabled(currentTab != TAB_REPORT);
        tab_approval.setEnabled(currentTab != TAB_APPROVAL);
        if (mAdapter == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        mNoData = mError = true;
        refresh();
    }

    /**
     * Each row shows a bill's department, user, title, keyword, date and status.
     */
    class RVAdapter extends BaseQuickAdapter<ListOtherRepBillResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            // The adapter starts with no data; refresh fills it through setNewData.
            super(R.layout.item_list_other_rep, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListOtherRepBillResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_department,item.getDeptName());
            helper.setText(R.id.tv_username,item.getUserName());
            helper.setText(R.id.tv_title,item.getReportTitle());
            // The "关键词：" prefix is shown only when a keyword is present; otherwise the field is
            // blank.
            helper.setText(R.id.tv_keyword,TextUtils.isEmpty(item.getReportKeyword()) ? "" : "关键词："+item.getReportKeyword());
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getCreateDate()));
            StateView stateView = helper.getView(R.id.stateView);
            // Status 1, 2 and 3 map to waiting, agreed and disagreed, matching the positions in
            // states.
            switch (item.getStatus()) {
                case 1:
                    stateView.setup(StateView.STATE_WAITING);
                    break;
                case 2:
                    stateView.setup(StateView.STATE_AGREE);
                    break;
                case 3:
                    stateView.setup(StateView.STATE_DISAGREE);
                    break;
            }
        }
    }
}
