/*
 * Lists the user's business point log in pages, with pull-to-refresh and loading more on scroll.
 * refresh always asks for page 1 and replaces the adapter data; loadMore asks for mNextRequestPage
 * and appends. setData advances the page counter after each successful response and tells the
 * adapter whether more pages may follow. A refresh cancels any running load-more so a stale page
 * cannot be appended to fresh data. An empty or failed first load shows a placeholder view, and
 * tapping it starts a refresh.
 */
package com.pelnono.program.ui.user.money.my;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetBpLogResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户查看商机Activity
 */

public class UserPointActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * A page with fewer than 15 entries is taken as the last one. For example, 15 entries leave
     * loading more open, while 7 end it.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Pages count from 1. refresh resets this to 1, and setData increments it, so after the first
     * page the next request asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Only load-more requests are tracked, so that refresh can cancel one that is still running.
     */
    private Subscription mLoadMoreSubscription;

    private UserPointAdapter mAdapter;
    /**
     * Both placeholder views are inflated once in initWidget against the list's parent but not
     * attached to it. The adapter shows whichever one is set through setEmptyView.
     */
    private View notDataView;       //为空时的视图
    private View errorView;         //请求错误时的视图
    /**
     * Each of these flags attaches its empty or error view only while the other one, or none, is
     * attached; attaching one re-arms the other.
     */
    private boolean mError = true;
    /**
     * Trace: the first empty result attaches notDataView and sets mNoData false and mError true. A
     * second empty result skips setEmptyView. A later failure attaches errorView and sets mError
     * false and mNoData true.
     */
    private boolean mNoData = true;

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, UserPointActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // Passing this as the listener sends the top bar's back button to onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "查看商机", this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // A tap on either placeholder shows the spinner itself, because refresh never turns it on,
        // then reloads page 1.
        notDataView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        // The adapter and refresh layout must exist before the first refresh, since refresh calls
        // mAdapter at once.
        initAdapter();
        initRefreshLayout();

        // A refresh started from code does not show the spinner, so it is turned on here. Every
        // outcome of refresh turns it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mAdapter = new UserPointAdapter();
        mAdapter.setOnLoadMoreListener(loadMoreRequestedListener);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        // The swipe gesture already shows the spinner, so this listener only reloads.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    /**
     * 刷新操作，重置mNextRequestPage值
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Loading more stays off while a refresh is running, so scrolling cannot start a page
        // request against data that is about to be replaced.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getBpLog(AccountHelper.getUserId(), null, "5", mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null list and an empty list are both treated as no data.
                        if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {    //无数据
                            // Clearing the rows left by an earlier refresh lets the empty view
                            // show instead of stale entries.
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
                }, e -> refreshError(e));
    }

    private void setData(boolean isRefresh, List data) {
        // The counter advances on every successful response, even an empty append. After a refresh
        // it is 2.
        mNextRequestPage++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, a refresh returning 7 entries calls loadMoreEnd(true), which hides the end
        // footer on a short first page. A load-more returning 7 calls loadMoreEnd(false), which
        // shows it. Exactly 15 keeps loading open, and the next page may come back empty and end
        // there.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 第一次刷新出现异常，显示错误布局
     */
    private void refreshError(Throwable throwable) {
        // The error view is attached only when it is not already attached. Rows from an earlier
        // successful refresh are left in place because the data is not reset here.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The subscription is stored so that a refresh can cancel this request before it appends.
        mLoadMoreSubscription = ApiRetrofit.getInstance().getBpLog(AccountHelper.getUserId(), null, "5", mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null data object is passed on as a null list, which setData counts as
                        // 0 entries. That ends loading more and still advances the page.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, e -> loadMoreError(e));
    }

    /**
     * 加载更多失败的view
     */
    private void loadMoreError(Throwable throwable) {
        // The page counter is not advanced on failure, so a retry asks for the same page again.
        mAdapter.loadMoreFail();
    }

    //上拉加载的监听器
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreRequestedListener = () -> {
        // As a field initializer, this lambda is assigned during construction, before initAdapter
        // reads it in initWidget. Each call fetches the page held in mNextRequestPage.
        loadMore();
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:             //返回
                this.finish();
                break;
        }
    }

    /**
     * 数据adapter
     */
    class UserPointAdapter extends BaseQuickAdapter<GetBpLogResponse.DataBean.ListBean, BaseViewHolder> {

        public UserPointAdapter() {
            // The adapter starts with no data. Rows arrive only through refresh and loadMore.
            super(R.layout.layout_item_point, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetBpLogResponse.DataBean.ListBean data) {
            holder.setText(R.id.tvContent, data.getExplains());
            holder.setText(R.id.tvDate, data.getCreateTime());
            // A minus sign is put in front of the point value as given, so 3 is shown as -3.
            holder.setText(R.id.tvMoney, "-" + data.getBusinessPoint());
        }
    }
}
