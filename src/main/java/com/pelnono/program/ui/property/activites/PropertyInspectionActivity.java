/*
 * Shows a paged list of property inspection records from ApiRetrofit.listProExamine, filtered by a
 * date range and a status picked in a two-tab drop-down menu. Each filter change re-arms the
 * mError/mNoData flags and calls refresh, which reloads page 1, cancels any pending load-more and
 * replaces the adapter data. Reaching the list end calls loadMore for mNextRequestPage, and
 * setData advances that counter and uses PAGE_SIZE to decide whether more pages exist. Tapping a
 * row opens the detail screen for its guid.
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
import com.pelnono.program.model.response.ListProExamineResponse;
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
 * 功    能: 物业稽查列表
 */
public class PropertyInspectionActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Package-private rather than private so the generated binder can assign it.
     */
    DropDownMenu mDropDownMenu;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;
    private View errorView;
    private RVAdapter mAdapter;
    /**
     * Order matches popupViews (dates, then status); index 1 is restored as the tab text when
     * "all" is chosen.
     */
    private String headers[] = {"起止日期", "状态"};
    private List<View> popupViews = new ArrayList<>();
    private TimePickerView pvTime;
    private ListDropDownAdapter statusAdapter;
    /**
     * Parallel to statusPosition: choosing index 2 sends "5", which RVAdapter shows as waiting for
     * reply.
     */
    private String[] status = {"全部类型", "未阅", "待回复", "已回复"};
    private String[] statusPosition = {"", "4", "5", "2"};
    /**
     * Filters sent unchanged with every request; dates are "yyyy-MM-dd HH:mm:ss" strings built by
     * the picker and are empty when unset.
     */
    private String mStatus = "";
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Used only in setData as the full-page threshold; it is not sent with the request.
     */
    private static final int PAGE_SIZE = 15;//默认一页15条
    /**
     * 1-based; refresh resets it to 1 and setData increments it after each successful page.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can unsubscribe an in-flight load-more before its page is appended to
     * freshly reset data.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * True means the matching state view may be installed on the next error (mError) or empty
     * result (mNoData); installing one clears its own flag and re-arms the other.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    public static void show(Context context) {
        context.startActivity(new Intent(context, PropertyInspectionActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "物业稽查", this);
        initTimePicker();
        View timeLayout = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView star_time = timeLayout.findViewById(R.id.tv_star_time);
        TextView end_time = timeLayout.findViewById(R.id.tv_end_time);
        // One picker serves both fields; the clicked TextView is passed to show so the callback
        // can tell start from end by its id.
        star_time.setOnClickListener(view -> pvTime.show(view));
        end_time.setOnClickListener(view -> pvTime.show(view));
        // Drops the date filter by clearing both texts and values, then re-arms both flags so the
        // right state view is installed again.
        timeLayout.findViewById(R.id.bt_all_time).setOnClickListener(view -> {
            mDropDownMenu.closeMenu();
            star_time.setText(null);
            end_time.setText(null);
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        final ListView statusView = new ListView(this);
        statusView.setDividerHeight(0);
        statusAdapter = new ListDropDownAdapter<>(this, Arrays.asList(status), s -> s);
        statusView.setAdapter(statusAdapter);

        popupViews.add(timeLayout);
        popupViews.add(statusView);
        statusView.setOnItemClickListener((adapterView, view, i, l) -> {
            statusAdapter.setCheckItem(i);
            // Position 0 restores the header text instead of showing "全部类型".
            mDropDownMenu.setTabText(i == 0 ? headers[1] : status[i]);
            mDropDownMenu.closeMenu();
            // Position 0 clears the status filter; other positions map through statusPosition,
            // e.g. position 3 sends "2".
            mStatus = i == 0 ? null : statusPosition[i];
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        View view = View.inflate(this, R.layout.lay_tc_rv, null);
        // The inflated lay_tc_rv becomes the content under the menu, so the list and refresh views
        // are looked up inside it afterwards.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 无数据视图
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping retries without re-arming the flags, so an empty result keeps the current view.
        notDataView.setOnClickListener(view1 -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        // 错误视图
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view2 -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        initAdapter();
        initRefreshLayout();
        // Only shows the spinner; the request itself comes from onResume.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void loadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also the first load, and it reloads page 1 each time the screen returns, e.g. back from
        // the detail screen.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> PropertyExamineDetailActivity.show(PropertyInspectionActivity.this, mAdapter.getItem(position).getGuid()));
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Load-more is disabled while page 1 loads, so loadMore cannot run in parallel, and every
     * outcome re-enables it.
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().listProExamine(AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(),
                mStatus, mStartTime, mEndTime, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 1 marks success; any other code becomes a ServerException with the
                    // server message and goes through refreshError like a network failure.
                    if (response.getCode() == 1) {
                        // An empty first page clears the list. The empty view is installed again
                        // only after a filter change or an error.
                        if (response.getData() != null && response.getData().getList().size() != 0) {
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            mAdapter.setNewData(null);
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
                }, PropertyInspectionActivity.this::refreshError);
    }

    /**
     * Refresh replaces the data; load-more appends only non-empty lists, and a null list counts as
     * size 0. The counter is advanced before display, so after page 1 the next load-more asks for
     * page 2.
     */
    private void setData(boolean isRefresh, List list) {
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // E.g. 15 items calls loadMoreComplete and keeps paging; 7 items calls loadMoreEnd, with
        // isRefresh true hiding the no-more footer on a short first page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The throwable is not shown; the error view is installed only while mError is armed, so
     * repeated failures skip reinstalling it, while the spinner stops and load-more is re-enabled
     * every time.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            //网络错误时替换空视图为错误视图
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Uses the same filters as refresh; a null data body is passed as a null list, which setData
     * treats as an empty last page.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().listProExamine(AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(),
                mStatus, mStartTime, mEndTime, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, PropertyInspectionActivity.this::loadMoreError);
    }

    /**
     * The page counter was not advanced, so a retry from the footer asks for the same page.
     */
    private void loadMoreError(Throwable throwable) {
        mAdapter.loadMoreFail();
    }

    /**
     * Binds each record to an item_list_pe row with its guid, title, date and status badge.
     */
    class RVAdapter extends BaseQuickAdapter<ListProExamineResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_pe);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListProExamineResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_id, "编号：" + item.getGuid());
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_date, item.getCreateDate());

            StateView stateView = helper.getView(R.id.stateView);
            // Codes match statusPosition: 2 replied, 4 unread, 5 waiting for reply; other codes do
            // not call setup.
            switch (item.getStatus()) {
                case 2:
                    stateView.setup(StateView.STATE_REPLIED);
                    break;
                case 4:
                    stateView.setup(StateView.STATE_UNREAD);
                    break;
                case 5:
                    stateView.setup(StateView.STATE_WAIT4REPLY);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_drop_down_menu;
    }

    /**
     * Builds one shared year-month-day picker whose callback writes the chosen date to the
     * TextView that opened it and stores it with a time-of-day suffix. A reload starts only when
     * both ends of the range are set.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            TextView tv_num = (TextView) v;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.tv_end_time:
                    //结束时间不能小于开始时间
                    if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, sdf.format(date)) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    tv_num.setText(getTime(date));
                    // The " 23:59:59" suffix makes the range include the whole end day, as "
                    // 00:00:00" does for the start.
                    mEndTime = sdf.format(date) + " 23:59:59";
                    if (!TextUtils.isEmpty(mStartTime)) {
                        mDropDownMenu.closeMenu();
                        mSwipeRefreshLayout.setRefreshing(true);
                        mError = true;
                        mNoData = true;
                        refresh();
                    }
                    break;
                case R.id.tv_star_time:
                    //开始时间不能大于结束时间
                    if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(sdf.format(date), mEndTime) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    tv_num.setText(getTime(date));
                    mStartTime = sdf.format(date) + " 00:00:00";
                    if (!TextUtils.isEmpty(mEndTime)) {
                        mDropDownMenu.closeMenu();
                        mSwipeRefreshLayout.setRefreshing(true);
                        mError = true;
                        mNoData = true;
                        refresh();
                    }
                    break;
            }

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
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
     * Same yyyy-MM-dd form as the date part sent to the server.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu instead of leaving the screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // This activity is the top bar's click listener (set in initWidget); only its left button
        // is handled.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
