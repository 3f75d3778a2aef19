/*
 * Shows a paged, filterable list of purchase and supply records from pasaList, with a drop-down
 * filter bar above a swipe-refresh RecyclerView. Users with postType 2 first load the
 * organization's departments, and fillUI then builds a four-tab menu with a department tab.
 * Everyone else gets a three-tab menu built in initWidget. Each filter choice writes a shared
 * field (mStartTime, mEndTime, mDepartment, mCategory, mState) and calls refresh, which reloads
 * page 1. loadMore fetches mNextRequestPage, and setData fills the adapter and advances the page.
 * mError and mNoData decide when the empty or error view is installed.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.PasaListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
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
 * 列表
 */
public class PaseListActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * Set by the generated view binder from R.id.dropDownMenu; its tabs, popups and content are
     * installed in initWidget or fillUI.
     */
    DropDownMenu mDropDownMenu;

    /**
     * Tab titles for the three-tab menu; entries 1 and 2 become the tab text again when the first
     * ("all") row is picked.
     */
    private String[] headers = {"起止日期", "全部类型", "所有状态"};
    /**
     * Tab titles for the four-tab menu used when postType is 2, with the department tab at index
     * 1.
     */
    private String[] headers1 = {"起止日期", "所有部门", "全部类型", "所有状态"};

    /**
     * Popup views are appended in the same order as the header titles: time, then department
     * (four-tab menu only), category, state.
     */
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter categoryAdapter;
    private ListDropDownAdapter stateAdapter;
    private ListDropDownAdapter departmentAdapter;
    /**
     * Assigned at the end of fillUI with a 全部 entry at index 0, so click positions index it
     * directly.
     */
    private List<OrganDepartmentInfoResponse.DataBean> departments;

    /**
     * The tapped position is sent as mCategory: 1 for 采购, 2 for 供应; position 0 sends null, meaning
     * no filter.
     */
    private String[] categories = {"全部类型", "采购", "供应"};
    /**
     * A state is sent as position plus 2, so 待审批, 同意 and 不同意 become 3, 4 and 5, the same status
     * codes the row adapter draws.
     */
    private String[] states = {"所有状态", "待审批", "同意", "不同意"};

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;
    private View errorView;
    private RVAdapter mAdapter;
    /**
     * A page with fewer rows than this ends loading in setData.
     */
    private static final int PAGE_SIZE = 15;
    //页码
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can unsubscribe a pending load-more before reloading page 1.
     */
    private Subscription mLoadMoreSubscription;
    //起始时间
    private String mStartTime;
    //结束时间
    private String mEndTime;
    //部门
    private String mDepartment;
    //类型
    private String mCategory;
    //状态
    private String mState;
    /**
     * One picker serves both date fields; the clicked TextView is passed to show and handed back
     * to onTimeSelect, whose view id picks which bound to set.
     */
    private TimePickerView pvTime;
    /**
     * Starts this screen without extras or a request code.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, PaseListActivity.class);
        context.startActivity(intent);
    }
    /**
     * These flags guard the empty and error views. Each view is installed once and its flag is
     * then cleared, and the other view's flag set back to true. Every filter change sets both back
     * to true, but a plain pull-to-refresh does not.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_purchase_and_sales;
    }
    @Override
    protected void initWidget() {
        // postType 2 gets -1 instead of the add icon for the right button; this activity is the
        // click listener for the top bar, see onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,
                AccountHelper.getUser().getPostType() == 2 ? -1 : R.mipmap.ic_add,
                "采购销售",this);
        // The picker must exist before any time field can be clicked, so it is built before either
        // menu.
        initTimePicker();
        // postType 2 must wait for the department list, and the menu and list are then built in
        // fillUI on success. On a failure only loadError runs, and no list is built.
        if (AccountHelper.getUser().getPostType() == 2){
            ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Success is code 1; any other code is logged through loadError with the
                        // server message.
                        if(response!=null&&response.getCode()==1){
                            fillUI(response.getData());
                        }else{
                            loadError(new ServerException(response.getMsg()));
                        }
                    }, this::loadError);
        }else {
            // Other users get the three-tab menu built right here, with the same steps as fillUI
            // minus the department tab.
            View timeLayout = getLayoutInflater().inflate(R.layout.time_layout, null);
            TextView tv_star_time = ((TextView) timeLayout.findViewById(R.id.tv_star_time));
            TextView tv_end_time = ((TextView) timeLayout.findViewById(R.id.tv_end_time));
            tv_star_time.setOnClickListener(v -> pvTime.show(v));
            tv_end_time.setOnClickListener(v -> pvTime.show(v));
            // Clearing both bounds to empty strings drops the date filter and reloads;
            // TextUtils.isEmpty treats "" the same as the initial null.
            timeLayout.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
                mDropDownMenu.closeMenu();
                tv_star_time.setText(null);
                tv_end_time.setText(null);
                mStartTime = "";
                mEndTime = "";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            });
            popupViews.add(timeLayout);
            //init categoryMenu
            final ListView articleTypeListView = new ListView(this);
            articleTypeListView.setDividerHeight(0);
            categoryAdapter = new ListDropDownAdapter<>(this, Arrays.asList(categories), s -> s);
            articleTypeListView.setAdapter(categoryAdapter);
            popupViews.add(articleTypeListView);

            //init stateMenu
            final ListView orderStateListView = new ListView(this);
            orderStateListView.setDividerHeight(0);
            stateAdapter = new ListDropDownAdapter<>(this, Arrays.asList(states), s -> s);
            orderStateListView.setAdapter(stateAdapter);
            popupViews.add(orderStateListView);

            //添加item点击响应事件
            articleTypeListView.setOnItemClickListener((parent, view, position, id) -> {
                categoryAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : categories[position]);
                mDropDownMenu.closeMenu();
                mCategory = (position == 0? null : String.valueOf(position) );
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            });
            //添加item点击响应事件
            orderStateListView.setOnItemClickListener((parent, view, position, id) -> {
                stateAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0? headers[2] : states[position]);
                mDropDownMenu.closeMenu();
                mState = (position == 0? null : String.valueOf(position+2) );
                mError = true;
                mNoData = true;
                refresh();
            });
            View contentView =View.inflate(this,R.layout.lay_rv,null);
            //init dropDownMenu
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews,contentView );
            mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
            mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Inflating with the RecyclerView's parent only supplies layout params, since attach
            // is false, so mRecyclerView must be looked up first.
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            // Tapping the empty or error view retries with the same filters; the flags are not
            // reset here.
            notDataView.setOnClickListener((View v) -> {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            });
            errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener((View v) -> {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            });
            // Order matters: refresh calls into mAdapter and mSwipeRefreshLayout, so both are set
            // up before the first load.
            initAdapter();
            initRefreshLayout();
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    /**
     * Builds the four-tab variant from the fetched department list: the same time, type and state
     * popups as initWidget, plus a department tab at index 1.
     */
    private void fillUI (List<OrganDepartmentInfoResponse.DataBean> data){
        View timeLayout = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView tv_star_time = ((TextView) timeLayout.findViewById(R.id.tv_star_time));
        TextView tv_end_time = ((TextView) timeLayout.findViewById(R.id.tv_end_time));
        tv_star_time.setOnClickListener(v -> pvTime.show(v));
        tv_end_time.setOnClickListener(v -> pvTime.show(v));
        timeLayout.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
            mDropDownMenu.closeMenu();
            tv_star_time.setText(null);
            tv_end_time.setText(null);
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });
        popupViews.add(timeLayout);
        //init departmentMenu
        final ListView departmentListView = new ListView(this);
        departmentListView.setDividerHeight(0);
        // Each department row shows the DataBean's getDeptName.
        departmentAdapter = new ListDropDownAdapter<OrganDepartmentInfoResponse.DataBean>(this, data, new ListDropDownAdapter.OnGetTextListener<OrganDepartmentInfoResponse.DataBean>() {
            @Override
            public String getText(OrganDepartmentInfoResponse.DataBean dataBean) {
                return dataBean.getDeptName();
            }
        });
        departmentListView.setAdapter(departmentAdapter);
        popupViews.add(departmentListView);
        //添加item点击响应事件
        departmentListView.setOnItemClickListener((parent, view, position, id) -> {
            departmentAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0? headers1[1] : departments.get(position).getDeptName());
            mDropDownMenu.closeMenu();
            // The department filter sends the chosen entry's guid as a string; position 0, the
            // inserted 全部 entry, sends null.
            mDepartment = (position == 0? null : String.valueOf(departments.get(position).getGuid()) );
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });
        //init categoryMenu
        final ListView categoryListView = new ListView(this);
        categoryListView.setDividerHeight(0);
        categoryAdapter = new ListDropDownAdapter<>(this, Arrays.asList(categories),s->s);
        categoryListView.setAdapter(categoryAdapter);
        popupViews.add(categoryListView);
        //init stateMenu
        final ListView orderStateListView = new ListView(this);
        orderStateListView.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<>(this, Arrays.asList(states),s->s);
        orderStateListView.setAdapter(stateAdapter);
        popupViews.add(orderStateListView);

        //添加item点击响应事件
        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0? headers1[2] : categories[position]);
            mDropDownMenu.closeMenu();
            mCategory = (position == 0? null : String.valueOf(position) );
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });
        //添加item点击响应事件
        orderStateListView.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0? headers1[3] : states[position]);
            mDropDownMenu.closeMenu();
            mState = (position == 0? null : String.valueOf(position+2) );
            mError = true;
            mNoData = true;
            refresh();
        });
        View contentView =View.inflate(this,R.layout.lay_rv,null);
        //init dropDownMenu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers1), popupViews,contentView );
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener((View v) -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener((View v) -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
        // The 全部 entry is inserted into data after the list and first refresh are set up, and the
        // same list becomes departments, so click position 0 means all departments.
        OrganDepartmentInfoResponse.DataBean dataBean = new OrganDepartmentInfoResponse.DataBean();
        dataBean.setDeptName("全部");
        data.add(0 , dataBean);
        departments = data;
    }

    /**
     * Logs the message when present and dismisses the waiting dialog; the list is not touched.
     */
    private void loadError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.sf(throwable.getLocalizedMessage());
        }
        hideWaitingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Row taps open details only for statuses 3, 4 and 5; status 2 rows, drawn as drafts, and any
     * other status do nothing.
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();
        // Reaching the list end calls loadMore, which fetches mNextRequestPage.
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PasaListResponse.DataBean.ListBean listBean = ((RVAdapter) adapter).getItem(position);
            int status = listBean.getStatus();
            if (status == 3 || status == 4 || status == 5) {
                PasaDetailActivity.show(PaseListActivity.this,listBean.getGuid());
            }
        });
    }

    private void initRefreshLayout() {
        // A pull-to-refresh reloads page 1 with the current filters but leaves mError and mNoData
        // as they are.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Reloads from page 1 using every current filter field.
     */
    private void refresh() {
        mNextRequestPage = 1;
        // Cancelling a pending load-more keeps an older page from being appended after the new
        // first page.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more stays off until the response arrives; each outcome below turns it back on,
        // including refreshError.
        mAdapter.setEnableLoadMore(false);
        // postType 2 sends mDepartment (null for all) and the flag 2; other users always send
        // their own deptId and 1.
        ApiRetrofit.getInstance()
                .pasaList(AccountHelper.getUserId(),AccountHelper.getOrganizationId(),
                        AccountHelper.getUser().getPostType() == 2 ? mDepartment : String.valueOf(AccountHelper.getUser().getDeptId()),
                        mStartTime,mEndTime,mState,mCategory,AccountHelper.getUser().getPostType() == 2 ? 2 : 1,mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PasaListResponse response) -> {
                    // A code other than 1 goes to refreshError as a ServerException carrying the
                    // server message.
                    if(response.getCode() == 1){
                        // An empty result clears the rows. The empty view is set only once per
                        // filter change or error view.
                        if(response.getData() == null||response.getData().getList().size()==0){
                            mAdapter.setNewData(null);
                            if(mNoData){
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }else{
                            // A non-empty first page replaces the rows and advances the page
                            // counter through setData.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }else{
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, this::refreshError);
    }

    /**
     * Shared by refresh and loadMore, and each call advances mNextRequestPage, even for an empty
     * page. Example: a refresh returning 15 rows makes the next page 2 and calls loadMoreComplete;
     * a load-more of 7 rows then makes it 3 and calls loadMoreEnd(false).
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;

        // A null list counts as zero rows, which ends loading.
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows the error view only for the first failure after a filter change or empty view.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        // Load-more is re-enabled and the spinner stopped whether or not the error view was
        // installed.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Requests mNextRequestPage with the same filter arguments as refresh; the subscription is
     * stored so refresh can cancel it.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance()
                .pasaList(AccountHelper.getUserId(),AccountHelper.getOrganizationId(),
                        AccountHelper.getUser().getPostType() == 2 ? mDepartment : String.valueOf(AccountHelper.getUser().getDeptId()),
                        mStartTime,mEndTime,mState,mCategory,AccountHelper.getUser().getPostType() == 2 ? 2 : 1,mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PasaListResponse response) -> {
                    if(response.getCode() == 1){
                        // A null data body becomes a null list, which setData treats as an empty
                        // last page.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    }else{
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // Only marks the load-more footer as failed; the page counter is unchanged, so a retry
        // asks for the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * Row adapter that inflates item_list_purchase_and_sales for each ListBean.
     */
    class RVAdapter extends BaseQuickAdapter<PasaListResponse.DataBean.ListBean,
            BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_purchase_and_sales);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PasaListResponse.DataBean.ListBean listBean) {
            // 1 采购  2 供应
            int type = listBean.getType();
            // Only types 1 and 2 set the category label.
            switch (type){
                case 1:
                    baseViewHolder.setText(R.id.tv_category,"采购");
                    break;
                case 2:
                    baseViewHolder.setText(R.id.tv_category,"供应");
                    break;
            }
            baseViewHolder.setText(R.id.tv_title,listBean.getTitle());
            baseViewHolder.setText(R.id.tv_department,listBean.getUserInfo().getDeptName());
            baseViewHolder.setText(R.id.tv_name,listBean.getUserInfo().getName());
            baseViewHolder.setText(R.id.tv_date,StringUtils.formatYearMonthDayNew(listBean.getCreateTime()));
            int status = listBean.getStatus();
            // Statuses 2 to 5 map to draft, waiting, agree and disagree badges; for other values
            // setup is not called.
            switch (status){
                case 2:
                    ((StateView)baseViewHolder.getView(R.id.stateView)).setup(StateView.STATE_DRAFT);
                    break;
                case 3:
                    ((StateView)baseViewHolder.getView(R.id.stateView)).setup(StateView.STATE_WAITING);
                    break;
                case 4:
                    ((StateView)baseViewHolder.getView(R.id.stateView)).setup(StateView.STATE_AGREE);
                    break;
                case 5:
                    ((StateView)baseViewHolder.getView(R.id.stateView)).setup(StateView.STATE_DISAGREE);
                    break;
            }
        }

    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down and leaves the screen only when none is showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
    private void initTimePicker() {
        // The wheels open at the current date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView textView = (TextView) v;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                switch (v.getId()){
                    case R.id.tv_star_time:
                        // A new start date is rejected with a toast, leaving the field and
                        // mStartTime unchanged, when an end bound exists and calDateDifferent from
                        // the new start to it is negative.
                        if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(format.format(date),mEndTime) < 0){
                            showToast("开始时间不能大于结束时间",R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                        textView.setText(getTime(date));
                        // Bounds are stored with day-start and day-end times, so picking one day
                        // for both gives "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd 23:59:59" and covers
                        // that whole day.
                        mStartTime = format.format(date) +" 00:00:00";
                        break;
                    case R.id.tv_end_time:
                        // The end check passes the stored start, with its time suffix, and the new
                        // plain date to calDateDifferent.
                        if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime,format.format(date)) < 0){
                            showToast("开始时间不能大于结束时间",R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                        textView.setText(getTime(date));
                        mEndTime = format.format(date)+" 23:59:59";
                        break;
                }
                // The list reloads only once both bounds are set; picking just one updates its
                // field and waits.
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)){
                    mDropDownMenu.closeMenu();
                    mSwipeRefreshLayout.setRefreshing(true);
                    mError = true;
                    mNoData = true;
                    refresh();
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xffffff)
                .setDecorView(null)
                .build();
    }

    /**
     * Display text for a picked date; the stored bound adds a time suffix to the same format.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // Top bar buttons: left finishes the screen, right opens AddWorkReportActivity.
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                AddWorkReportActivity.show(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 reloads page 1 with the current filters.
        if(requestCode == 1){
            refresh();
        }
    }
}
