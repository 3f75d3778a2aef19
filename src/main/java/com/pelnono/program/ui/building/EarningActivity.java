/*
 * Shows the user's earning totals above a paged list of earning entries, with pull-to-refresh and
 * load-more. onResume fetches the totals and calls refresh, which loads page 1. Reaching the end
 * of the list calls loadMore for the next page, and setData adds the results and advances
 * mNextRequestPage. An empty or failed first page swaps in a shared empty or error view, gated by
 * mNoData and mError. Responses are observed on the main thread, where all view and flag updates
 * run.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetEarningListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EarningActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * A page shorter than this ends paging. For example, 7 items stops further loads, while 15
     * leaves loading open.
     */
    private final static int PAGE_SIZE = 15;

    TextView mTvEarning;
    TextView mTvSosEarning;
    RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The page to request next. refresh resets it to 1, and setData increments it after each page,
     * so it is 2 once a non-empty first page has loaded.
     */
    private int mNextRequestPage = 1;
    /**
     * Once mError turns false, its branch below sets the error view again only after the empty
     * view is set. mNoData turns true again after a failed or non-empty refresh.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    //空布局
    private View notDataView;
    //异常布局
    private View errorView;
    /**
     * Kept so onPause can cancel the totals request; the list request made by refresh is not
     * stored.
     */
    private Subscription mEarningSubscription;
    /**
     * Kept so refresh can cancel a load-more that is still running, whose page number refresh is
     * about to reset.
     */
    private Subscription mLoadMoreSubscription;

    public static void show(Context context) {
        context.startActivity(new Intent(context, EarningActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_earning;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "物业收益", this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> {
            //缺省页被点击重新请求
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            //异常页
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        initAdapter();
        initRefreshLayout();
        //进去自动刷新
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume fetches both the totals and page 1 of the list again.
        showProgressDialog();
        mEarningSubscription = ApiRetrofit.getInstance().earning(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 1 means success; any other code shows the server message in a failure
                    // toast.
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        mTvEarning.setText(response.getData().getEarning());
                        mTvSosEarning.setText(response.getData().getSosEarning());
                    } else {
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, this::loadError);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing drops a pending response so it cannot update views after the activity
        // pauses.
        if (mEarningSubscription != null) {
            mEarningSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        ApiRetrofit.getInstance().getEarningList(AccountHelper.getUserId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                            //如果第一页无数据，则显示无数据页面
                            if (mNoData) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            setData(true, response.getData().getList());
                            mNoData = true;
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // A non-1 code takes the same path as a network failure.
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, this::refreshError);
    }

    private void setData(boolean isRefresh, List data) {
        // Incremented before the data is checked, so even an empty load-more page advances the
        // counter.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the list, while a load-more appends only non-empty pages.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A true argument to loadMoreEnd hides the end footer, so a short first page ends quietly
        // and a short later page shows the footer. A full 15-item page calls loadMoreComplete,
        // which allows the next request.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void refreshError(Throwable throwable) {
        if (mError) {
            //显示异常界面
            mAdapter.setEmptyView(errorView);
            mError = false;
        }
        // Re-arms the empty view so a later empty refresh replaces the error view with
        // notDataView.
        mNoData = true;
        // Load-more is re-enabled after refresh disabled it, whatever the outcome.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // Requests the page that the last call to setData advanced to.
        mLoadMoreSubscription = ApiRetrofit.getInstance().getEarningList(AccountHelper.getUserId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A missing data block becomes a null list, which setData counts as size
                        // 0; that ends paging and shows the end footer.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // Shows the adapter's failed-load footer. mNextRequestPage is unchanged, so a retry asks
        // for the same page.
        mAdapter.loadMoreFail();
    }

    private void loadError(Throwable throwable) {
        // Used only by the totals request in onResume.
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }

    class RVAdapter extends BaseQuickAdapter<GetEarningListResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            // Starts with no data; refresh supplies the first page.
            super(R.layout.item_list_earning, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetEarningListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tvTitle, item.getOrganName())
                    .setText(R.id.tvTime, item.getCreateTime())
                    .setText(R.id.tvMoney, "+" + item.getBp());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's back button, which reaches this method because initWidget passed
            // this activity as the title bar's listener.
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
