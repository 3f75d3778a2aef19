/*
 * Shows a paged list of examine bills for the current user and organization, filtered by an
 * optional start and end day chosen in a drop-down menu. initWidget checks the launch type and
 * builds the date picker, and initData builds the menu, list, empty and error views. onResume runs
 * refresh, which loads page 1 and replaces the rows, while loadMore, fired by the adapter, appends
 * later pages. Both paths go through setData, which advances mNextRequestPage. Choosing both days
 * or the all-time button resets the view flags and reloads, and tapping a row or the right title
 * button opens a bill's detail screen.
 */
package com.pelnono.program.ui.property.activites;

import android.annotation.SuppressLint;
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
import com.pelnono.program.model.response.CurrentDayExamineBillResponse;
import com.pelnono.program.model.response.ListExamineBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.Bind;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 稽查报表
 */

public class ExamineActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Filled by the generated binder; not private so that binder, in the same package, can assign
     * it.
     */
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    /**
     * One tab title for the drop-down menu, paired by index with the single popup view that
     * fillUINew adds to popupViews.
     */
    private String headers[] = {"起止日期"};
    private List<View> popupViews = new ArrayList<>();
    private RVAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;
    private View errorView;
    /**
     * Not sent to the server; setData only compares a page's row count with it. For example, 9
     * rows ends loading, while 15 rows lets another loadMore run.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Page the next request asks for: refresh resets it to 1 and each setData call adds one, so
     * after a full first page loadMore asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can cancel a load-more still in flight, so that an older page is not
     * appended to the newly loaded first page.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * Never assigned in this class, so the list request always gets null for it.
     */
    private String mCategory = null;
    /**
     * Null before any choice and empty after all time; TextUtils.isEmpty treats both as unset.
     * Start gets 00:00:00 and end gets 23:59:59, so one day chosen for both spans that whole day.
     */
    private String mStartTime, mEndTime;
    /**
     * One picker shared by both date fields; the field passed to show comes back in onTimeSelect,
     * whose id decides which bound is set.
     */
    private TimePickerView pvTime;
    /**
     * These flags make the error view and the empty view get installed only once. Each new filter
     * sets them back to true, and installing one view sets the other's flag back to true.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    /**
     * 传递数据
     * param context 上下文
     */
    public static void show(Context context, int type) {
        // Type 0 makes initWidget close the screen, and type 1 also shows the add icon in the
        // title bar.
        Intent intent = new Intent(context, ExamineActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra reads as 0, so the screen finishes at once and return skips the rest of
        // the setup.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            finish();
            return;
        }
        // Only type 1 gets the right icon; any other type passes -1. This activity handles both
        // title buttons in onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, type == 1 ? R.mipmap.ic_add : -1, "品质稽查", this);
        initTimePicker();
        mEmptyLayout.setOnLayoutClickListener(view -> {
            // Taps are ignored while the loading state is shown, so a second request is not
            // started during a load.
            if (mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        fillUINew();
    }

    /*初始化控件*/
    private void fillUINew() {
        // Builds the single popup page: two date fields that open the shared picker, and an
        // all-time button.
        View mTimeView = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView mStart = mTimeView.findViewById(R.id.tv_star_time);
        TextView mEnd = mTimeView.findViewById(R.id.tv_end_time);
        mStart.setOnClickListener(v -> pvTime.show(v));
        mEnd.setOnClickListener(v -> pvTime.show(v));

        // Clears the shown days and sets both bounds to empty, resets both view flags so the empty
        // or error view can be installed again, then reloads page 1 with no date filter.
        mTimeView.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
            mDropDownMenu.closeMenu();
            mStart.setText(null);
            mEnd.setText(null);
            mStartTime = "";
            mEndTime = "";
            mSwipeRefreshLayout.setRefreshing(true);
            mError = mNoData = true;
            refresh();
        });
        popupViews.add(mTimeView);

        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // The list and swipe layout live inside contentView, which the menu hosts, so they are
        // found through contentView.
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent without attaching; the adapter shows this view or
        // errorView when it has no rows, and tapping either reloads.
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
        // Shows the spinner for the first load; each result path in refresh and refreshError turns
        // it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including a return from a detail screen, reloads the list from page 1.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the list nears its end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the data index; the detail screen gets the bill's guid and create date.
                ListExamineBillResponse.DataBean.ListBean listBean = mAdapter.getItem(i);
                ExamineDetailActivity.show(ExamineActivity.this, listBean.getGuid(), listBean.getCreateDate());
            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more stays off during the reload so the adapter cannot ask for a page of the old
        // list; every result path turns it back on.
        mAdapter.setEnableLoadMore(false);
        // The loading state also makes the layout click listener ignore taps until a result hides
        // it.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Runs on the io scheduler and delivers on the main thread, where views may be changed.
        // Code 1 means success; any other code becomes a ServerException carrying the server's
        // message and follows the network-error path.
        ApiRetrofit.getInstance().listExamineBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mStartTime, mEndTime, mCategory, mNextRequestPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // Absent data and an empty list both count as no rows: the list is
                        // cleared, and the no-data view is installed only if its flag allows.
                        if (response.getData() == null || response.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        // With isRefresh true, setData replaces the rows and moves the page from 1
                        // to 2.
                        setData(true, response.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);

                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, this::refreshError);
    }

    private void setData(boolean isRefresh, List data) {
        // The page advances for every result, even an empty one, and null data counts as 0 rows.
        // For example, a load-more of 6 rows appends them and calls loadMoreEnd(false), while 15
        // rows calls loadMoreComplete.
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

    private void refreshError(Throwable e) {
        // The error view is installed only on the first failure since the flags were reset; later
        // failures keep it as it is.
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // Asks for mNextRequestPage with the same filters. Null data is passed on as null, which
        // setData counts as zero rows and which ends loading.
        mLoadMoreSubscription = ApiRetrofit.getInstance().listExamineBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mStartTime, mEndTime, mCategory, mNextRequestPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable e) {
        // mNextRequestPage is unchanged here, so asking again requests the same page.
        mAdapter.loadMoreFail();
    }

    @SuppressLint("SimpleDateFormat")
    private void initTimePicker() {
        // The picker opens on today's date.
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // v is the date field that opened the picker.
                TextView tv = (TextView) v;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                switch (v.getId()) {
                    case R.id.tv_star_time:
                        if (!TextUtils.isEmpty(mEndTime)) {
                            // A negative result is treated as start after end: the choice is
                            // dropped with a toast and both bounds stay as they were.
                            long l = StringUtils.calDateDifferent(sdf.format(date), mEndTime);
                            if (l < 0) {
                                showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                                return;
                            }
                        }
                        tv.setText(getTime(date));
                        mStartTime = sdf.format(date) + " 00:00:00";
                        break;
                    case R.id.tv_end_time:
                        if (!TextUtils.isEmpty(mStartTime)) {
                            long over = StringUtils.calDateDifferent(mStartTime, sdf.format(date));
                            if (over < 0) {
                                showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                                return;
                            }
                        }
                        tv.setText(getTime(date));
                        mEndTime = sdf.format(date) + " 23:59:59";
                        break;
                }
                // Only when both bounds are set does a choice close the menu and reload; setting
                // one bound waits for the other.
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    mDropDownMenu.closeMenu();
                    mSwipeRefreshLayout.setRefreshing(true);
                    mError = mNoData = true;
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
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {//可根据需要自行截取数据显示、
        // Formats the day for display as yyyy-MM-dd; the stored bounds add a time part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first and only leaves the screen once the menu is closed.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // btn_left and btn_right are the title-bar buttons set in initWidget; the right one has an
        // icon only for type 1.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                getCurrentDayExamineBill();
                break;
            default:
                break;
        }
    }

    /**
     * 获取当天创建的稽查单
     */
    private void getCurrentDayExamineBill() {
        // Fetches today's bill for this user, organization and post type and opens its detail. A
        // failed code or null data does nothing, and an error is only logged. Here the guid
        // arrives as a string and is parsed to a long.
        ApiRetrofit.getInstance().getCurrentDayExamineBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), AccountHelper.getUser().getPostType())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 1 && response.getData() != null) {
                        CurrentDayExamineBillResponse.DataBean.ExamineBillBean bean = response.getData().getExamineBill();
                        ExamineDetailActivity.show(this, Long.parseLong(bean.getGuid()), bean.getCreateDate());
                    }
                }, this::loadError);
    }

    private void loadError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.sf(throwable.getLocalizedMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drop_down_menu;
    }

    class RVAdapter extends BaseQuickAdapter<ListExamineBillResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            // Starts with null data; rows come later from setNewData and addData.
            super(R.layout.item_list_auditing, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, ListExamineBillResponse.DataBean.ListBean item) {
            // Every row shows the same fixed category text; the examine date is formatted through
            // formatYearMonthDayNew.
            String category = "品质检查";
            holder.setText(R.id.tv_category, category);
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_username, item.getUserName());
            holder.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getExamineDate()));
        }
    }
}
