/*
 * Shows a paged, filterable list of tasks fetched for the current user: a drop-down menu of date,
 * optional person, type and status filters sits above a pull-to-refresh RecyclerView. initWidget
 * builds the filter popups, the list and its empty and error views, and fetches the type list, the
 * person list and whether the top bar gets an add button. Each filter pick stores its value in a
 * field and calls refresh, which reloads page 1 with every stored filter. loadMore asks for the
 * following pages with the same fields, and setData advances the page counter after each
 * successful page.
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
import com.pelnono.program.model.response.GetPropertyModulesInfo;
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

public class MyAllocatingActivity extends BaseTitleActivity implements View.OnClickListener {
    private final String mClassName = this.getClass().getName();
    /**
     * Package-visible rather than private because the generated binder assigns it in bind and sets
     * it back to null in unbind.
     */
    DropDownMenu mDropDownMenu;
    private RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TimePickerView pvTime;
    private ListDropDownAdapter stateAdapter;
    private ListDropDownAdapter categoryAdapter;
    private ListDropDownAdapter personAdapter;
    private TextView btn_right;
    private String mStartTime;
    private String mEndTime;
    /**
     * headers is also used to reset tab titles in the three-tab layout; headers[2] and headers[3]
     * hold the same words as headers1[1] and headers1[2], so a reset shows the right label in
     * either layout.
     */
    private String[] headers = {"日期", "人员", "类型", "状态"};
    private String[] headers1 = {"日期", "类型", "状态"};
    private List<View> popupViews = new ArrayList<>();
    private String[] states = {"所有状态", "未启动", "进行中", "已封单", "已关闭", "待验收", "超时未完", "超时完成", "待接单"};
    /**
     * Parallel to states: picking row i of the status list sends statesKey[i] as the status
     * filter. For example, "进行中" at index 2 sends "4". Index 0 is never sent because the click
     * handler turns it into null.
     */
    private String[] statesKey = {"", "3", "4", "1", "0", "5", "6", "7", "100"};
    private String mState;
    private String mCategory;
    private List<GetTaskTypeResponse.DataBean> categories = new ArrayList<>();
    private List<GetEmpResponse.DataBean> persons = new ArrayList<>();
    private String mQueryUserId;
    private static final int PAGE_SIZE = 15;
    /**
     * One-based page that the next task-list request asks for. refresh resets it to 1 and each
     * successful setData adds one, so after a first page has loaded it is 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can cancel a page request still in flight; otherwise a late response could
     * append an older page onto the freshly reset list.
     */
    private Subscription mLoadMoreSubscription;
    private View notDataView;
    private View errorView;
    /**
     * These one-shot flags make the error and empty views attach only once. Filter changes set
     * them back to true, and attaching one view sets the other's flag back to true;
     * pull-to-refresh and onResume do not.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyAllocatingActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The top bar starts without a right icon (-1); the getPropertyModulesInfo response below
        // may replace it with the add icon.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我发起的", this);

        // The picker must exist before the start and end views' listeners call pvTime.show.
        initTimePicker();
        View timeView = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView starTimeView = timeView.findViewById(R.id.tv_star_time);
        TextView endTimeView = timeView.findViewById(R.id.tv_end_time);
        btn_right = (TextView) timeView.findViewById(R.id.btn_right);

        starTimeView.setOnClickListener((v)
                -> pvTime.show(v));
        endTimeView.setOnClickListener((v)
                -> pvTime.show(v));
        // "All time" clears both ends back to empty strings and reloads straight away, whereas the
        // picker callback reloads only once both ends are set. Resetting mError and mNoData lets
        // the new result attach an empty or error view again.
        timeView.findViewById(R.id.bt_all_time).setOnClickListener((v) -> {
            mDropDownMenu.closeMenu();
            starTimeView.setText(null);
            endTimeView.setText(null);
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        ListView personList = new ListView(this);
        // The person list is populated and given an adapter only when getPostType() is not 2.
        // Otherwise personAdapter stays null and personList is never added to popupViews.
        if (AccountHelper.getUser().getPostType() != 2) {
            personList.setDividerHeight(0);
            personAdapter = new ListDropDownAdapter<GetEmpResponse.DataBean>(this, persons, GetEmpResponse.DataBean::getUserName);
            personList.setAdapter(personAdapter);
        }


        ListView stateList = new ListView(this);
        stateList.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<>(this, Arrays.asList(states), s -> s);
        stateList.setAdapter(stateAdapter);

        ListView categoryList = new ListView(this);
        categoryList.setDividerHeight(0);
        categoryAdapter = new ListDropDownAdapter<GetTaskTypeResponse.DataBean>(this, categories, GetTaskTypeResponse.DataBean::getDictDataName);
        categoryList.setAdapter(categoryAdapter);


        // This order must match the header list passed to setDropDownMenu (time, person when
        // present, type, status), or a tab would open the wrong list.
        popupViews.add(timeView);
        if (AccountHelper.getUser().getPostType() != 2) {
            popupViews.add(personList);
        }
        popupViews.add(categoryList);
        popupViews.add(stateList);


        // Row 0 is the "所有人员" entry inserted at the head of persons, so it clears the person
        // filter to null and restores the tab title. Because that entry is part of persons, other
        // rows index it directly.
        personList.setOnItemClickListener((parent, view, position, id) -> {
            personAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : persons.get(position).getUserName());
            mDropDownMenu.closeMenu();
            mQueryUserId = position == 0 ? null : String.valueOf(persons.get(position).getUserId());
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });
        // Row 0 is the inserted "所有类型" entry and clears the type filter; other rows filter by that
        // type's guid.
        categoryList.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : categories.get(position).getDictDataName());
            mDropDownMenu.closeMenu();
            mCategory = position == 0 ? null : categories.get(position).getGuid();
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });
        // Row 0 clears the status filter; other rows send the matching statesKey code.
        stateList.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[3] : states[position]);
            mDropDownMenu.closeMenu();
            mState = position == 0 ? null : statesKey[position];
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        View contentView = View.inflate(this, R.layout.lay_rv, null);

        // The same postType test as above decides whether the person tab exists, keeping the
        // header count equal to the popupViews count.
        if (AccountHelper.getUser().getPostType() != 2) {
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        } else {
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers1), popupViews, contentView);
        }


        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent without attaching, so it gets that parent's layout
        // params; setEmptyView attaches it later. Tapping it reloads without resetting the
        // one-shot flags.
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
        // These need mRecyclerView and mSwipeRefreshLayout, so they must run after both are looked
        // up from contentView.
        initAdapter();
        initRefreshLayout();

        // Only shows the spinner. The task list is requested by refresh, which is reached through
        // onResume, filter picks, pull-to-refresh, or tapping the empty or error view.
        mSwipeRefreshLayout.setRefreshing(true);

        ApiRetrofit.getInstance()
                .getPropertyModulesInfo(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info != null && info.getCode() == 1) {
                        GetPropertyModulesInfo.DataBean data = info.getData();
                        if (data.getTaskBill().getSubclass() != null && data.getTaskBill().getSubclass().size() > 0) {
                            // Subclasses are scanned in order. Each entry whose alias is not "add"
                            // sets the bar without the add icon, and the first "add" entry sets it
                            // with ic_add and returns, so the add button shows whenever any entry
                            // is "add".
                            for (int i = 0; i < data.getTaskBill().getSubclass().size(); i++) {
                                if (data.getTaskBill().getSubclass().get(i).getAlias().equals("add")) {

                                    getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_add, "我发起的", this);
                                    return;
                                } else {
                                    getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我发起的", this);
                                }
                            }
                        }
                    } else {
                        // A failed side request only shows a toast; the task list is left as it
                        // is.
                        loadError(new ServerException(info.getMsg()));
                    }
                }, this::loadError);


        ApiRetrofit.getInstance().getTaskType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A blank entry named "所有类型" is put at index 0 so that row 0 means no type
                        // filter. The list is then stored in both categories and the adapter,
                        // which the click handler reads by position.
                        GetTaskTypeResponse.DataBean dataBean = new GetTaskTypeResponse.DataBean();
                        dataBean.setDictDataName("所有类型");
                        response.getData().add(0, dataBean);

                        categories = response.getData();
                        categoryAdapter.setNewData(categories);
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);

        if (AccountHelper.getUser().getPostType() != 2) {
            ApiRetrofit.getInstance().getEmp(AccountHelper.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            // Same head-entry scheme as the type list. personAdapter is non-null
                            // here because this request runs under the same postType test that
                            // created it.
                            GetEmpResponse.DataBean dataBean = new GetEmpResponse.DataBean();
                            dataBean.setUserName("所有人员");
                            response.getData().add(0, dataBean);

                            persons = response.getData();
                            personAdapter.setNewData(persons);
                        } else {
                            loadError(new ServerException(response.getMsg()));
                        }
                    }, this::loadError);
        }

    }

    /**
     * Error handler for the side requests (modules, types, persons): shows the message as a
     * failure toast and changes no list state.
     */
    private void loadError(Throwable throwable) {
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads every time the screen comes back, for example from order detail or after adding
        // an order, and keeps the current filters.
        refresh();
    }

    /**
     * RecyclerView 初始化，绑定适配器
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();

        // Invoked when the list scrolls to its end while load-more is enabled; refresh disables it
        // until its own response arrives.
        mAdapter.setOnLoadMoreListener(() -> loadMore());

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Opens the tapped row's task by guid and passes this class name as the caller.
            OrderDetailActivity.show(this, mAdapter.getItem(i).getGuid(), mClassName);
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    /**
     * Restarts paging from page 1 with every stored filter. The pending loadMore is cancelled
     * first, and load-more stays off until the response or error arrives, so no page-2 request can
     * mix with the reset.
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        ApiRetrofit.getInstance()
                .getTaskList(AccountHelper.getUserId(), 2, mStartTime, mEndTime, null, mQueryUserId, mCategory, mState, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // An empty result clears the rows. notDataView is attached only if mNoData
                        // is still true, and mError is set back to true so a later failure can
                        // swap in errorView.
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
                            // A non-empty first page replaces the rows through setData, which also
                            // moves mNextRequestPage to 2.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, this::refreshError);
    }

    /**
     * Shared by refresh (isRefresh true, replaces rows) and loadMore (false, appends). The counter
     * advances even for a short or empty page.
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
        // Worked example with PAGE_SIZE 15: a refresh returning 15 rows moves the page to 2 and
        // leaves load-more open. A following loadMore returning 7 rows moves it to 3 and calls
        // loadMoreEnd(false), ending loading. A refresh returning only 7 rows calls
        // loadMoreEnd(true) instead.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Attaches errorView on the first failure since the flags were last reset, and sets mNoData so
     * a later empty result can put notDataView back. Rows already in the adapter are kept.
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

    private void loadMore() {
        // Requests mNextRequestPage as already advanced by the last setData, with the same filter
        // fields as refresh. A null data block reaches setData as null, which counts as 0 rows and
        // ends loading.
        mLoadMoreSubscription = ApiRetrofit.getInstance()
                .getTaskList(AccountHelper.getUserId(), 2, mStartTime, mEndTime, null, mQueryUserId, mCategory, mState, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // The page counter is left unchanged, so a retry asks for the same page.
        mAdapter.loadMoreFail();
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        // v is the view passed to pvTime.show, so its id decides whether the pick sets the start
        // or the end. The view shows yyyy-MM-dd, and the stored value always ends in the literal
        // 00:00:00 because digits and colons are not SimpleDateFormat pattern letters.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            ((TextView) v).setText(getTime(date));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            switch (v.getId()) {

                case R.id.tv_star_time:
                    mStartTime = sdf.format(date);
                    break;
                case R.id.tv_end_time:
                    mEndTime = sdf.format(date);
                    break;
            }
            // Picking only one end leaves the menu open without reloading. Once both are set,
            // picking either end again reloads immediately.
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                mDropDownMenu.closeMenu();
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Display format for the start and end views, without the time part that the stored filter
     * values carry.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter popup first and leaves the screen only when no popup is
        // showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The top bar was given this as its listener; the left button closes the screen and the
        // right (add) button opens order creation.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                AddOrderActivity.show(this);
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain R.id.dropDownMenu, which the generated binder requires.
        return R.layout.lay_drop_down_menu;
    }

    class RVAdapter extends BaseQuickAdapter<GetTaskListResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            // Starts with no data; rows arrive only through setNewData and addData.
            super(R.layout.item_my_order, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskListResponse.DataBean.ListBean item) {
            /**
             * 工单状态 0：已关闭  1：已封单  3：未启动  4：进行中  5：待验收  6:超时未完  7:超时完成 100：待接单
             */
            StateView stateView = helper.getView(R.id.stateView);
            int sta = item.getStatus();
            // Code 2 maps to the draft state, although it has no entry in the status filter. Any
            // code not listed makes no setup call.
            switch (sta) {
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
                case 100:
                    stateView.setup(StateView.STATE_ACCEPTED);
                    break;
            }

            helper.setText(R.id.tv_category, item.getTypeName());
            helper.setText(R.id.tv_username, item.getUserName());
            helper.setText(R.id.tv_title, item.getTaskName());
            MagicProgressBar magicProgressBar = helper.getView(R.id.progress);

            // Progress is a percentage scaled to 0–1 for the bar, so 45 becomes 0.45 and the label
            // reads "45%".
            magicProgressBar.setSmoothPercent(Float.valueOf(item.getProgress()) / 100);
            helper.setText(R.id.tv_progress, item.getProgress() + "%");

            // Shows the start and completion dates joined by "-", each formatted through
            // StringUtils.
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getStartDate()) + "-" + StringUtils.formatYearMonthDayNew(item.getCompletionDate()));

        }
    }
}
