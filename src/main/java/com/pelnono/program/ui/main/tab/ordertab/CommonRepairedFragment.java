/*
 * Shows a paged task list inside a DropDownMenu, with swipe-to-refresh, load-more and a row tap
 * that opens order detail. refresh runs on resume, on swipe and on taps of the empty, error and
 * EmptyLayout views; it requests page 1 and replaces the rows. The adapter's load-more callback
 * runs loadMore, which requests mNextRequestPage and appends. Both paths share setData, which
 * advances the page counter and tells the adapter whether more pages remain. Requests run on the
 * io scheduler, and results are handled on the main thread. The fragment also listens for
 * SearchBeanEvent through EventBus between onCreate and onDestroy.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.main.tab.ordertab.bean.SearchBeanEvent;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.StateView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Bind;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 维修 -> 维修已完成
 */
public class CommonRepairedFragment extends BaseFragment {

    /**
     * The only test for the last page: a result with fewer items than this ends load-more, e.g. 15
     * items keeps it open and 14 ends it.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Both bound views are set by the ViewBinder and are null after unbind.
     */
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @Bind(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    private Activity mActivity;
    private View notDataView;
    private View errorView;
    private RVAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * getClass() gives the runtime class, so this is the name that is passed with the guid to
     * OrderDetailActivity.show.
     */
    private final String mClassName = getClass().getName();   //区分全新任务和待办任务调用的

    /**
     * The empty view and error view are attached only when not already shown; attaching one sets
     * the other's flag back to true.
     */
    private boolean mNoData = true;
    private boolean mError = true;

    /**
     * Reset to 1 by refresh and incremented by setData after each successful page, so it always
     * names the page loadMore asks for next.
     */
    private int mNextRequestPage = 1; //下一页条目
    /**
     * Kept only so refresh can cancel a running load-more; the refresh request itself is not
     * stored.
     */
    private Subscription mLoadMoreSubscription;

    // 对应筛选
    private String mStartTime;
    /**
     * These filter values and category go unchanged into both refresh and loadMore, so every page
     * of one list uses the same filter.
     */
    private String mEndTime;
    private String status;
    private String deptId;

    // 搜索
    private String category = "67";
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_repaired;
    }

    @Override
    protected void initWidget(View root) {
        // lay_rv is inflated with no parent and set as the menu's content; the list and swipe
        // layout are found inside it, so this must come before those lookups.
        mActivity = getActivity();
        View dropDownView = mActivity.getLayoutInflater().inflate(R.layout.lay_rv, null);
        mDropDownMenu.setDropDownMenu(dropDownView);

        mRecyclerView = (RecyclerView) dropDownView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) dropDownView.findViewById(R.id.swipeLayout);

