/*
 * Shows a paged list of committee transaction records with a date-range and status filter, plus
 * the user's committee binding status above it. initWidget builds the drop-down menu, the list,
 * and the empty and error views. Every visible resume reloads the first page and the binding info.
 * Filter changes store mStartTime, mEndTime and mStatus, reset the empty/error flags and call
 * refresh. refresh restarts paging at page 1, and loadMore appends later pages through the shared
 * mNextRequestPage counter. Both go through setData, which decides whether more pages may exist.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OCGetListResponse;
import com.pelnono.program.model.response.OCInfoResponse;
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
 * 业委会往来
 */
public class TradeCommissionActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The menu's tabs come from headers, its popups are the date panel and the status list, and
     * its content is the swipe-refresh list.
     */
    DropDownMenu mDropDownMenu;
    private TimePickerView pvTime;
    /**
     * Both bounds are null or empty until picked, and both are sent as-is to every list request,
     * so an unset bound is passed unfilled.
     */
    private String mStartTime;
    private String mEndTime;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;

    private View notDataView;
    private View errorView;

    private String[] headers = {"起止日期", "状态"};
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter statusAdapter;
    private String[] status = {"全部类型", "不同意", "同意", "待审批"};
    /**
     * Null means no status filter; otherwise it holds the server status code as a string, derived
     * from the list position.
     */
    private String mStatus;
    /**
     * A page shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 15;

    TextView mTvStatus;
    /**
     * Holds the latest successful binding-info response; it stays null until then, and status-row
     * taps are ignored meanwhile.
     */
    private OCInfoResponse.DataBean mInfo;
    private Subscription mInfoSubscription;

    public static void show(Context context) {
        Intent intent = new Intent(context, TradeCommissionActivity.class);
        context.startActivity(intent);

    }

    /**
     * The click lambdas below only read mSwipeRefreshLayout when tapped, by which time it has been
     * assigned further down. The first load itself happens in onResume.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "业委会往来", this);

        initTimePicker();
        View timeView = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView startTimeView = timeView.findViewById(R.id.tv_star_time);
        TextView endView = timeView.findViewById(R.id.tv_end_time);
        // The tapped view is handed to the picker and returned to its callback, whose switch on
        // the view id decides which bound the chosen date fills.
        startTimeView.setOnClickListener((View v) -> {
            pvTime.show(v);//加上这句，选中时间能够回显到pickerview上
        });
        endView.setOnClickListener((View v) -> {
            pvTime.show(v);//加上这句，选中时间能够回显到pickerview上
        });

        timeView.findViewById(R.id.bt_all_time).setOnClickListener((View v) -> {
            mDropDownMenu.closeMenu();
            startTimeView.setText(null);
            endView.setText(null);
            // Empty strings count as unset for the picker's comparisons and for the both-bounds
            // check.
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);

            // Resetting both flags lets this new query install the empty or error view again.
            mError = true;
            mNoData = true;
            refresh();
        });

        final ListView lvStatus = new ListView(this);
        lvStatus.setDividerHeight(0);
        statusAdapter = new ListDropDownAdapter<>(this, Arrays.asList(status), s -> s);
        lvStatus.setAdapter(statusAdapter);
        // The popups are added in the same order as headers: date panel first, then status list.
        popupViews.add(timeView);
        popupViews.add(lvStatus);
        lvStatus.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            statusAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : status[position]);

            mDropDownMenu.closeMenu();
            // Position 0 ("all") clears the filter; otherwise the code is position minus one, e.g.
            // "同意" at position 2 sends "1", matching the adapter's 1 = agree.
            mStatus = position == 0 ? null : String.valueOf(position - 1);
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        View listView = View.inflate(this, R.layout.lay_tc_rv, null);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, listView);

        mRecyclerView = (RecyclerView) listView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) listView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parent is used only for layout params; false keeps the view detached until the
        // adapter shows it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Retrying from the empty or error view leaves the flags alone, so a repeat empty result
        // or failure keeps the current view.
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
        // Shows the spinner early; the request that later clears it is started in onResume.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tc;
    }

    /**
     * Errors from the binding-info request surface as a toast. List errors go through refreshError
     * and loadMoreError instead.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a detail or edit screen reloads page 1 and the
        // binding status.
        refresh();
        showProgressDialog();
        mInfoSubscription = ApiRetrofit.getInstance().ocInfo(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((OCInfoResponse response) -> {
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        // Status 0 hides the add button. Status 1 shows it and points it at the
                        // financial reporting screen. Status 2 hides it again, so the button
                        // tracks the latest status.
                        if (response.getData().getStatus() == 0) { //0 : 未绑定
                            mTvStatus.setText("未绑定（请设置业委会绑定关系）");
                            getTopBarView().getRightButton().setVisibility(View.GONE);
                        } else if (response.getData().getStatus() == 1) { //1 : 绑定成功
                            mTvStatus.setText("已绑定「" + response.getData().getOwnersComInfo().getOrganName() + "」");

                            getTopBarView().getRightButton().setVisibility(View.VISIBLE);
                            getTopBarView().getRightButton().setImageResource(R.mipmap.ic_add);
                            getTopBarView().getRightButton().setOnClickListener((View v) -> {
                                FinancialReportingActivity.show(this);
                            });
                        } else if (response.getData().getStatus() == 2) { //2: 待确定
                            mTvStatus.setText("待确定「" + response.getData().getOwnersComInfo().getOrganName() + "」");
                            getTopBarView().getRightButton().setVisibility(View.GONE);
                        }
                        // Stored only on code 1, so a failed reload keeps the previous info for
                        // onClick.
                        mInfo = response.getData();
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, (Throwable e) -> {
                    loadError(e);
                });
    }

    @Override
    protected void onPause() {
        // Only the info request is cancelled here; the dialog is dismissed so it does not outlive
        // the cancelled request.
        if (mInfoSubscription != null) {
            mInfoSubscription.unsubscribe();
            mInfoSubscription = null;
            dismissProgressDialog();
        }
        super.onPause();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
        // The item's guid identifies the record to open.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            OCDetailActivity.show(this, mAdapter.getItem(i).getGuid());
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private int mNextRequestPage = 1;
    private Subscription mLoadMoreSubscription;
    /**
     * These flags make setEmptyView run only once per user-triggered query, or until the other
     * view is set. Later empty or failed refreshes leave the view as it is.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    /**
     * Any running load-more is cancelled first so an old page cannot be appended to the new first
     * page. Load-more stays disabled until the response or error re-enables it.
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().ocGetList(AccountHelper.getUserId(), mStartTime, mEndTime, mStatus, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((OCGetListResponse response) -> {
                    if (response.getCode() == 1) {
                        // A null data object and an empty list are treated alike: the adapter is
                        // cleared and the empty view is installed only if the flag allows.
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
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, (Throwable e) -> {
                    refreshError(e);
                });
    }

    /**
     * mNextRequestPage is incremented on every call, even for an empty page. For example, refresh
     * requests page 1 and moves the counter to 2; a full page of 15 then lets the next loadMore
     * request page 2.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        // Null data from loadMore counts as size 0, which ends load-more below.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // With 15 items the footer stays ready for another page. With 8 items, or with none,
        // load-more ends.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The error view is installed only once per query. Later failures just stop the spinner and
     * re-enable load-more.
     */
    private void refreshError(Throwable e) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The subscription is kept so refresh can cancel it. It uses the same filters as refresh, plus
     * the page number that setData advanced.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().ocGetList(AccountHelper.getUserId(), mStartTime, mEndTime, mStatus, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((OCGetListResponse response) -> {
                    if (response.getCode() == 1) {
                        if (response.getCode() == 1) {
                            // A null data object is passed as a null list, which setData treats as
                            // an empty last page.
                            setData(false, response.getData() == null ? null : response.getData().getList());
                        } else {
                            loadMoreError(new ServerException(response.getMsg()));
                        }
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, (Throwable e) -> {
                    loadMoreError(e);
                });
    }

    /**
     * The adapter's fail state lets the user retry the same page, since mNextRequestPage was not
     * advanced.
     */
    private void loadMoreError(Throwable e) {
        mAdapter.loadMoreFail();
    }

    /**
     * One picker serves both date fields. Its callback checks that the start is not after the end,
     * stores the bound with a day-start or day-end time, and refreshes once both bounds are set.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, (Date date, View v) -> {//选中事件回调
            TextView textView = (TextView) v;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.tv_star_time:
                    // The new start date is checked against the stored end. A negative result from
                    // the helper rejects it with a toast and leaves the field and mStartTime
                    // unchanged.
                    if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(formatter.format(date), mEndTime) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    } else {
                        textView.setText(getTime(date));
                        // For example, picking 2020-03-05 stores "2020-03-05 00:00:00", and the
                        // matching end becomes "... 23:59:59", so the range covers whole days.
                        mStartTime = formatter.format(date) + " 00:00:00";
                    }
                    break;
                case R.id.tv_end_time:
                    if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, formatter.format(date)) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    } else {
                        textView.setText(getTime(date));
                        mEndTime = formatter.format(date) + " 23:59:59";
                    }
                    break;
            }
            // Picking just one bound only updates its label; the list reloads when the second
            // bound arrives.
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                mDropDownMenu.closeMenu();
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间的label
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    private String getTime(Date date) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter popup instead of leaving the screen.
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
            case R.id.ll_status:
                // Status 0 opens the relation editor; status 1 and status 2 both open the relation
                // info screen with the stored info.
                if (mInfo != null) {
                    if (mInfo.getStatus() == 0) { //0 : 未绑定
                        RelationEditActivity.show(this);
                    } else if (mInfo.getStatus() == 1) { //1 : 已绑定
                        RelationInfoActivity.show(this, mInfo);
                    } else if (mInfo.getStatus() == 2) { //2 : 待绑定
                        RelationInfoActivity.show(this, mInfo);
                    }
                }
                break;
        }
    }

    /**
     * Binds each list record to its row: guid, title, creation time and a status badge.
     */
    class RVAdapter extends BaseQuickAdapter<OCGetListResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_tc);
        }

        @Override
        protected void convert(BaseViewHolder helper, OCGetListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_id, "编号：" + item.getGuid());
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_date, item.getCreateTime());

            StateView stateView = helper.getView(R.id.stateView);
            // Codes 0, 1 and 2 map to disagree, agree and waiting, the same order the status
            // filter uses; other codes make no setup call.
            switch (item.getStatus()) {
                case 0:
                    stateView.setup(StateView.STATE_DISAGREE);
                    break;
                case 1:
                    stateView.setup(StateView.STATE_AGREE);
                    break;
                case 2:
                    stateView.setup(StateView.STATE_WAITING);
                    break;
            }
        }
    }
}
