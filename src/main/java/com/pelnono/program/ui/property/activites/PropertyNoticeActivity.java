/*
 * Shows a paged, pull-to-refresh list of notice bills, with a drop-down bar that filters by date
 * range, approval status and published or received direction. A filter change, pull, resume or
 * retry tap goes through refresh, which resets to page 1 and replaces the rows. Scrolling to the
 * end calls loadMore, which appends the next page. Both requests send the same shared filter
 * fields plus mNextRequestPage, and setData advances that page after each successful batch. The
 * mError and mNoData flags decide when the error or empty view is installed as the adapter's empty
 * view.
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
import com.pelnono.program.model.response.ListNoticeBillResponse;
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

public class PropertyNoticeActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * A batch with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Order must match popupViews (date panel, status list, direction list). The third title
     * matches niticeText's starting value "1".
     */
    private String[] headers = { "起止日期", "所有状态", "我的接收" };

    private List<View> popupViews = new ArrayList<>();

    private TextView tvStartTime, tvEndTime;
    private ListDropDownAdapter stateAdapter;
    private ListDropDownAdapter noticeAdapter;
    /**
     * An entry's index is sent as the status filter and equals the status code that RVAdapter
     * draws with the same label for codes 1 to 5. Index 0 means no status filter.
     */
    private String[] states = { "全部状态", "经理待审批", "主任待审批", "经理已拒绝", "主任已同意", "主任已拒绝" };
    private String[] notice = { "我的发布", "我的接收" };
    /**
     * Filter values sent with every list request. A null mState means all statuses, and null or
     * empty times leave that side of the range open.
     */
    private String mState,niticeText ="1",mStartTime,mEndTime;
    private TimePickerView pvTime;

    /**
     * Package-visible so the view binder can assign it.
     */
    DropDownMenu mDropDownMenu;

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, PropertyNoticeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_drop_down_menu;
    }

    @Override
    protected void initWidget() {
        getIntent().getIntExtra("type", 0);

        // This activity receives the top bar button clicks, handled in onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_add, "通知", this);

        initTimePicker();

        // Inflated with no parent because it becomes the first drop-down popup.
        final View contentView = getLayoutInflater().inflate(R.layout.time_layout, null);
        tvStartTime = (TextView) contentView.findViewById(R.id.tv_star_time);
        tvEndTime = (TextView) contentView.findViewById(R.id.tv_end_time);

        // Passing the tapped view to the picker lets its callback tell start from end by view id.
        tvStartTime.setOnClickListener(v -> {
            // 时间选择器
            pvTime.show(v);
        });

        tvEndTime.setOnClickListener(v -> {
            // 时间选择器
            pvTime.show(v);
        });

        // Drops both date bounds and reloads the list with no date filter.
        contentView.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
            mDropDownMenu.closeMenu();

            tvStartTime.setText(null);
            tvEndTime.setText(null);

            mStartTime = "";
            mEndTime = "";

            mSwipeRefreshLayout.setRefreshing(true);

            // Re-arming both flags lets whichever of the error or empty view the new query ends in
            // be installed afresh.
            mError = true;
            mNoData = true;

            refresh();
        });

        // init popupViews
        final ListView stateView = new ListView(this);
        stateView.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<>(this, Arrays.asList(states), s -> s);
        stateView.setAdapter(stateAdapter);

        // init popupViews
        final ListView noticeView = new ListView(this);
        noticeView.setDividerHeight(0);
        noticeAdapter = new ListDropDownAdapter<>(this, Arrays.asList(notice), s -> s);
        noticeView.setAdapter(noticeAdapter);

        popupViews.add(contentView);
        popupViews.add(stateView);
        popupViews.add(noticeView);

        // add item click event
        stateView.setOnItemClickListener((parent, view, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : states[position]);
            mDropDownMenu.closeMenu();

            // The list position becomes the status code. For example, "经理已拒绝" at index 3 sends
            // "3", while index 0 sends null and restores the header title.
            mState = position == 0 ? null : String.valueOf(position);
            mSwipeRefreshLayout.setRefreshing(true);

            mError = true;
            mNoData = true;
            refresh();
        });

        noticeView.setOnItemClickListener((parent, view, position, id) -> {
            noticeAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(notice[position]);
            mDropDownMenu.closeMenu();

            // Position 0 sends "0" (published) and position 1 sends "1" (received).
            niticeText = position == 0 ? "0" : String.valueOf(position);
            mSwipeRefreshLayout.setRefreshing(true);

            mError = true;
            mNoData = true;
            refresh();
        });

        View contentView1 = View.inflate(this, R.layout.lay_rv, null);
        // Headers, popups and the list content are handed over together, so the first two must
        // stay in the same order.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView1);

        // These fields are assigned after the click lambdas above that use them, which works
        // because the lambdas read them only when clicked.
        mRecyclerView = (RecyclerView) contentView1.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView1.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent for layout params but not attached. The adapter shows
        // it once it is set as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        // Retry taps do not re-arm the flags, so an already installed empty or error view stays in
        // place.
        notDataView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        // initAdapter must come before any refresh, since refresh dereferences mAdapter.
        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, including the first start and a
        // return from the add or detail screens.
        refresh();
    }

    private RVAdapter mAdapter;

    /**
     * Draws one notice bill per row.
     */
    class RVAdapter extends BaseQuickAdapter<ListNoticeBillResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_property_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ListNoticeBillResponse.DataBean.ListBean data) {

            helper.setText(R.id.tv_department, data.getDeptName());

            helper.setText(R.id.tv_username, data.getUserName());

            helper.setText(R.id.tv_title, data.getNoticeTitle());

            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(data.getCreateDate()));

            helper.setText(R.id.tv_keyword, TextUtils.isEmpty(data.getKeyword()) ? "" : "关键词：" + data.getKeyword());

            // Read count over total count, e.g. "3/10".
            helper.setText(R.id.tv_look, data.getReadNum() + "/" + data.getTotalNum());

            // Tapping the read-count area opens LookNumberActivity for this bill, separately from
            // the row click that opens the detail screen.
            helper.setOnClickListener(R.id.ll_look, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LookNumberActivity.show(mContext, data.getGuid());
                }
            });

            // The status code picks both the StateView style and its label. Codes other than 0 to
            // 5 change nothing on the StateView.
            switch (data.getStatus()) {
                case 0:
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_WAITING);
                    ((StateView) helper.getView(R.id.stateView)).setText("待提交");
                    break;
                case 1:
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_WAITING);
                    ((StateView) helper.getView(R.id.stateView)).setText("经理待审批");
                    break;
                case 2:
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_AGREE);
                    ((StateView) helper.getView(R.id.stateView)).setText("主任待审批");
                    break;
                case 3:
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_DISAGREE);
                    ((StateView) helper.getView(R.id.stateView)).setText("经理已拒绝");
                    break;
                case 4:
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_AGREE);
                    ((StateView) helper.getView(R.id.stateView)).setText("主任已同意");
                    break;
                case 5:
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_DISAGREE);
                    ((StateView) helper.getView(R.id.stateView)).setText("主任已拒绝");
                    break;
            }
        }
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private View notDataView;
    private View errorView;

    private void initAdapter() {
        mAdapter = new RVAdapter();

        //上拉加载更多回调
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        // Called when the user reaches the list end while load more is enabled.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mRecyclerView.setAdapter(mAdapter);

        //点击回调
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                PropertyNoticeDetailActivity.show(PropertyNoticeActivity.this, mAdapter.getItem(position).getGuid()));
    }

    private void initRefreshLayout() {
        //下拉刷新回调
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    /**
     * The page the next request asks for. refresh sets it to 1 and setData increments it.
     */
    private int mNextRequestPage = 1;
    private Subscription mLoadMoreSubscription;

    private void refresh() {
        mNextRequestPage = 1;
        // Cancelling a pending load-more keeps a late page from being appended onto the fresh page
        // 1 rows.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load more is enabled again on every outcome below.
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        ApiRetrofit.getInstance().listNoticeBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getPostType(),mStartTime, mEndTime, mState, mNextRequestPage,niticeText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 1 means success. Other codes go through refreshError with the server
                    // message.
                    if (response.getCode() == 1) {
                        // Null data and an empty list are both treated as no rows. setData is not
                        // called then, so the page stays at 1.
                        List<ListNoticeBillResponse.DataBean.ListBean> list = response.getData() == null
                                || response.getData().getList().size() == 0 ? null : response.getData().getList();
                        if (list == null) {
                            // The rows are cleared. The empty view is set only while mNoData
                            // is armed.
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            setData(true, list);

                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, e -> refreshError(e));
    }

    /**
     * Replaces the rows on refresh or appends them on load-more, and decides whether paging ends.
     * A null or empty load-more batch adds nothing but still ends paging, since its size 0 is
     * under PAGE_SIZE.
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

        // Example: a refresh with 8 rows moves the page to 2 and calls loadMoreEnd(true), which
        // hides the end footer. A later batch of 15 moves it to 3 and calls loadMoreComplete so
        // paging continues.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);

        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Both flags are one-shot. They are cleared once their view is installed and set again by
     * filter changes or when the other view is installed.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    /**
     * Used for refresh failures. Shows the error view once per arming.
     */
    private void refreshError(Throwable e) {
        // With the flag armed, the error view is installed and mNoData is armed so a later empty
        // result can show the empty view. A second failure in a row only stops the spinner.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Fetches page mNextRequestPage with the current filters. The subscription is kept so refresh
     * can cancel it.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().listNoticeBill( AccountHelper.getUserId(), AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getPostType(),mStartTime, mEndTime, mState, mNextRequestPage,niticeText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, e -> loadMoreError(e));
    }

    private void loadMoreError(Throwable e) {
        // The page is not advanced, so the adapter's retry asks for the same page again.
        mAdapter.loadMoreFail();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //选中当前时间
        Calendar mCalendar = Calendar.getInstance();
        // Validates the picked date against the other bound, stores it with a time of day, and
        // reloads once both bounds are set.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            TextView temp = (TextView) v;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.tv_end_time:
                    // A negative StringUtils.calDateDifferent result for (start, picked end)
                    // rejects the pick, leaving the label and mEndTime unchanged.
                    if (!TextUtils.isEmpty(mStartTime)&&StringUtils.calDateDifferent(mStartTime, format.format(date))<0){
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    temp.setText(getTime(date));
                    // " 23:59:59" on the end and " 00:00:00" on the start make the range cover
                    // whole days.
                    mEndTime = format.format(date) + " 23:59:59";
                    break;
                case R.id.tv_star_time:
                    if (!TextUtils.isEmpty(mEndTime)&&StringUtils.calDateDifferent(format.format(date), mEndTime)<0){
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    temp.setText(getTime(date));
                    mStartTime = format.format(date) + " 00:00:00";
                    break;

            }

            // A lone start or end only updates its label, and the list reloads only when both
            // bounds exist.
            if (!TextUtils.isEmpty(mStartTime)&&!TextUtils.isEmpty(mEndTime)){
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
                .setDate(mCalendar)
                .setRangDate(null, null)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Formats the label with the same "yyyy-MM-dd" pattern used for the stored bounds.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter popup first and leaves the screen only when none is open.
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
            // The add button opens the new-notice screen, and onResume reloads the list on return.
            case R.id.btn_right:
                //添加
                SaveNoticeBillActivity.show(this);
                break;
        }
    }
}
