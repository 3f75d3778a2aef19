/*
 * Lists pending task-pool orders in pages of 15, with pull-to-refresh, load-more, and keyword and
 * date filters. refresh fetches page 1 through getParams, which reads mNextRequestPage and the
 * filters. setData advances the page counter after each page and tells the adapter whether more
 * pages remain, and loadMore then fetches the next page. Filters arrive through EventBus as
 * SearchBeanEvent messages tagged with this class name, and a RefreshEvent naming this class
 * reloads the list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTaskPoolListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.main.tab.TabOrderFragment;
import com.pelnono.program.ui.main.tab.ordertab.bean.RefreshEvent;
import com.pelnono.program.ui.main.tab.ordertab.bean.SearchBeanEvent;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskPoolFragment extends BaseFragment {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;

    private Activity mActivity;
    private RVAdapter mAdapter;
    /**
     * Passed to OrderDetailActivity and compared in onMessageEvent(RefreshEvent), so a refresh
     * event naming this class reloads the list.
     */
    private final String mClassName = this.getClass().getName();
    private String keyword;
    /**
     * Page number for the next request: refresh resets it to 1 and setData raises it after each
     * successful page.
     */
    private int mNextRequestPage = 1;
    private Subscription mLoadMoreSubscription;
    /**
     * The error view and the no-data view are each installed only when not already shown;
     * installing one sets the other's flag back to true.
     */
    private boolean mError = true;
    private final static int PAGE_SIZE = 15;
    private View errorView;
    private View notDataView;
    private String mStartTime;
    private String mEndTime;
    /**
     * Starts true, so the first empty result installs the no-data view.
     */
    private boolean mNoData = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_pool;
    }

    @Override
    protected void initWidget(View root) {
        mActivity = getActivity();
        // Tapping the empty layout shows NETWORK_LOADING and retries with the filters cleared; a
        // successful response hides the layout again.
        mEmptyLayout.setOnLayoutClickListener(view -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh(true);
        });
        notDataView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> refresh(true));
        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> refresh(true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 orders open the native detail screen with the guid parsed as a Long.
                // Other types open a web page whose address carries the guid and the account's
                // user id and token.
                if (mAdapter.getItem(position).getType() == 1) {
                    OrderDetailActivity.show(mActivity, Long.valueOf(mAdapter.getItem(position).getGuid()), true, mClassName);
                } else {
                    //新页面
                    jumpToWebViewActivity("https://www.service.example/app/service/#/estate/wuye/order_detail?guid="
                            + mAdapter.getItem(position).getGuid()
                            + "&userId=" + AccountHelper.getUserId()
                            + "&token=" + AccountHelper.getToken());
                }
            }
        });
        // Bound to mRecyclerView, so scrolling near the end of the list calls loadMore.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refresh(true);
    }


    /**
     * pageNo and pageSize are always sent. keyword, startDate and endDate are sent only when
     * non-empty, so a cleared filter is left out rather than sent blank.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mNextRequestPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(mStartTime)) {
            params.put("startDate", mStartTime);
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            params.put("endDate", mEndTime);
        }
        return params;
    }

    /**
     * With reset true, the filters are cleared and a SearchBeanEvent tagged for TabOrderFragment
     * is posted. That tag differs from this class's name, so this fragment's own handler ignores
     * the event and no loop forms. With reset false, the filters set by onMessageEvent are kept.
     */
    private void refresh(boolean reset) {
        if (reset) {
            mStartTime = null;
            mEndTime = null;
            keyword = null;
            SearchBeanEvent searchBeanEvent = new SearchBeanEvent();
            searchBeanEvent.setTag(TabOrderFragment.class.getName());
            EventBus.getDefault().post(searchBeanEvent);
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // A running load-more is cancelled and load-more is disabled while page 1 loads, so a
        // scroll cannot fetch a later page at the same time.
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getWaitTaskOrders(getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskPoolListResponse -> {
                    if (getTaskPoolListResponse.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // An empty first page returns before setData, so mNextRequestPage stays at
                        // 1.
                        if (getTaskPoolListResponse.getData() == null || getTaskPoolListResponse.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            // For example, an error sets mError false and mNoData true. A
                            // following empty result installs notDataView and flips both flags
                            // back. A second empty result in a row then skips setEmptyView.
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        setData(true, getTaskPoolListResponse.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        refreshError(new ServerException(getTaskPoolListResponse.getMsg()));
                    }
                }, this::refreshError);
    }

    /**
     * Increments the page even when the list is empty. A page shorter than PAGE_SIZE calls
     * loadMoreEnd with isRefresh; otherwise loadMoreComplete is called. For example, after a
     * refresh the counter is 2. A load-more returning 15 items completes normally and moves it to
     * 3, while one returning 7 items ends paging. On load-more, a null or empty page adds nothing
     * but still ends paging.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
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

    //刷新失败的时候
    private void refreshError(Throwable t) {
        // The error view is installed only when mError is true. Load-more is re-enabled and the
        // refresh spinner stopped either way.
        mAdapter.setNewData(null);
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Uses the same getParams, so the current filters and the advanced page number both apply. The
     * subscription is kept so that refresh can cancel it.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().getWaitTaskOrders(getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTaskPoolListResponse -> {
                    if (getTaskPoolListResponse.getCode() == 1) {
                        // A null data block counts as an empty page.
                        setData(false, getTaskPoolListResponse.getData() == null ? null : getTaskPoolListResponse.getData().getList());
                    } else {
                        loadMoreError(new ServerException(getTaskPoolListResponse.getMsg()));
                    }

                }, this::loadMoreError);
    }

    /**
     * Marks the load-more as failed in the adapter. The page counter is not advanced, so a retry
     * requests the same page.
     */
    private void loadMoreError(Throwable t) {
        mAdapter.loadMoreFail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate pairs with unregistration in onDestroy, so events arrive for
        // the fragment's whole lifetime, including while its view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchBeanEvent event) {
        // Events tagged for other screens are ignored. isOnlyRefresh clears the filters. Otherwise
        // the event's start time, end time and keyword replace the current ones, each possibly
        // empty, and page 1 is reloaded with them.
        if (event.getTag().equals(TaskPoolFragment.class.getName())) {
            if (event.isOnlyRefresh()) {
                refresh(true);
            } else {
                this.mStartTime = event.getStartTime();
                this.mEndTime = event.getEndTime();
                this.keyword = event.getKeyword();
                refresh(false);
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.getFromClass().equals(mClassName)) {
            refresh(true);
        }
    }


    /**
     * Each row layout holds two blocks: type 1 fills the left block and any other type fills the
     * right one.
     */
    class RVAdapter extends BaseQuickAdapter<GetTaskPoolListResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_order_task_pool, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskPoolListResponse.DataBean.ListBean item) {
            LinearLayout linearLayoutLeft = helper.getView(R.id.ll_bg_l);
            LinearLayout linearLayoutRight = helper.getView(R.id.ll_bg_r);
            if (item.getType() == 1) {
                // Both visibilities are set on every bind, because a recycled row may have been
                // showing the other block.
                linearLayoutLeft.setVisibility(View.VISIBLE);
                linearLayoutRight.setVisibility(View.GONE);
                helper.setText(R.id.tv_username_l, StringUtils.myStringIsEmpty(item.getUserName()));
                helper.setText(R.id.tv_title_l, StringUtils.myStringIsEmpty(item.getBillName()));
                helper.setText(R.id.tv_date_l, StringUtils.myStringIsEmpty(item.getCreateDate()));
            } else {
                linearLayoutLeft.setVisibility(View.GONE);
                linearLayoutRight.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_username_r, StringUtils.myStringIsEmpty(item.getUserName()));
                helper.setText(R.id.tv_title_r, StringUtils.myStringIsEmpty(item.getBillName()));
                helper.setText(R.id.tv_date_r, StringUtils.myStringIsEmpty(item.getCreateDate()));
            }
        }
    }

}