        // RecyclerView绑定Adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params but stays detached until the adapter shows it as the empty view.
        notDataView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> refresh());

        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> refresh());

        mAdapter = new RVAdapter();
        // The adapter calls this when the list is scrolled to its end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1); // 渐显效果
        mRecyclerView.setAdapter(mAdapter);

        // RecyclerView点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guid of the tapped row is sent with mClassName to the detail screen.
                GetTaskListResponse.DataBean.ListBean listBean = mAdapter.getItem(position);
                //跳转到订单详情
                OrderDetailActivity.show(mActivity, listBean.getGuid(), mClassName);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());

        // The loading state shows until the request ends; success hides this layout and a thrown
        // error sets it to NETWORK_ERROR.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING); // 加载中
            refresh();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, which drops any extra pages loaded before.
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // A running load-more is cancelled and load-more is off while page 1 loads, so no late
        // page lands with the page counter just reset. Each result path turns it back on.
        mSwipeRefreshLayout.setRefreshing(true);
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时

        // Same call and arguments as loadMore, except that the page here is always 1.
        ApiRetrofit.getInstance()
                .getTaskList(AccountHelper.getUserId(),
                        0,
                        mStartTime,
                        mEndTime,
                        deptId,
                        null,
                        category,
                        status,
                        mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskListResponse -> {
                    // Code 1 is success; other codes go to refreshError with the server message,
                    // while a thrown error goes to loadError.
                    if (getTaskListResponse.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT); // 隐藏
                        // Null data and an empty list are both treated as no results.
                        if (getTaskListResponse.getData() == null || getTaskListResponse.getData().getList().size() == 0) {
                            // Clearing the rows lets the adapter show the empty view.
                            mAdapter.setNewData(null); //还原状态
                            // The flag makes setEmptyView run only when switching from the error
                            // view or on the first empty result, not on every empty refresh.
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView); //显示视图
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            //设置数据
                            setData(true, getTaskListResponse.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, throwable -> loadError(throwable));

    }

    /**
     * 设置加载回来的数据
     *
     * @param isRefresh 是否是刷新
     * @param data      数据
     */
    @SuppressWarnings("unchecked")
    private void setData(boolean isRefresh, List data) {
        // Incremented on every successful page, even a short or empty one.
        mNextRequestPage++;
        // Null data counts as zero items, so a loadMore answer with no data ends paging.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: refresh gets 15 rows, so loadMoreComplete keeps paging on; loadMore then gets
        // 7, so loadMoreEnd(false) shows the end footer. A first page of 10 calls
        // loadMoreEnd(true) instead.
        if (size < PAGE_SIZE) {
            // 第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Handles non-success codes on refresh: shows the error view inside the list and leaves
     * mEmptyLayout in whatever state it already had.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        // Turns load-more back on after refresh disabled it, and stops the spinner.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {

        // Stored so that a later refresh can unsubscribe it.
        mLoadMoreSubscription = ApiRetrofit.getInstance()
                .getTaskList(AccountHelper.getUserId(),
                        0,
                        mStartTime,
                        mEndTime,
                        deptId,
                        null,
                        category,
                        status,
                        mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskListResponse -> {
                    // Only success calls setData, so after a failed page the counter is unchanged
                    // and a retry asks for the same page.
                    if (getTaskListResponse.getCode() == 1) {
                        //设置数据
                        setData(false, getTaskListResponse.getData() == null ? null : getTaskListResponse.getData().getList());
                    } else {
                        loadMoreError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, throwable -> loadMoreError(throwable));
    }

    private void loadMoreError(Throwable throwable) {
        // Shows the adapter's failed load-more footer; rows already shown are kept.
        mAdapter.loadMoreFail();
    }

    /**
     * Handles thrown errors on refresh: logs the message if present and shows NETWORK_ERROR on
     * mEmptyLayout, whose click handler starts a new refresh.
     */
    private void loadError(Throwable throwablr) {
        if (throwablr != null)
            LogUtils.e(throwablr.getLocalizedMessage());

        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR); // 网络错误
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * RecyclerView的适配器
     */
    class RVAdapter extends BaseQuickAdapter<GetTaskListResponse.DataBean.ListBean, BaseViewHolder> {

        /**
         * Starts with no data; rows come only from setNewData and addData.
         */
        public RVAdapter() {
            super(R.layout.item_order_new_order, null);
        }

        /**
         * Binds one task to a row view that may be recycled, so every view that any case changes
         * is set again here.
         */
        @Override
        protected void convert(BaseViewHolder helper, GetTaskListResponse.DataBean.ListBean childrenBean) {
            helper.setText(R.id.tv_category, childrenBean.getTypeName());
            helper.setText(R.id.tv_username, childrenBean.getUserName());
            helper.setText(R.id.tv_title, childrenBean.getTaskName());
            helper.setText(R.id.tv_progress, childrenBean.getProgress() + "%");
            helper.setText(R.id.tv_date,
                    StringUtils.formatYearMonthDayNew(childrenBean.getStartDate()) + "-" + StringUtils.formatYearMonthDayNew(childrenBean.getCompletionDate()));
            MagicProgressBar mpb = helper.getView(R.id.progress);
            // Progress is turned into a fraction for the bar, e.g. 45 becomes 0.45.
            mpb.setSmoothPercent((float) Float.valueOf(childrenBean.getProgress()) / 100);

            StateView stateView = helper.getView(R.id.stateView);

            LinearLayout llBg = helper.getView(R.id.ll_bg);
            // Reset on every bind because cases 6 and 7 change it; without the reset a recycled
            // row could keep their color.
            llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9fcfd));

            // A status with no case leaves stateView unchanged from its last bind.
            switch (childrenBean.getStatus()) {
                // 新工单
                case 0:
                    stateView.setup(StateView.STATE_CLOSE);
                    break;
                // 进行中
                case 1:
                    stateView.setup(StateView.STATE_COMPLETE);
                    break;
                // 重派
                case 2:
                    stateView.setup(StateView.STATE_DRAFT);
                    break;
                // 已最长即时限
                case 3:
                    stateView.setup(StateView.STATE_UNSTART);
                    break;
                // 已最长基准限
                case 4:
                    stateView.setup(StateView.STATE_UNDERWAY);
                    break;
                // 已提交申请
                case 5:
                    stateView.setup(StateView.STATE_ACCEPT);

                    //0.999 显示99.9%
                    if(childrenBean.getProgress()==100){
                        mpb.setSmoothPercent((float)0.999);
                        helper.setText(R.id.tv_progress,99.9+"%");
                    }
                    break;
                // 待评价
                case 6:
                    stateView.setup(StateView.STATE_TIMEOUT);
                    llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));
                    break;
                // 回访中
                case 7:
                    stateView.setup(StateView.STATE_OVERTIME2COMPLETE);
                    llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));
                    break;
                // 审核通过 (已完成)
                case 100:
                    stateView.setup(StateView.STATE_ACCEPTED);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here and removal in onDestroy keep event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchBeanEvent event) {

        // Events tagged with another name are ignored; a matching event is only logged.
        if (event.getTag().equals(CommonRepairedFragment.class.getName())) {
            // TODO: 搜索之前的内容
            LogUtils.e("onMessageEvent", event.toString());
        }
    }
}
