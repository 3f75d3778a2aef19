/*
 * Shows the task list for the user id from AccountHelper as a paged, pull-to-refresh list inside a
 * dropdown menu, with a full-screen layout for load and network errors. initData fetches the first
 * page, and on success initView builds the list, its empty and error views and the adapter. From
 * then on, refresh reloads page 1 and loadMore appends the next page when the adapter asks.
 * setData advances mNextRequestPage and decides whether more pages remain. onResume refreshes only
 * once the list exists, and EventBus search events update the date filter that later requests use.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InnerOrderFragment extends BaseFragment {

    /**
     * Assigned directly by InnerOrderFragment$$ViewBinder in the same package, which is why these
     * two fields are not private.
     */
    DropDownMenu mDropDownMenu;
    EmptyLayout mEmptyLayout;
    /**
     * Created in initView from the lay_rv layout, so these stay null until the first successful
     * load.
     */
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter empty views: notDataView for an empty result and errorView for a failed refresh;
     * tapping either one refreshes.
     */
    private View notDataView;
    private View errorView;
    private RVAdapter mAdapter;
    /**
     * The error view is installed only when not already shown; installing the empty view sets
     * this back to true.
     */
    private boolean mError = true;
    /**
     * Clearing the data and installing the empty view happen for the first empty result, and
     * again for an empty refresh while rows or the error view are showing.
     */
    private boolean mNoData = true;
    /**
     * Next page to request. refresh and the retry click reset it to 1, and setData raises it by
     * one for every page received, even an empty one.
     */
    private int mNextRequestPage = 1;
    /**
     * Held so refresh can cancel a load-more that is still in flight.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * A page with fewer rows than this tells setData that no further pages exist.
     */
    private static final int PAGE_SIZE = 15;
    private final String mClassName = getClass().getName();
    /**
     * True until initView first runs; onResume refreshes only after that, since refresh needs the
     * adapter and the swipe layout.
     */
    private boolean isFirst = true;
    private Activity mActivity;
    /**
     * Filters passed to every getTaskList call. Only onMessageEvent sets the two times, and the
     * retry click clears all four.
     */
    private String mStartTime;
    private String mEndTime;
    private String category;
    private String status;
    private String deptId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_repaired;
    }

    @Override
    protected void initWidget(View root) {
        mActivity = getActivity();

        // Retry from the full-screen error layout: clear the filters and reload page 1.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            // The swipe layout exists only once initView has run.
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(true);
            mNextRequestPage = 1;
            mStartTime = null;
            mEndTime = null;
            category = null;
            status = null;
            // No adapter means the first load never succeeded, so the whole list still has to be
            // built; otherwise the existing list is refreshed.
            if (mAdapter == null) {
                initData();
            } else {
                mAdapter.setEnableLoadMore(false);
                refresh();
            }

        });

    }

    @Override
    protected void initData() {
        // Requests page mNextRequestPage, which is 1 on the first load and after a retry click.
        // The work runs on the io scheduler and results come back on the main thread, where views
        // can be touched.
        ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 0, mStartTime, mEndTime, null, null, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskListResponse -> {
                    if (getTaskListResponse.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // A response without data passes a null list, which initAdapter treats
                        // like an empty one.
                        initView(getTaskListResponse.getData() == null ? null : getTaskListResponse.getData().getList());
                    } else {
                        loadError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, throwable -> loadError(throwable));
    }


    private void initView(List data) {
        // The list is built here rather than in the fragment layout, and is installed as the
        // dropdown menu's content view.
        View view = mActivity.getLayoutInflater().inflate(R.layout.lay_rv, null);
        mDropDownMenu.setDropDownMenu(view);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflated with the list's parent for layout parameters but not attached, so the adapter
        // can hold it as an empty view.
        notDataView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view1 -> refresh());
        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view1 -> refresh());
        initAdapter(data);
        initRefreshLayout();
        // Flips isFirst from true to false on the first call, which turns on the refresh in
        // onResume.
        isFirst ^= true;
    }

    private void initAdapter(List data) {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the end of the list is reached while load more is
        // enabled.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        //内部点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped task's guid and this fragment's class
                // name.
                OrderDetailActivity.show(getActivity(), mAdapter.getItem(position).getGuid(), mClassName);
            }
        });

        // An empty first page clears the list. The empty view is set only once because of
        // mNoData. Load more stays enabled either way.
        if (data == null || data.size() == 0) {
            mAdapter.setNewData(null);
            if (mNoData) {
                mAdapter.setEmptyView(notDataView);
                mNoData = false;
            }
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // A non-empty first page goes through setData as a refresh, so the page counter moves
            // from 1 to 2 here.
            setData(true, data);
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            refresh();
        }
    }

    /**
     * Back to page 1. A running load-more is cancelled, and load more stays off until the
     * response arrives, so scrolling cannot request a later page while this one is in flight.
     */
    private void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 0, mStartTime, mEndTime, null, null, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskListResponse -> {
                    if (getTaskListResponse.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // Example: rows are showing and an empty refresh arrives; the row count 3
                        // is above 0, so the rows are cleared and the empty view is shown. A
                        // second empty refresh finds mNoData false and no rows, and leaves the
                        // list alone.
                        if (getTaskListResponse.getData() == null || getTaskListResponse.getData().getList().size() == 0) {
                            if (mNoData || mAdapter.getData().size() > 0) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            setData(true, getTaskListResponse.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // A non-1 code only swaps in the list's error view; the full-screen layout
                        // is not touched.
                        refreshError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, throwable -> {
                    // A thrown error shows both the full-screen network error and the list's error
                    // view.
                    loadError(throwable);
                    refreshError(throwable);
                });
    }

    /**
     * Increments the page counter first, then replaces the rows (refresh) or appends them.
     * Example: a refresh of 15 rows leaves the counter at 2 and calls loadMoreComplete, so paging
     * continues. A later page of 6 rows is appended, the counter moves to 3, and loadMoreEnd stops
     * paging.
     */
    private void setData(boolean refresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // The refresh flag becomes loadMoreEnd's argument, which in this adapter library hides
            // the end-of-list footer when true, so a short first page shows no footer.
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        // Requests mNextRequestPage and stores the subscription so refresh can cancel it. A null
        // data wrapper reaches setData as an empty page, which ends paging.
        mLoadMoreSubscription = ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 0, mStartTime, mEndTime, null, null, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(getTaskListResponse -> {
                    if (getTaskListResponse.getCode() == 1) {
                        setData(false, getTaskListResponse.getData() == null ? null : getTaskListResponse.getData().getList());
                    } else {
                        // Both server-code and thrown failures mark the load-more footer as failed
                        // and leave the page counter unchanged, so the next attempt asks for the
                        // same page.
                        loadMoreError(new ServerException(getTaskListResponse.getMsg()));
                    }
                }, throwable -> loadMoreError(throwable));

    }

    /**
     * Shows the error view unless it is already shown, and re-arms the empty view. Every failure
     * re-enables load more and stops the spinner.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMoreError(Throwable throwable) {
        mAdapter.loadMoreFail();
    }

    /**
     * Logs the message when there is a throwable and switches the full-screen layout to its
     * network error state.
     */
    private void loadError(Throwable throwable) {
        if (throwable != null)
            LogUtils.e(throwable.getLocalizedMessage());
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so search events reach the fragment
        // for its whole lifetime, even while paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchBeanEvent event) {
        // Only events tagged with this class's fully qualified name apply. The new times are
        // stored but no request is made here; the next refresh, load-more or initial load uses
        // them.
        if (event.getTag().equals(InnerOrderFragment.class.getName())) {
            LogUtils.e("onMessageEvent", event.toString());
            this.mStartTime = event.getStartTime();
            this.mEndTime = event.getEndTime();
        }
    }


    /**
     * Binds one task per row from item_order_new_order and starts with no data.
     */
    class RVAdapter extends BaseQuickAdapter<GetTaskListResponse.DataBean.ListBean, BaseViewHolder> {


        public RVAdapter() {
            super(R.layout.item_order_new_order, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskListResponse.DataBean.ListBean item) {
            LinearLayout llRootView = helper.getView(R.id.ll_root_view);
            LinearLayout llBg = helper.getView(R.id.ll_bg);
            TextView tvCategory = helper.getView(R.id.tv_category);
            TextView tvUsername = helper.getView(R.id.tv_username);
            TextView tvTitle = helper.getView(R.id.tv_title);
            MagicProgressBar progress = helper.getView(R.id.progress);
            TextView tvProgress = helper.getView(R.id.tv_progress);
            TextView tvDate = helper.getView(R.id.tv_date);
            StateView stateView = helper.getView(R.id.stateView);

            // Set visible first because a recycled row may have been hidden by an earlier item
            // that had no task type.
            llRootView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getTaskType())) {
                tvCategory.setText(item.getTypeName());
                // Executor names are joined with no separator, and the name view is written only
                // when the result is not empty.
                StringBuilder stringBuilder = new StringBuilder();
                if (item.getExecutorInfo() != null) {
                    for (int i = 0; i < item.getExecutorInfo().size(); i++) {
                        stringBuilder.append(item.getExecutorInfo().get(i).getName());
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    tvUsername.setText(stringBuilder.toString());
                }
                tvTitle.setText(item.getTaskName());
                // Progress is a percentage: 45 becomes 0.45 on the bar and "45%" in the text.
                progress.setSmoothPercent(Float.valueOf(item.getProgress()) / 100);
                tvProgress.setText(item.getProgress() + "%");
                tvDate.setText(StringUtils.formatYearMonthDayNew(item.getStartDate()) + "-" + StringUtils.formatYearMonthDayNew(item.getCompletionDate()));
                // Every row resets the default background, so a recycled row from status 6 does
                // not keep its color.
                llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9fcfd));
                // Status codes not listed here leave the state view as it was.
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
                        // At status 5, a full 100 is shown as 99.9% on both the bar and the text.
                        if (item.getProgress() == 100) {
                            progress.setSmoothPercent((float) 0.999);
                            tvProgress.setText("99.9%");
                        }
                        break;
                    case 6:
                        stateView.setup(StateView.STATE_TIMEOUT);
                        llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));
                        break;
                    case 7:
                        stateView.setup(StateView.STATE_OVERTIME2COMPLETE);
                        break;
                    case 100:
                        stateView.setup(StateView.STATE_ACCEPTED);
                        break;
                }
            } else {
                // INVISIBLE rather than GONE, so the row keeps its space.
                llRootView.setVisibility(View.INVISIBLE);
            }

        }
    }
}
