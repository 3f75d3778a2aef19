/*
 * Shows a paged list of meeting minutes for the current user and organization, filtered by an
 * optional start and end date chosen in a drop-down panel. refresh always requests page 1 and
 * replaces the list, while loadMore asks for mNextRequestPage and appends. setData advances the
 * page after each page it receives and uses PAGE_SIZE to decide whether more pages exist. The date
 * picker, the all-time button, swipe, onResume and taps on the empty or error view all lead to
 * refresh, which shares mStartTime and mEndTime as the filter. Tapping a row opens its detail
 * screen, and with type 1 the top bar's right button opens the add screen.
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
import com.pelnono.program.model.response.ListMeetSummyBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;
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
 * 会议纪要界面
 */

public class MeetingMinutesActivity extends BaseTitleActivity implements View.OnClickListener{
    /**
     * The page size is not sent to the server; a page returning fewer than 15 items is taken as
     * the last one.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * 新增类型，右上角显示添加按钮，点击跳转至新增会议纪要界面
     */
    public static int TYPE_ADD = 1;

    /**
     * One picker serves both date labels; the label passed to show(v) comes back in onTimeSelect,
     * which tells the start date from the end date.
     */
    private TimePickerView pvTime;

    DropDownMenu mDropDownMenu;
    /**
     * Headers and popupViews are paired by index, so this single header opens the single date
     * panel added in initWidget.
     */
    private String headers[] = {"起止日期"};
    private List<View> popupViews = new ArrayList<>();



    private RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page to request next. refresh resets it to 1 and setData increments it, so after a refresh
     * that returns page 1 it is 2, and a successful load-more of page 2 makes it 3.
     */
    private int mNextRequestPage = 1;

    /**
     * Kept so refresh can unsubscribe a pending load-more before starting over.
     */
    private Subscription mLoadMoreSubscription;

    private View notDataView;
    private View errorView;

    /**
     * Null until a date is picked, "yyyy-MM-dd 00:00:00" after a start pick, and empty after the
     * all-time button; mEndTime follows the same pattern ending in 23:59:59. Both are sent to the
     * server as they stand.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * These make the error view and the empty view get installed once per filter change. The date
     * and all-time handlers set them back to true, and installing one view sets the other's flag
     * back to true. Swipe and onResume refreshes leave them unchanged.
     */
    private boolean mError = true;
    private boolean mNoData = true;


    /**
     * An extra type of 1 makes initWidget show the add icon on the right of the top bar; any other
     * value hides it.
     */
    public static void show(Context context, int type){
        Intent intent = new Intent(context, MeetingMinutesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        int type = getIntent().getIntExtra("type", 0);
        // The literal 1 here matches TYPE_ADD; -1 leaves the right button without an icon.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, type == 1 ? R.mipmap.ic_add : -1, "会议纪要", this);
        initTimePicker();

        View starTimeView = getLayoutInflater().inflate(R.layout.time_layout, null);
        TextView tvStarTime = starTimeView.findViewById(R.id.tv_star_time);
        TextView tvEndTime = starTimeView.findViewById(R.id.tv_end_time);
        // Each label passes itself to show, and that view's id selects the branch in onTimeSelect.
        tvStarTime.setOnClickListener(v -> pvTime.show(v));
        tvEndTime.setOnClickListener(v -> pvTime.show(v));
        // The all-time button clears both labels and filters and resets both view flags, so the
        // next empty or error result installs its view again.
        starTimeView.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
            mDropDownMenu.closeMenu();
            tvStarTime.setText(null);
            tvEndTime.setText(null);

            mStartTime = "";
            mEndTime = "";

            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;

            refresh();
        });

