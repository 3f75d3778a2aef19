/*
 * Shows a paged, pull-to-refresh list of tasks from getTaskList, filtered through a drop-down menu
 * with date-range, person, category and status tabs. initWidget builds the filter popups, the list
 * and its empty and error views, then requests the top-bar add permission, the task categories
 * and, unless postType is 2, the employee list. Each filter change stores its value in a field,
 * resets the mError and mNoData flags and calls refresh, which cancels pending requests and
 * reloads from page 1. loadMore then appends later pages with the same filter fields and
 * mNextRequestPage, which setData advances after each successful page. onResume also calls
 * refresh, so the list reloads whenever the activity resumes.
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

public class MyAllocatingActivity1 extends BaseTitleActivity implements View.OnClickListener{
    /**
     * Passed to OrderDetailActivity on item clicks as the caller's class name.
     */
    private final String mClassName = this.getClass().getName();
    /**
     * Package-private so the generated view binder can assign it.
     */
    DropDownMenu mDropDownMenu;
    private TextView btn_right;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Both views are inflated once in initWidget and swapped in as the adapter's empty view by
     * refresh and refreshError.
     */
    private View notDataView;
    private View errorView;

    private RVAdapter mAdapter;

    private ListDropDownAdapter personAdapter;
    private ListDropDownAdapter stateAdapter;
    private ListDropDownAdapter categoryAdapter;



    /**
     * The filter fields are passed unchanged to every getTaskList call; null means no filter, and
     * the two dates become "" after "all time" is chosen.
     */
    private String mState;
    private String mQueryUserId;
    private String mCategory;// 种类
    private String mEndTime;
    private String mStartTime;

    /**
     * Each returned page's size is compared with this to decide whether more pages exist; the
     * value is not sent with the request.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * refresh resets this to 1 and setData increments it after every successful page, so it is 2
     * once the first page has arrived.
     */
    private int mNextRequestPage = 1;
    /**
     * Both subscriptions are kept so refresh can cancel them and a stale response cannot land in
     * the freshly reloaded list.
     */
    private Subscription mRefreshSubscription;
    private Subscription mLoadMoreSubscription;


    /**
     * One-shot flags so the error and empty views are attached only once. Every filter change sets
     * both back to true, and attaching one view sets the other's flag back to true.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    private TimePickerView pvTime;

    /**
     * Once loaded, index 0 of each list is an "all" placeholder, so a popup click position indexes
     * straight into the list; the fields are replaced when the responses arrive.
     */
    private List<GetEmpResponse.DataBean> persons = new ArrayList<>();
    private List<GetTaskTypeResponse.DataBean> categories = new ArrayList<>();
    /**
     * Starts this activity from any context.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context,MyAllocatingActivity1.class));
    }
    /**
     * Tab titles, reused to restore a tab's label when its position 0 entry is picked; headers1
     * leaves out the person tab for postType 2.
     */
    private String[] headers = {"日期", "人员", "类型", "状态"};
    private String[] headers1 = {"日期","类型", "状态"};
    private List<View> popupViews = new ArrayList<>();
    /**
     * states and statesKey are parallel arrays: picking states[i] sends statesKey[i], so index 2
     * sends "4", while index 0 sends null rather than "".
     */
    private String[] states = {"所有状态", "未启动", "进行中","已封单", "已关闭","待验收","超时未完", "超时完成","待接单"};
    private String[] statesKey = {"", "3", "4","1", "0","5","6","7","100"};

    // 初始化数据
    @Override
    protected void initWidget() {
        super.initWidget();
        // Creates pvTime; each date field passes itself to show, and the picker callback switches
        // on that view's id to tell start from end.
        initTimePicker();

        View dateView = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView tvStartTime = dateView.findViewById(R.id.tv_star_time);
        TextView tvEndTime = dateView.findViewById(R.id.tv_end_time);

        btn_right = (TextView) dateView.findViewById(R.id.btn_right);
        tvStartTime.setOnClickListener(v -> pvTime.show(v));
        tvEndTime.setOnClickListener(v -> pvTime.show(v));
        // "All time" clears both dates to "" and reloads unfiltered by date.
        dateView.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
            mDropDownMenu.closeMenu();
            tvStartTime.setText(null);
            tvEndTime.setText(null);
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            // Re-arming both flags lets the next result attach the empty or error view again.
            mError = true;
            mNoData = true;
            refresh();
        });

        ListView personListView = new ListView(this);
        // The person popup gets an adapter and joins the menu only when postType is not 2.
        if (AccountHelper.getUser().getPostType()!=2) {// postType 2 has no person filter
            personListView.setDividerHeight(0);
            personAdapter = new ListDropDownAdapter<GetEmpResponse.DataBean>(this, persons, (value) -> value.getUserName());
            personListView.setAdapter(personAdapter);
        }

        ListView stateListView = new ListView(this);
        stateListView.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<String>(this, Arrays.asList(states), (value) -> value);
        stateListView.setAdapter(stateAdapter);

        ListView categoryListView = new ListView(this);
        categoryListView.setDividerHeight(0);
        categoryAdapter = new ListDropDownAdapter<GetTaskTypeResponse.DataBean>(this, categories, (value) -> value.getDictDataName());
        categoryListView.setAdapter(categoryAdapter);

        // Popup order must match the header order given to setDropDownMenu: date, person if
        // present, category, status.
        popupViews.add(dateView);
        if (AccountHelper.getUser().getPostType()!=2)
            popupViews.add(personListView);
        popupViews.add(categoryListView);
        popupViews.add(stateListView);

        personListView.setOnItemClickListener((parent, view, position, id) -> {
            personAdapter.setCheckItem(position);
            // Position 0 restores the plain tab title; any other position shows the chosen name.
            mDropDownMenu.setTabText(position == 0 ? headers[1] : persons.get(position).getUserName());
            mDropDownMenu.closeMenu();
            // Position 0 is the "all" placeholder, so it clears the user filter.
            mQueryUserId = position == 0 ? null : String.valueOf(persons.get(position).getUserId());
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });
        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : categories.get(position).getDictDataName());
            mDropDownMenu.closeMenu();
            // The category filter is the chosen entry's guid, or null for "all types".
            mCategory = position == 0 ? null :  categories.get(position).getGuid();
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });
        stateListView.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[3] : states[position]);
            mDropDownMenu.closeMenu();
            // Maps the chosen row to its server key through statesKey.
            mState = position == 0 ? null : statesKey[position];
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });


        // The content view holds the RecyclerView and SwipeRefreshLayout, which are looked up from
        // it after it is handed to the menu.
        View contentView = View.inflate(this, R.layout.lay_rv, null);
        if (AccountHelper.getUser().getPostType()!=2)
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        else
         mDropDownMenu.setDropDownMenu(Arrays.asList(headers1), popupViews, contentView);

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 数据是否为空、加载错误时的界面
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Retrying leaves the flags alone, so an empty view already attached stays in place.
        notDataView.setOnClickListener((value) -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener((value) -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        // mAdapter must exist before any refresh, since refresh uses it straight away.
        initAdapter();
        initRefreshLayout();
        // Only the spinner starts here; the list request itself is issued by refresh.
        mSwipeRefreshLayout.setRefreshing(true);


        //获取右上角加号权限
        ApiRetrofit.getInstance().getPropertyModulesInfo(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPropertyModulesInfo -> {
                    // Any code other than 1 is shown as an error toast.
                    if (getPropertyModulesInfo!=null&&getPropertyModulesInfo.getCode()==1)
                    {
                        GetPropertyModulesInfo.DataBean dataBean = getPropertyModulesInfo.getData();
                        // Walks the taskBill subclasses until one has alias "add": that entry
                        // shows the add icon and stops the loop, while each earlier non-matching
                        // entry sets the bar without it; aliases ["edit", "add"] end with the icon
                        // shown. A null or empty subclass list leaves the top bar untouched here.
                        if (dataBean.getTaskBill().getSubclass()!=null&&dataBean.getTaskBill().getSubclass().size()>0)
                            for (int i = 0;i<dataBean.getTaskBill().getSubclass().size();i++)
                            {
                                if (dataBean.getTaskBill().getSubclass().get(i).getAlias().equals("add"))
                                {
                                    // This activity is passed as the bar's click listener, so
                                    // onClick handles its back and add buttons.
                                    getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_add, "我分配的任务", this);
                                    break;
                                }else {
                                    getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我分配的任务", this);
                                }
                            }
                    }else {
                        loadError(new ServerException(getPropertyModulesInfo.getMsg()));
                    }


                }, this::loadError);
        ApiRetrofit.getInstance().getTaskType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskTypeResponse -> {
                    // Prepends an "all types" placeholder so list positions line up with popup
                    // rows; it has no guid, and the click handler maps position 0 to null.
                    if (getTaskTypeResponse.getCode() == 1) {
                        GetTaskTypeResponse.DataBean allDataBean = new GetTaskTypeResponse.DataBean();
                        allDataBean.setDictDataName("所有类型");
                        getTaskTypeResponse.getData().add(0, allDataBean);
                        // The click handler reads this field, so it sees the new list.
                        categories = getTaskTypeResponse.getData();
                        categoryAdapter.setNewData(categories);
                    } else {
                        loadError(new ServerException(getTaskTypeResponse.getMsg()));
                    }
                }, this::loadError);

        // Employees are fetched only for users who get the person filter.
        if (AccountHelper.getUser().getPostType()!=2)
        ApiRetrofit.getInstance().getEmp(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getEmpResponse -> {
                    if (getEmpResponse.getCode() == 1) {
                        GetEmpResponse.DataBean allDataBean = new GetEmpResponse.DataBean();
                        allDataBean.setUserName("所有人员");
                        getEmpResponse.getData().add(0, allDataBean);
                        persons = getEmpResponse.getData();
                        personAdapter.setNewData(persons);
                    } else {
                        loadError(new ServerException(getEmpResponse.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * Shows a toast only; the list and its empty views are not touched.
     */
    private void loadError(Throwable throwable) {
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with the current filters but does not re-arm mError or mNoData.
        refresh();
    }

    // 初始化列表
    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the list reaches its end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
        // item对应的点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) ->
            OrderDetailActivity.show(MyAllocatingActivity1.this, mAdapter.getItem(position).getGuid(), mClassName));
    }

    // 初始化刷新
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    // 刷新列表数据
    private void refresh() {
        // Page, cancellation and disabling load-more come before the request so loadMore cannot
        // run mid-refresh and fetch a page against the old list.
        mNextRequestPage = 1;
        if (mRefreshSubscription != null) mRefreshSubscription.unsubscribe();
        if (mLoadMoreSubscription != null) mLoadMoreSubscription.unsubscribe();
        mAdapter.setEnableLoadMore(false);
        // Same arguments as loadMore, fixed here at page 1.
        mRefreshSubscription = ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 2, mStartTime, mEndTime, null, mQueryUserId, mCategory, mState, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskListResponse -> {
                    if (getTaskListResponse.getCode() == 1) {
                        // Null data and an empty list are both treated as no results.
                        if (getTaskListResponse.getData()==null||getTaskListResponse.getData().getList().size()==0) {
                            // The empty view is set only once per filter change or error view.
                            // Later empty reloads clear the list and leave the view as it is.
                            mAdapter.setNewData(null);
                            // Attaching the empty view re-arms mError so a later failure can swap
                            // the error view back in.
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            // Load-more is re-enabled even on an empty result.
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Replaces the list and advances mNextRequestPage to 2.
                            setData(true, getTaskListResponse.getData().getList()) ;
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // A non-1 code goes through the same path as a network failure.
                        refreshError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, this::refreshError);
    }

    // 设置列表数据
    private void setData(boolean isRefresh, List list) {
        // Advances even when a page comes back empty, so the next loadMore asks for the following
        // page.
        mNextRequestPage++;

        // A null list counts as zero items, as loadMore passes on null data.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }

        // With PAGE_SIZE 15, a full page of 15 items calls loadMoreComplete and the next scroll
        // asks for another page, while 9 items end paging.
        if (size < PAGE_SIZE) {
            // 第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    // 刷新错误
    private void refreshError(Throwable throwable) {
        // The error view is attached once until a filter change or the empty view resets mError.
        // The list is left showing whatever it had.
        if (mError) {
            // Showing the error view re-arms mNoData so a later empty result can replace it.
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        // Load-more and the spinner are reset whether or not the error view was attached.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // 加载更多
    private void loadMore() {
        // Does not cancel an earlier load-more; the subscription is kept only so refresh can
        // cancel it.
        mLoadMoreSubscription = ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 2, mStartTime, mEndTime, null, mQueryUserId, mCategory, mState, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskListResponse -> {
                    if (getTaskListResponse.getCode() == 1) {
                       // Null data turns into a null list, which setData treats as a short page
                       // and so ends paging.
                       setData(false, getTaskListResponse.getData() == null ? null : getTaskListResponse.getData().getList());
                    } else {
                        loadMoreError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, this::loadMoreError);
    }

    // 加载更多错误
    private void loadMoreError(Throwable throwable) {
        // mNextRequestPage is not advanced on failure, so a retry asks for the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The picker opens on the current day.
        Calendar selectedDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            ((TextView) v).setText(getTime(date));

            // The filter value is the chosen day at midnight, while the field shows only the
            // yyyy-MM-dd part from getTime.
            String fomatStr = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(date);
            switch (v.getId()) {
                case R.id.tv_star_time:
                    mStartTime = fomatStr;
                    break;
                case R.id.tv_end_time:
                    mEndTime = fomatStr;
                    break;
            }

            // Reloads only once both ends are set; picking one date just stores it, and after "all
            // time" both must be picked again.
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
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
                .setContentSize(20)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Builds a new formatter on each call for the date shown in the field.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down and only leaves the screen when none is showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Layout holding the drop-down menu that the view binder looks up.
        return R.layout.lay_drop_down_menu;
    }

    /**
     * List adapter for task rows; it starts with no data until refresh supplies a page.
     */
    class RVAdapter extends BaseQuickAdapter<GetTaskListResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_my_order, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskListResponse.DataBean.ListBean item) {
            StateView stateView = helper.getView(R.id.stateView);
            // Uses the same numeric status codes that statesKey sends as a filter, plus code 2.
            switch (item.getStatus()) {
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
            // Turns a 0–100 value into the bar's fraction, so 45 becomes 0.45, while the text
            // shows "45%".
            float progress = Float.valueOf(item.getProgress())/100;
            magicProgressBar.setSmoothPercent(progress);

            helper.setText(R.id.tv_progress, item.getProgress() + "%");
            // Shows the start and completion dates as one range separated by "-".
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getStartDate()) + "-" + StringUtils.formatYearMonthDayNew(item.getCompletionDate()));
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the top-bar buttons: back finishes this screen and the right button opens
        // AddOrderActivity.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                AddOrderActivity.show(this);
                break;
        }
    }
}
