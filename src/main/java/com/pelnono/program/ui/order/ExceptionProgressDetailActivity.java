/*
 * Shows the tasks behind one statistics entry passed in through show, with a donut of its progress
 * and drop-down filters for a date range, task type and, for users whose post type is 2,
 * department. Loading has two stages: sendRequestData fetches task types, and fillUI may also
 * fetch departments; then fillUI or fillUI1 builds the filter tabs, list, empty and error views
 * and starts the first refresh. refresh and loadMore share the filter fields mStartTime, mEndTime,
 * category and deptId and page through the same getTaskList call. Results pass through setData,
 * which advances mNextRequestPage and drives the adapter's load-more footer.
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
import android.widget.AdapterView;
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
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.model.response.GetTaskTypeResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 异常进度
 */

public class ExceptionProgressDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The ViewBinder assigns these three views directly, so they cannot be private.
     */
    DonutProgress mProgress;
    DropDownMenu mDropDownMenu;
    EmptyLayout mEmptyLayout;
    /**
     * Passed to OrderDetailActivity on item taps to identify this screen as the caller.
     */
    private final String mClassName = getClass().getName();
    private String mStartTime;
    private String mEndTime;
    private int type;
    /**
     * deptId and category hold the chosen filter's guid as a string, or null when the "all" row at
     * position 0 is chosen; both go into every page request.
     */
    private String deptId;
    private String category;
    /**
     * Read from the launching intent; its type name becomes the title and its progress fills the
     * donut.
     */
    private StatisticsResponse.DataBean.ListBean mInfo;

    /**
     * 顶部菜单布局
     */

    private String[] headers = {"起止日期", "全部类型"};
    /**
     * Three-tab titles used by fillUI1; headers1[2] is restored as the tab text when the "all"
     * department row is picked, as headers[1] is for task types.
     */
    private String[] headers1 = {"起止日期", "全部类型", "全部部门"};
    /**
     * Filled in tab order, time then type and optionally department, by whichever of fillUI or
     * fillUI1 runs.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Sent unchanged with every getTaskList request from both refresh and loadMore.
     */
    private String status = "8";
    /**
     * The task-type response list itself, with a placeholder inserted at 0, so a drop-down row
     * position i is also categories.get(i).
     */
    private List<GetTaskTypeResponse.DataBean> categories;
    private List<OrganDepartmentInfoResponse.DataBean> departments;
    private ListDropDownAdapter categoryAdapter;
    private ListDropDownAdapter departmentAdapter;
    private RVAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;
    private View errorView;
    private TimePickerView pvTime;
    private static final int PAGE_SIZE = 15;// 每页显示的条目数
    /**
     * Page number the next request will ask for. refresh resets it to 1, and each successful
     * setData adds 1. After a full first page it is 2, so the first loadMore asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * These flags make refresh and refreshError install the empty or error view once per filter
     * change. Every filter handler sets both back to true before refreshing, and installing one
     * view sets the other's flag back to true.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    /**
     * Kept so refresh can cancel a page request that is still running.
     */
    private Subscription mLoadMoreSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exception_progress_detail;
    }

    /**
     * Launcher. initWidget reads info back with getSerializableExtra, and the two time strings
     * become the initial date filter for the first refresh.
     */
    public static void show(Context context, StatisticsResponse.DataBean.ListBean info, String startTime, String endTime) {
        Intent intent = new Intent(context, ExceptionProgressDetailActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("endTime", endTime);
        intent.putExtra("startTime", startTime);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mInfo = (StatisticsResponse.DataBean.ListBean) this.getIntent().getSerializableExtra("info");
        // Without an info entry there is no title or progress to show, so the screen closes; the
        // return keeps the lines below from dereferencing null.
        if (mInfo == null) {
            finish();
            return;
        }
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, mInfo.getTypeName(), this);
        mProgress.setProgress(mInfo.getProgress());
        // These seed the range for the first request, while the date text fields in the drop-down
        // start blank.
        mEndTime = this.getIntent().getStringExtra("endTime");
        mStartTime = this.getIntent().getStringExtra("startTime");
        // pvTime is built here, and the date fields created in fillUI or fillUI1 show it on click.
        initTimePicker();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the chain: task types, then the UI, then the first list page.
        sendRequestData();
    }

    private void sendRequestData() {
        // Covers the page with a loading state until task types arrive; only a response with code
        // 1 hides it.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().getTaskType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetTaskTypeResponse>() {
                    @Override
                    public void call(GetTaskTypeResponse response) {
                        if (response.getCode() == 1) {
                            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            fillUI(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        loadError(e);
                    }
                });
    }

    private void fillUI(List<GetTaskTypeResponse.DataBean> data) {
        // Post type 2 also needs the organisation's departments, so the UI build waits for a
        // second request and goes to fillUI1 with three tabs; other users get two tabs built right
        // here.
        if (AccountHelper.getUser().getPostType() == 2) {
            ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrganDepartmentInfoResponse>() {
                        @Override
                        public void call(OrganDepartmentInfoResponse response) {
                            // The null check comes first so a missing body does not throw when
                            // reading the code.
                            if (response != null && response.getCode() == 1) {
                                fillUI1(data, response.getData());
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            loadError(e);
                        }
                    });

        } else {

            // A nameless-guid placeholder is inserted at 0 into the response list, so the "all"
            // choice is row 0 and real types keep their response order from row 1.
            GetTaskTypeResponse.DataBean dataBean = new GetTaskTypeResponse.DataBean();
            dataBean.setDictDataName("全部");
            data.add(0, dataBean);
            categories = data;

            final View timeLayout = getLayoutInflater().inflate(R.layout.time_layout, null);
            final TextView tvStarTime = timeLayout.findViewById(R.id.tv_star_time);
            final TextView tvEndTime = timeLayout.findViewById(R.id.tv_end_time);
            // Both date fields open the same picker and pass themselves as the view, which
            // onTimeSelect uses to tell start from end.
            tvStarTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvTime.show(v);
                }
            });
            tvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvTime.show(v);
                }
            });
            // Clears the range to empty strings, not null, and refreshes at once, so the request
            // carries no date bounds.
            timeLayout.findViewById(R.id.bt_all_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDropDownMenu.closeMenu();
                    tvStarTime.setText(null);
                    tvEndTime.setText(null);
                    mStartTime = "";
                    mEndTime = "";
                    mSwipeRefreshLayout.setRefreshing(true);
                    // Resetting both flags lets the new filter's result install the empty or error
                    // view again.
                    mError = true;
                    mNoData = true;
                    refresh();
                }
            });
            final ListView categoryListView = new ListView(this);
            categoryListView.setDividerHeight(0);

            categoryAdapter = new ListDropDownAdapter<>(this, data, obj -> obj.getDictDataName());
            categoryListView.setAdapter(categoryAdapter);
            // Added in the same order as the titles in headers: date range, then type.
            popupViews.add(timeLayout);
            popupViews.add(categoryListView);
            categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    categoryAdapter.setCheckItem(i);
                    // Row 0 restores the default tab title. Tapping row 2 shows
                    // categories.get(2)'s name, the second real type, and filters by its guid.
                    mDropDownMenu.setTabText(i == 0 ? headers[1] : categories.get(i).getDictDataName());
                    mDropDownMenu.closeMenu();
                    category = i == 0 ? null : String.valueOf(categories.get(i).getGuid());
                    mSwipeRefreshLayout.setRefreshing(true);
                    mError = true;
                    mNoData = true;
                    refresh();

                }
            });

            // mRecyclerView and mSwipeRefreshLayout exist only from here on; the click handlers
            // above use them only when tapped, which comes later.
            View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
            mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
            mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Inflated against the list's parent for layout params but not attached; the adapter
            // shows them later through setEmptyView.
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            // Retry taps do not reset the flags. If the empty view is already showing and the
            // retry is empty again, setEmptyView is not called a second time.
            notDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    refresh();
                }
            });
            errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    refresh();
                }
            });
            // initAdapter must come before refresh, which calls mAdapter.setEnableLoadMore, and
            // the refresh listener is set before the spinner is turned on.
            initAdapter();
            initRefreshLayout();
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    /**
     * Builds the same screen as the two-tab branch of fillUI plus a department tab. Task types and
     * departments each get an "all" placeholder at position 0.
     */
    private void fillUI1(List<GetTaskTypeResponse.DataBean> tasks, List<OrganDepartmentInfoResponse.DataBean> dept) {
        GetTaskTypeResponse.DataBean dataBean = new GetTaskTypeResponse.DataBean();
        dataBean.setDictDataName("全部");
        tasks.add(0, dataBean);
        categories = tasks;

        OrganDepartmentInfoResponse.DataBean deptBean = new OrganDepartmentInfoResponse.DataBean();
        deptBean.setDeptName("全部");
        // As with task types, the placeholder goes into the response list itself, so
        // departments.get(i) matches drop-down row i.
        dept.add(0, deptBean);
        departments = dept;


        final View timeLayout = getLayoutInflater().inflate(R.layout.time_layout, null);
        final TextView tvStarTime = timeLayout.findViewById(R.id.tv_star_time);
        final TextView tvEndTime = timeLayout.findViewById(R.id.tv_end_time);
        tvStarTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });
        timeLayout.findViewById(R.id.bt_all_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
                tvStarTime.setText(null);
                tvEndTime.setText(null);
                mStartTime = "";
                mEndTime = "";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }
        });
        final ListView categoryListView = new ListView(this);
        categoryListView.setDividerHeight(0);

        categoryAdapter = new ListDropDownAdapter<>(this, tasks, obj -> obj.getDictDataName());
        categoryListView.setAdapter(categoryAdapter);

        final ListView departmentListView = new ListView(this);
        departmentListView.setDividerHeight(0);

        departmentAdapter = new ListDropDownAdapter<>(this, dept, obj -> obj.getDeptName());
        departmentListView.setAdapter(departmentAdapter);


        // Added in the order of headers1: date range, type, then department.
        popupViews.add(timeLayout);
        popupViews.add(categoryListView);
        popupViews.add(departmentListView);

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                categoryAdapter.setCheckItem(i);
                mDropDownMenu.setTabText(i == 0 ? headers[1] : categories.get(i).getDictDataName());
                mDropDownMenu.closeMenu();
                category = i == 0 ? null : String.valueOf(categories.get(i).getGuid());
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }
        });

        departmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                departmentAdapter.setCheckItem(i);
                // Row 0 restores the "all departments" title; any other row shows that
                // department's name.
                mDropDownMenu.setTabText(i == 0 ? headers1[2] : departments.get(i).getDeptName());
                mDropDownMenu.closeMenu();
                // Picking a department filters by its guid; row 0 clears the department filter.
                deptId = i == 0 ? null : String.valueOf(departments.get(i).getGuid());
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }
        });


        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        // Uses the three titles in headers1 to match the three popup views.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers1), popupViews, contentView);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        // Same order as in fillUI: the adapter exists before refresh touches it.
        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();

    }

    /**
     * Creates the list adapter, whose load-more callback calls loadMore, and attaches it to the
     * RecyclerView.
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        loadMore();
                    }
                });
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped task's detail by guid and passes this screen's class name.
                OrderDetailActivity.show(ExceptionProgressDetailActivity.this, mAdapter.getItem(position).getGuid(), mClassName);

            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current filters and flags and reloads page 1.
                refresh();
            }
        });
    }

    private void refresh() {
        // Cancelling a pending load-more keeps a late page from the old filter or page count from
        // being appended after the list is reset.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mNextRequestPage = 1;
        // Load-more stays off while page 1 is in flight; otherwise loadMore could fire with
        // mNextRequestPage still 1 and fetch the same page twice.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance()
                .getTaskList(AccountHelper.getUserId(), type, mStartTime, mEndTime,
                        deptId, null, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetTaskListResponse>() {
                    @Override
                    public void call(GetTaskListResponse response) {
                        if (response.getCode() == 1) {
                            // On an empty result the list is cleared. The empty view is set only
                            // the first time since the last filter change or error view. setData
                            // is skipped, so the page stays 1.
                            if (response.getData() == null || response.getData().getList().size() == 0) {
                                mAdapter.setNewData(null);
                                if (mNoData) {
                                    mAdapter.setEmptyView(notDataView);
                                    mNoData = false;
                                    mError = true;
                                }
                                mAdapter.setEnableLoadMore(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                            } else {
                                // Replaces the list with page 1 and moves mNextRequestPage to 2.
                                setData(true, response.getData().getList());
                                mAdapter.setEnableLoadMore(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        } else {
                            // A reply with a code other than 1 is handled like a network failure,
                            // through the same error view.
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        refreshError(e);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Only the top bar's back button is handled; initWidget registered this listener for it
        // through setTopBarToStatus.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Shared by refresh (isRefresh true, replace the list) and loadMore (append), so the paging
     * rule lives in one place.
     */
    private void setData(boolean isRefresh, List data) {
        // Increments even for an empty or null page, but the footer is then ended, so no further
        // request is made unless the list is refreshed.
        mNextRequestPage++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // With PAGE_SIZE 15, a page of 15 rows marks loading complete and allows another request.
        // A page of 7 ends loading: after a refresh the footer is hidden, and after a load-more it
        // shows the end state.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The error view is installed once per filter change or empty view. Later failures only stop
     * the spinner.
     */
    private void refreshError(Throwable e) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        // Re-enabled in every case, so the next refresh still turns load-more back on.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // Uses the current filters and mNextRequestPage, and stores the subscription so refresh
        // can cancel it.
        mLoadMoreSubscription = ApiRetrofit.getInstance()
                .getTaskList(AccountHelper.getUserId(), type, mStartTime, mEndTime,
                        deptId, null, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetTaskListResponse>() {
                    @Override
                    public void call(GetTaskListResponse response) {
                        if (response.getCode() == 1) {
                            // A missing data body becomes a null list, which setData counts as
                            // size 0, so loading ends.
                            setData(false, response.getData() == null ? null : response.getData().getList());
                        } else {
                            loadMoreError(new ServerException(response.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        loadMoreError(e);
                    }
                });
    }

    private void loadMoreError(Throwable e) {
        // Only the footer changes to its failed state. mNextRequestPage has not advanced, so a
        // retry asks for the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * Page-level failure while fetching task types or departments: logs the message if there is
     * one and shows the network error state over the whole screen.
     */
    private void loadError(Throwable e) {
        if (e != null) {
            LogUtils.sf(e.getLocalizedMessage());
        }
        hideWaitingDialog();
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }


    /**
     * Starts with null data; rows come only from setNewData and addData in setData, and each row
     * uses the item_order layout.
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
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getStartDate()) + "-" + StringUtils.formatYearMonthDayNew(item.getCompletionDate()));
            // 进度条
            MagicProgressBar mpb = helper.getView(R.id.progress);
            // The progress percentage is scaled to the bar's 0..1 range, so 45 becomes 0.45.
            mpb.setSmoothPercent(Float.valueOf(item.getProgress()) / 100);
            StateView sv = helper.getView(R.id.stateView);
            LinearLayout llBg = helper.getView(R.id.ll_bg);
            // The default background is set on every bind because rows are recycled, and statuses
            // 6 and 7 tint them; otherwise a reused row could keep the tint.
            llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9fcfd));
            switch (item.getStatus()) {
                case 0:
                    sv.setup(StateView.STATE_CLOSE);
                    break;
                case 1:
                    sv.setup(StateView.STATE_COMPLETE);
                    break;
                case 2:
                    sv.setup(StateView.STATE_DRAFT);
                    break;
                case 3:
                    sv.setup(StateView.STATE_UNSTART);
                    break;
                case 4:
                    sv.setup(StateView.STATE_UNDERWAY);
                    break;
                case 5:
                    sv.setup(StateView.STATE_ACCEPT);
                    // In status 5, a full 100 is shown as 99.9% with the bar at 0.999 instead of
                    // complete.
                    if (item.getProgress() == 100) {
                        mpb.setSmoothPercent(0.999f);
                        helper.setText(R.id.tv_progress, "99.9%");
                    }
                    break;
                case 6:
                    sv.setup(StateView.STATE_TIMEOUT);
                    llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));
                    break;
                case 7:
                    sv.setup(StateView.STATE_OVERTIME2COMPLETE);
                    llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));
                    break;
            }
        }
    }

    /**
     * Builds the shared date picker. The builder shows only year, month and day columns, and its
     * second setLabel and isCenterLabel calls replace the earlier ones.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


                // v is the date field passed to pvTime.show, so its id tells which bound is being
                // picked.
                TextView tv = (TextView) v;
                int viewID = v.getId();
                switch (viewID) {
                    case R.id.tv_star_time:
                        // If calDateDifferent returns a negative value, a toast is shown and the
                        // method returns, so neither the text nor the stored bound changes and no
                        // refresh runs.
                        if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(simpleDateFormat.format(date), mEndTime) < 0) {
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }

                        tv.setText(getTime(date));
                        // The start bound gets the start-of-day time and the end bound the
                        // end-of-day time, so both chosen days are covered in full.
                        mStartTime = simpleDateFormat.format(date) + " 00:00:00";
                        break;
                    case R.id.tv_end_time:
                        if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, simpleDateFormat.format(date)) < 0) {
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }

                        tv.setText(getTime(date));
                        mEndTime = simpleDateFormat.format(date) + " 23:59:59";
                        break;
                }
                // A refresh runs only once both bounds are set; choosing a start date alone just
                // updates its field.
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    mDropDownMenu.closeMenu();
                    mSwipeRefreshLayout.setRefreshing(true);
                    mError = true;
                    mNoData = true;
                    refresh();
                }//时间选择后回调
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Formats the same date-only pattern that onTimeSelect stores before appending the time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter menu first, and only a second press leaves the screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
