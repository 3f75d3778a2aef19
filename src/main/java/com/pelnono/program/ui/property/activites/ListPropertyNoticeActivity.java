/*
 * Shows a paged list of property notices that can be filtered by a start and end date chosen in a
 * drop-down panel. initWidget wires the date panel, the list inside the drop-down's content view,
 * the empty and error views, and pull-to-refresh. refresh reloads page 1 with the current date
 * bounds, and loadMore appends the next page. Both feed setData, which advances mNextRequestPage.
 * The mError/mNoData flags are shared by refresh, refreshError and every filter change, so each
 * status view is installed once per change. Tapping a row opens NoticeDetailActivity for that
 * notice.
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
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ListPropertyNoticeResponse;
import com.pelnono.program.ui.accout.AccountHelper;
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

public class ListPropertyNoticeActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * One header per drop-down tab; its order must match popupViews, which gets exactly one panel
     * in initWidget.
     */
    private String[] headers = {"起止日期"};
    private List<View> popupViews = new ArrayList<>();
    private TimePickerView pvTime;
    DropDownMenu mDropDownMenu;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private static final int PAGE_SIZE = 15;
    /**
     * 1-based page number for the next request: refresh resets it to 1, and each call to setData
     * advances it.
     */
    private int mNextRequestPage = 1;
    private Subscription mLoadMoreSubscription;
    private RVAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * While true, the next error (or empty) result installs the error (or empty) view. They are
     * set false once installed and reset to true whenever the filter changes or the other view is
     * installed.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    /**
     * Null until a date is picked, then 'yyyy-MM-dd 00:00:00' for the start and 'yyyy-MM-dd
     * 23:59:59' for the end, so the picked days are fully included; the all-time button sets both
     * to empty.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * Starts the screen with no extras; the list's filters always begin unset.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ListPropertyNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_drop_down_menu;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // This activity is the top bar's click listener, so its back button reaches onClick as
        // btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "物业通知", this);

        // pvTime is built here before any date field can be tapped, since the listeners below call
        // pvTime.show.
        initTimePicker();
        //时间选择器
        View view = getLayoutInflater().inflate(R.layout.time_layout, null);

        TextView starTimeView = view.findViewById(R.id.tv_star_time);
        TextView endTimeView = view.findViewById(R.id.tv_end_time);
        // The tapped TextView is passed to show, and the picker's callback gets it back as v; it
        // uses v's id to tell start from end.
        starTimeView.setOnClickListener(view1 -> pvTime.show(view1));
        endTimeView.setOnClickListener(view1 -> pvTime.show(view1));
        // Clears both bounds and reloads without a date filter. Both flags are re-armed so that
        // the new result can install its empty or error view even if one was already shown.
        view.findViewById(R.id.bt_all_time).setOnClickListener(view1 -> {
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
        popupViews.add(view);

        View rv = View.inflate(this,R.layout.lay_tc_rv,null);
        // init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, rv);

         this.mRecyclerView = rv.findViewById(R.id.rv_list);
        this.mSwipeRefreshLayout = rv.findViewById(R.id.swipeLayout);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //没有数据的时候显示的View
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) this.mRecyclerView.getParent(), false);
        // Tapping the empty or error view reloads page 1 with the current filters; the flags are
        // left as they are.
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) this.mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        initAdapter();
        initRefreshLayout();
        // Shows the spinner for the first load; refresh and refreshError are what turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void loadError(Throwable t) {
        dismissProgressDialog();
        showToast(t.getLocalizedMessage(),R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen resumes, for example when coming back from
        // NoticeDetailActivity.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the user scrolls to the end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        this.mAdapter.openLoadAnimation(1);
        this.mRecyclerView.setAdapter(mAdapter);

        // The clicked row's guid is what identifies the notice for the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                NoticeDetailActivity.show(ListPropertyNoticeActivity.this,mAdapter.getItem(position).getGuid()));
    }

    private void initRefreshLayout() {
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void refresh() {
        // The page number is reset before the request so that the request asks for page 1 and a
        // later setData advances it to 2.
        mNextRequestPage = 1;
        // Cancels a page still loading so it cannot append onto the list this refresh replaces.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        ApiRetrofit.getInstance().listPropertyNotice(AccountHelper.getUserId(),AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getOrganType(),mStartTime,mEndTime,mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A code of 1 means success; any other code becomes a ServerException carrying
                    // the server message and goes through the same path as a network error.
                    if (bean.getCode() == 1){
                        // A null body and an empty list are both treated as no data and clear
                        // the rows.
                        if (bean.getData() == null || bean.getData().getList().size() == 0){
                            // Rows are cleared on every empty result; only installing the empty
                            // view depends on mNoData.
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }

                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }else {
                            // For example, 15 rows here replace the list, set the next page to 2
                            // and leave load-more open; 7 rows end it.
                            setData(true, bean.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }else {
                        refreshError(new ServerException(bean.getMsg()));
                    }
                },this::refreshError);
    }

    /**
     * Shared by refresh (isRefresh true replaces rows) and loadMore (false appends). The page
     * advances even when data is null or empty, and null counts as size 0. A page smaller than
     * PAGE_SIZE is taken as the last one: loadMoreEnd(isRefresh) hides the end footer after a
     * short first page and shows it after a short later page. A full page of 15 calls
     * loadMoreComplete so that scrolling can request the next one.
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
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Used for refresh failures. The error view is installed only once until the
     * flag is reset. The spinner stops and load-more is turned back on.
     */
    private void refreshError(Throwable error) {
        // Re-arming mNoData here lets a later empty result swap the error view back to the empty
        // view.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }

        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // The subscription is kept so that refresh can cancel it; the request uses the same user,
        // organisation and date filters as refresh, with the current page.
        mLoadMoreSubscription = ApiRetrofit.getInstance().listPropertyNotice(AccountHelper.getUserId(),AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getOrganType(),mStartTime,mEndTime,mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 1){
                        // A null body becomes a null list, which setData treats as an empty last
                        // page, showing the end footer.
                        setData(false, bean.getData() == null ? null : bean.getData().getList());
                    }else
                        loadMoreError(new ServerException(bean.getMsg()));
                },this::loadMoreError);
    }

    /**
     * Puts the adapter's load-more footer into its failed state; mNextRequestPage is not advanced,
     * so a retry asks for the same page.
     */
    private void loadMoreError(Throwable error) {
        mAdapter.loadMoreFail();
    }

    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Runs when a date is confirmed; v is whichever date field opened the picker.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            TextView textView = (TextView) v;

            // Date-only text is what gets compared against the other bound and stored with a time
            // suffix.
            SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.tv_star_time:
                    // When the end is already set, a start date for which
                    // StringUtils.calDateDifferent(start, end) is negative is refused with a
                    // toast; the field text and mStartTime keep their old values.
                    if (!TextUtils.isEmpty(mEndTime)) {
                        long dif = StringUtils.calDateDifferent(sf1.format(date), mEndTime);
                        if (dif < 0) {
                            showToast("开始时间不能大于结束时间",R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                    }
                    textView.setText(getTime(date));
                    mStartTime = sf1.format(date) + " 00:00:00";
                    break;
                case R.id.tv_end_time:
                    // Mirror of the start check: with a start already set, an end date that gives
                    // a negative difference is refused and nothing is stored.
                    if (!TextUtils.isEmpty(mStartTime)) {
                        long dif = StringUtils.calDateDifferent(mStartTime, sf1.format(date));
                        if (dif < 0) {
                            showToast("开始时间不能大于结束时间",R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                    }
                    textView.setText(getTime(date));
                    mEndTime = sf1.format(date) + " 23:59:59";
                    break;
            }

            // Nothing reloads until both ends are set, so the first pick only updates its field;
            // each later valid pick of either end reloads at once.
            if (!TextUtils.isEmpty(mStartTime) &&
                    !TextUtils.isEmpty(mEndTime)) {
                mDropDownMenu.closeMenu();
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * Display text for a date field: the day only, in the same format used for the stored bounds.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down panel and only leaves the screen when none is
        // showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top bar's back button, wired in initWidget.
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Fills one row per notice from R.layout.item_list_p_notice; rows are taken from the adapter's
     * data when a notice is tapped.
     */
    class RVAdapter extends BaseQuickAdapter<ListPropertyNoticeResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_p_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListPropertyNoticeResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_company, item.getOrganName());
            helper.setText(R.id.tv_title, item.getTitle());
            // Without a keyword the line is blanked rather than hidden, so a recycled row never
            // keeps an older keyword.
            helper.setText(R.id.tv_keyword,TextUtils.isEmpty(item.getKeyword())?"":"关键词："+item.getKeyword());
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getCreateDate()));

            StateView stateView = helper.getView(R.id.stateView);
            // Status 1 is unread, 2 read and 3 forwarded; other values call no setup on the
            // StateView.
            switch (item.getStatus()) {
                case 1:
                    stateView.setup(StateView.STATE_UNREAD);
                    break;
                case 2:
                    stateView.setup(StateView.STATE_READ);
                    break;
                case 3:
                    stateView.setup(StateView.STATE_FORWARD);
                    break;
            }
        }
    }
}