        // The panel must be in popupViews before setDropDownMenu is called, because the menu
        // receives the list at that point.
        popupViews.add(starTimeView);

        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        // The list and swipe layout are looked up inside contentView, which the drop-down menu now
        // hosts as its content area.
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent without attaching, so the view can later be handed to
        // setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent(),false);
        // Retries with the current filters but leaves mError and mNoData alone, so the view
        // already shown is not reinstalled.
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();

        });

        errorView = getLayoutInflater().inflate(R.layout.error_view,(ViewGroup)mRecyclerView.getParent(),false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });


        initAdapter();
        initRefreshLayout();

        // Only the spinner starts here; nothing in this method calls refresh, and the first
        // request comes from refresh in onResume.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with the current filters each time the screen comes back to the
        // foreground.
        refresh();
    }

    private void initAdapter(){
        mAdapter = new RVAdapter();
        // Runs when the list reaches its footer. refresh drops a pending page request and turns
        // load-more off until its response arrives, so the two requests do not overlap.
        mAdapter.setOnLoadMoreListener(()->{
            loadMore();
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's guid to the detail screen, which finishes at once if it
                // receives 0.
                MeetingMinutesDetailActivity.show(MeetingMinutesActivity.this, mAdapter.getItem(position).getGuid());
            }
        });
    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(()-> {
            refresh();

        });
    }

    private void refresh(){
        // Refresh always restarts from page 1; setData will advance the page only if this request
        // returns items.
        mNextRequestPage = 1;

        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more stays off while page 1 is in flight; each branch of the response turns it back
        // on.
        mAdapter.setEnableLoadMore(false);


        AccountHelper.getUserId();
        AccountHelper.getOrganizationId();
        AccountHelper.getToken();



        ApiRetrofit.getInstance().listMeetSummyBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mStartTime, mEndTime, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 1 is the only response treated as success; any other code becomes
                    // a ServerException carrying the server message.
                    if(response.getCode() == 1){
                        if(response.getData() != null && response.getData().getList().size() != 0){
                            // Replacing the data also bumps the page to 2 and ends load-more at
                            // once when fewer than PAGE_SIZE items came back.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }else {
                            // An empty result clears old rows, so a narrowed date range does not
                            // leave stale items on screen.
                            mAdapter.setNewData(null);
                            if(mNoData){
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    }else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, throwable -> {
                    refreshError(throwable);
                });
    }


    /**
     * Refresh results replace the list, while load-more results are appended only when there are
     * any. Example: a refresh returning 8 items replaces the list, moves to page 2 and, because 8
     * is below 15, ends load-more with isRefresh true; a load-more returning 15 calls
     * loadMoreComplete so page 3 can follow.
     */
    private void setData(boolean isRefresh, List data){
        mNextRequestPage++;
        // A null list counts as zero items, so a load-more whose data is null ends paging instead
        // of failing.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows errorView at most once per filter change or empty view. The throwable is not shown.
     */
    private void refreshError(Throwable throwable){
        if(mError){
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        // Load-more and the spinner are reset even when the error view is not reinstalled.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Uses the same filters as the last refresh and the page setData left in mNextRequestPage.
     */
    private void loadMore(){
        mLoadMoreSubscription = ApiRetrofit.getInstance().listMeetSummyBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mStartTime, mEndTime, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.getCode() == 1){
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    }else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, throwable -> {
                    loadMoreError(throwable);
                });
    }


    /**
     * The page number is not advanced on failure, so a retry asks for the same page again.
     */
    private void loadMoreError(Throwable throwable){
        mAdapter.loadMoreFail();
    }

    private void initTimePicker() {

        Calendar calendar = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the label passed to pvTime.show, so its id tells which end of the range was
                // picked.
                TextView textView = (TextView) v;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                switch (v.getId()){
                    case R.id.tv_star_time:
                        // A negative calDateDifferent result is taken as the start falling after
                        // the chosen end; the pick is rejected with a toast and neither the label
                        // nor mStartTime changes.
                        if(!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(sdf.format(date), mEndTime) < 0){
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                        textView.setText(getTime(date));
                        // The start is stored as the beginning of the chosen day and the end as
                        // its last second, so a range whose two ends are the same day covers that
                        // whole day.
                        mStartTime = sdf.format(date) + " 00:00:00";
                        break;
                    case R.id.tv_end_time:
                        if(!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, sdf.format(date)) < 0){
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                        textView.setText(getTime(date));
                        mEndTime = sdf.format(date) + " 23:59:59";
                        break;

                }

                // A query runs only once both ends are set; picking one side alone just updates
                // its label.
                if(!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)){
                    mDropDownMenu.closeMenu();
                    mSwipeRefreshLayout.setRefreshing(true);
                    mError = true;
                    mNoData = true;
                    refresh();
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("","","","","","")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();

    }

    /**
     * Formats a date as yyyy-MM-dd for the labels, without the time part added to the stored
     * filters.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        // An open menu is closed first, so Back only leaves the screen when the menu is already
        // hidden.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // This branch is only reachable when the add icon was shown, that is when the
                // screen was opened with type 1.
                SaveMeetSummyBillActivity.show(this);
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_minutes;
    }

    class RVAdapter extends BaseQuickAdapter<ListMeetSummyBillResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            // Starts with no data; refresh fills it through setNewData.
            super(R.layout.item_list_meeting, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListMeetSummyBillResponse.DataBean.ListBean item) {
            // Scope and recorder get fixed label prefixes, and the creation date is reformatted
            // through StringUtils.
            helper.setText(R.id.tv_department, "范围：" + item.getScopeName());
            helper.setText(R.id.tv_title, item.getMeetingTopic());
            helper.setText(R.id.tv_person, "记录人：" + item.getRecorderName());
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getCreateDate()));
        }
    }
}
