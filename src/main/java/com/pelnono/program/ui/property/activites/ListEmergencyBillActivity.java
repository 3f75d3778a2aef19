/*
 * Shows a paged, filterable list of emergency work orders for the current account, with a switch
 * between the reported list and the approval list. Startup runs in a fixed order: initWidget reads
 * the launch type and sets the tab state, then initData fetches the emergency categories. Only
 * when that fetch succeeds does fillUI build the date, category and status drop-down menus, the
 * RecyclerView and its empty and error views, and then start the first refresh. Each filter, tab
 * or date change stores its value in a field and calls refresh, which reloads page 1 with all
 * current filters. loadMore fetches mNextRequestPage using the same fields, and setData applies
 * results and advances the page counter.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.EmergencyTypeListResponse;
import com.pelnono.program.model.response.ListEmergencyBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.PicturesLayout;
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

public class ListEmergencyBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 类型  1. 我上报的 2. 我审批的
     */
    private static final String TYPE = "type";
    /**
     * 紧急工单发布 1.上报 2.审核 3.上报+审核
     */
    public static final String TAB_REPORT = "1";
    /**
     * These values serve as the launch type passed to show. The first two also serve as
     * currentTab, which every list request sends. TAB_BOTH is only a launch type and maps to
     * TAB_REPORT on startup.
     */
    public static final String TAB_APPROVAL = "2";
    public static final String TAB_BOTH = "3";
    public String currentTab = TAB_REPORT;

    /**
     * initWidget finishes the activity when the extra is missing or empty. Any other value outside
     * the three constants keeps the default report tab and the layout's own visibility.
     */
    public static void show(Context context, String type) {
        Intent starter = new Intent(context, ListEmergencyBillActivity.class);
        starter.putExtra(TYPE, type);
        context.startActivity(starter);
    }


    /**
     * These seven views are filled by the generated binder before initWidget uses them, and unbind
     * sets them back to null.
     */
    TextView mBtnMiddle;
    ImageView mBtnRight;
    RelativeLayout mRlTab;
    TextView tab_report;
    TextView tab_approval;
    DropDownMenu mDropDownMenu;
    EmptyLayout mEmptyLayout;

    /**
     * Stays true until fillUI finishes. While it is true, onResume and switchTab skip refreshing,
     * because the list, adapter and refresh layout do not exist yet.
     */
    private boolean isFirst = true;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TimePickerView pvTime;
    /**
     * Filter values are passed unchanged to every list request. The two times stay null until a
     * date is picked and become empty strings after the all-time button. State and category are
     * null for the "all" entries.
     */
    private String mStartTime;
    private String mEndTime;
    private String mState;
    private String mCategory;
    /**
     * Drop-down tab titles in menu order: date, category, status. Choosing an "all" entry restores
     * the matching title.
     */
    private String[] headers = {"起止日期", "全部类型", "所有状态"};
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter stateAdapter;
    private ListDropDownAdapter categoryAdapter;
    /**
     * The server's category list with an extra "全部" entry inserted at index 0 in fillUI, so a
     * position in the category popup indexes it directly.
     */
    private List<EmergencyTypeListResponse.DataBean.TFCBean> categories;

    private String[] states = {"全部", "待审批", "已同意", "不同意"};
    private static final int PAGE_SIZE = 15;//页大小
    /**
     * refresh resets this to 1 and setData increments it after each successful page, so the first
     * loadMore after a refresh asks for page 2.
     */
    private int mNextRequestPage = 1;//下页请求的页面
    /**
     * Kept so refresh can cancel an in-flight load-more request.
     */
    private Subscription mLoadMoreSubscription;
    private boolean mError = true;//控制刷新错误提示只显示一次
    private boolean mNoData = true;//控制没有数据提示只显示一次
    private RVAdapter mAdapter;
    private View notDataView;
    private View errorView;

    @Override
    protected void initWidget() {
        String type = getIntent().getStringExtra(TYPE);
        if (type == null || TextUtils.isEmpty(type)) {//非正常显示需要finish
            finish();
            return;
        }
        // TAB_BOTH shows the two-tab bar in place of the middle title and starts on the report
        // tab. The single-type launches hide the bar, so the list stays fixed to that tab.
        if (type.equals(TAB_BOTH)) {
            currentTab = TAB_REPORT;
            mBtnMiddle.setVisibility(View.GONE);
            mRlTab.setVisibility(View.VISIBLE);
        } else if (type.equals(TAB_REPORT)) {
            currentTab = TAB_REPORT;
            mBtnMiddle.setVisibility(View.VISIBLE);
            mRlTab.setVisibility(View.GONE);
        } else if (type.equals(TAB_APPROVAL)) {
            currentTab = TAB_APPROVAL;
            mBtnMiddle.setVisibility(View.VISIBLE);
            mRlTab.setVisibility(View.GONE);
        }
        // 岗位类型为 2 时不显示发布按钮
        mBtnRight.setVisibility((AccountHelper.getUser().getPostType() == 2) ? View.GONE : View.VISIBLE);

        initTimePicker();
        // Tapping the full-screen empty layout retries the category request, unless one is already
        // loading.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            if (mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING)
                sendRequestData();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The list itself is not requested here; it waits until the categories arrive.
        sendRequestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //首次加载完成后，回到页面时按当前tab刷新
        if (!isFirst)
            refresh();
    }

    private void sendRequestData() {
        // The loading state makes the empty layout ignore taps until this request ends.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().getEmergencyTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emergencyTypeListResponse -> {
                    // A code of 1 counts as success; only then is the empty layout hidden and the
                    // list screen built. A non-1 code or a request error goes to loadError
                    // instead.
                    if (emergencyTypeListResponse != null && emergencyTypeListResponse.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        fillUI(emergencyTypeListResponse.getData().getTFC());
                    } else
                        loadError(new ServerException(emergencyTypeListResponse.getMsg()));

                }, this::loadError);
    }

    private void fillUI(List<EmergencyTypeListResponse.DataBean.TFCBean> data) {

        // Popup for the date tab. The start and end text views both open the shared time picker,
        // whose callback reads the clicked view's id to know which bound to set.
        final View constellationView = getLayoutInflater().inflate(R.layout.time_layout, null);

        TextView tvStartTime = constellationView.findViewById(R.id.tv_star_time);
        TextView tvLastTime = constellationView.findViewById(R.id.tv_end_time);


        tvStartTime.setOnClickListener((view) -> pvTime.show(view));
        tvLastTime.setOnClickListener(v -> pvTime.show(v));

        constellationView.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
            //关闭下拉菜单 清空时间 重新加载数据
            mDropDownMenu.closeMenu();
            tvStartTime.setText(null);
            tvLastTime.setText(null);
            // Empty strings are what the picker callback tests with TextUtils.isEmpty, so after
            // this both dates must be picked again before a date refresh fires.
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });


        //init category
        final ListView categoryView = new ListView(this);
        categoryView.setDividerHeight(0);
        // Labels each category by its dictionary name.
        categoryAdapter = new ListDropDownAdapter<EmergencyTypeListResponse.DataBean.TFCBean>(this, data, new ListDropDownAdapter.OnGetTextListener<EmergencyTypeListResponse.DataBean.TFCBean>() {
            @Override
            public String getText(EmergencyTypeListResponse.DataBean.TFCBean obj) {
                return obj.getDictDataName();
            }
        });
        categoryView.setAdapter(categoryAdapter);

        //init state
        final ListView stateView = new ListView(this);
        stateView.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<String>(this, Arrays.asList(states), new ListDropDownAdapter.OnGetTextListener<String>() {
            @Override
            public String getText(String obj) {
                return obj;
            }
        });
        stateView.setAdapter(stateAdapter);

        //init popupViews
        popupViews.add(constellationView);
        // Added in the same order as headers: date, category, status.
        popupViews.add(categoryView);
        popupViews.add(stateView);

        //add item click event
        categoryView.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setCheckItem(position);
            // Position 0 is the inserted "全部" entry: it restores the default title and clears
            // mCategory. Any other position sends that category's guid as text; for example,
            // position 2 sends String.valueOf(categories.get(2).getGuid()).
            mDropDownMenu.setTabText(position == 0 ? headers[1] : categories.get(position).getDictDataName());
            mDropDownMenu.closeMenu();
            mCategory = position == 0 ? null : String.valueOf(categories.get(position).getGuid());

            // Each filter handler shows the spinner itself and resets both once-only flags, so the
            // new result can show its own empty or error view.
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });


        stateView.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : states[position]);
            // The position doubles as the status code. For example, choosing "已同意" at position 2
            // sends "2", and position 0 sends no state.
            mState = position == 0 ? null : String.valueOf(position);


            mDropDownMenu.closeMenu();

            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });


        // init contentView
        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        // init rv
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        // These views come from the content layout, so the refresh layout and list exist only from
        // this point on. refresh, setData and the error handlers all depend on them.
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list's parent is used only for layout parameters, without attaching the view, so the
        // adapter can later show it as its empty view. Tapping either this view or the error view
        // reloads page 1.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        // The adapter and the refresh listener must exist before the first refresh, which turns
        // load-more off and back on through the adapter.
        initAdapter();

        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();

        //添加item 类型“全部”
        EmergencyTypeListResponse.DataBean.TFCBean e = new EmergencyTypeListResponse.DataBean.TFCBean();
        e.setDictDataName("全部");
        data.add(0, e);
        categories = data;
        // From here on, onResume and tab switches trigger refreshes.
        isFirst = false;
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // Reaching the end of the list asks loadMore for the next page while load-more is enabled.
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        // Opens the detail screen for the tapped row's guid.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> EmergencyDetailActivity.show(this, mAdapter.getItem(position).getGuid()));
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        // Starts over at page 1 and cancels any pending load-more, so an older page cannot be
        // appended after the new first page. Load-more stays off until this request ends.
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);

        ApiRetrofit.getInstance().listEmergencyBill(AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getPostType(),
                mStartTime, mEndTime, mCategory, mState, currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((listEmergencyBillResponse) -> {
                    // Code 1 with a missing or empty list shows the empty view. Code 1 with rows
                    // replaces the adapter data. Any other code goes to refreshError.
                    if (listEmergencyBillResponse.getCode() == 1) {
                        if (listEmergencyBillResponse.getData() == null || listEmergencyBillResponse.getData().getList().size() == 0) {
                            // mNoData lets the empty view be set once per filter, tab or date
                            // change, or after rows or the error view load. Those handlers, a
                            // load with rows and the error view reset it to true.
                            if (mNoData) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            // Load-more is re-enabled even for an empty result. setData is not
                            // called here, so mNextRequestPage stays at 1.
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        setData(true, listEmergencyBillResponse.getData().getList());
                        mNoData = true;
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else
                        refreshError(new ServerException(listEmergencyBillResponse.getMsg()));
                }, this::refreshError);
    }

    /**
     * Shared by refresh and loadMore; a null list counts as 0 rows. With PAGE_SIZE 15, a refresh
     * returning 15 rows replaces the data, moves the next page to 2 and calls loadMoreComplete. A
     * load-more returning 6 rows appends them and calls loadMoreEnd(false).
     */
    private void setData(boolean isRefresh, List data) {
        // The page advances on every successful call, even one with no rows.
        mNextRequestPage++;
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
     * Handles both failed requests and responses whose code is not 1.
     */
    private void refreshError(Throwable throwable) {
        // This is the same once-only rule as mNoData, applied to the error view. Filter, tab and
        // date changes and the empty view reset it.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }

        // The spinner and load-more are restored on every failure, whether or not the error view
        // changed.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {

        // Uses the same filter fields and tab as refresh, read when the request starts. The
        // subscription is stored so that refresh can cancel it.
        mLoadMoreSubscription = ApiRetrofit.getInstance().listEmergencyBill(AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getPostType(),
                mStartTime, mEndTime, mCategory, mState, currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((listEmergencyBillResponse) -> {
                    if (listEmergencyBillResponse.getCode() == 1) {
                        // A missing data block is passed as a null list, which setData treats as
                        // zero rows and so ends loading.
                        setData(false, listEmergencyBillResponse.getData() == null ? null : listEmergencyBillResponse.getData().getList());
                    } else
                        loadMoreError(new ServerException(listEmergencyBillResponse.getMsg()));
                }, this::loadMoreError);
    }


    private void loadMoreError(Throwable e) {
        // Lets the adapter show its load-more failure state. The page counter is unchanged, so a
        // retry asks for the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * Failure path for the category request. It logs the message when there is one and shows the
     * network error layout, whose tap handler retries the request.
     */
    private void loadError(Throwable e) {
        if (e != null)
            LogUtils.sf(e.getLocalizedMessage());
        hideWaitingDialog();
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        // One picker serves both date fields. v is the text view that opened it, so its id decides
        // which bound is updated.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            TextView textView = (TextView) v;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.tv_star_time:
                    // A new start date is rejected with a toast, leaving the text and mStartTime
                    // unchanged, when an end date is set and StringUtils.calDateDifferent of the
                    // new start and mEndTime is negative. The end branch applies the same check to
                    // mStartTime and the new end date.
                    if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(format.format(date), mEndTime) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    // The start bound gets the day's first second and the end bound its last, so
                    // both selected days fall inside the range.
                    mStartTime = format.format(date) + " 00:00:00";
                    break;
                case R.id.tv_end_time:
                    if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, format.format(date)) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    mEndTime = format.format(date) + " 23:59:59";
                    break;
            }

            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {//都选中才能加载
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
                .setContentSize(21)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_emergency;
    }

    @Override
    public void onBackPressed() {
        //退出activity前关闭菜单
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen and publish opens the publish screen. Each tab button sets
        // currentTab before switchTab reloads.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                EmergencePublishActivity.show(this);
                break;
            case R.id.btn_tab_report:
                currentTab = TAB_REPORT;
                switchTab();
                break;
            case R.id.btn_tab_approval:
                currentTab = TAB_APPROVAL;
                switchTab();
                break;
        }
    }

    private void switchTab() {
        // The selected tab's button is disabled and the other is enabled, so the two always show
        // opposite states.
        tab_report.setEnabled(!currentTab.equals(TAB_REPORT));
        tab_approval.setEnabled(!currentTab.equals(TAB_APPROVAL));
        // Before fillUI has run, the first load picks up currentTab itself.
        if (isFirst)
            return;
        mSwipeRefreshLayout.setRefreshing(true);
        mError = true;
        mNoData = true;
        refresh();
    }

    /**
     * Renders one work order per row. It starts with no data; rows arrive through setData.
     */
    class RVAdapter extends BaseQuickAdapter<ListEmergencyBillResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_emergency, null);

        }

        @Override
        protected void convert(BaseViewHolder helper, ListEmergencyBillResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_category, item.getTypeName());
            helper.setText(R.id.content_item, item.getEventDetail());
            StateView stateView = helper.getView(R.id.stateView);
            // How the status is drawn is left to StateView.
            stateView.setup(item.getStatus());

            helper.setText(R.id.tv_username, item.getUserName());
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getCreateDate()));
            // Each attachment path becomes one Image used as both thumbnail and full-size link.
            // For example, three attachments give a three-element array for the picture layout.
            Image[] images = new Image[item.getCommAccessoryList().size()];
            for (int i = 0; i < item.getCommAccessoryList().size(); i++) {
                String path = item.getCommAccessoryList().get(i).getPath();
                Image i1 = new Image();
                i1.setThumb(path);
                i1.setHref(path);
                images[i] = i1;
            }
            ((PicturesLayout) helper.getView(R.id.fl_image)).setImage(images);
        }
    }

}
