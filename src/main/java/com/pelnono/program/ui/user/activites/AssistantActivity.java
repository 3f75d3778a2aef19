/*
 * Lists the organization's helpers, showing each one's name and account, in a pull-to-refresh list
 * that pages through the server 15 rows at a time. refresh loads page 1 and replaces the rows; the
 * adapter's load-more callback fetches the page in mNextRequestPage and appends it. setData is
 * where both paths update the counter and the load-more state. When page 1 is empty or fails, a
 * separate empty view or error view is installed. Tapping either view starts a refresh again.
 */
package com.pelnono.program.ui.user.activites;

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
import com.pelnono.program.model.response.MyhelperListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssistantActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context){
        context.startActivity(new Intent(context,AssistantActivity.class));
    }

    /**
     * A page with fewer rows than this is treated as the last one, and setData ends load-more.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * The next page to request. refresh resets it to 1 and every successful setData adds one, so
     * after the first page arrives it is 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can cancel a load-more still in flight. Otherwise its late result could
     * append an old page onto the fresh first page.
     */
    private Subscription mLoadMoreSubscription;
    private View notDataView;
    private View errorView;
    /**
     * Each flag is true while its view is not the adapter's empty view, so a view is installed
     * only when the adapter switches to it.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RVAdapter mAdapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,-1,"我的助手",this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty view shows the spinner and reloads from page 1, the same as the error
        // view below.
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        // The adapter has to exist before the first refresh, which calls setEnableLoadMore on it.
        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more stays off while page 1 is loading and is turned back on unless page 1 is empty.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().myhelperList(AccountHelper.getOrganizationId(),mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // An empty page leaves the counter at 1 and clears any rows already
                        // shown.
                        if (response.getData() == null || response.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // setData replaces the rows and moves the page counter to 2 before
                            // load-more is turned back on.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                },e -> refreshError(e));
    }


    /**
     * The error view is installed only when it is not already the empty view. The empty-view flag
     * is reset so that a later empty result installs that view again. Load-more is re-enabled and
     * the spinner stopped whatever the cause.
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

    private void loadMore(){
            // Requests the current mNextRequestPage. The counter moves only in setData, so after a
            // failed load-more the same page is asked for again on retry.
            mLoadMoreSubscription = ApiRetrofit.getInstance().myhelperList(AccountHelper.getOrganizationId(),mNextRequestPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myhelperListResponse -> {
                        if (myhelperListResponse.getCode() == 1) {
                            // A missing data body is passed on as null. setData counts that as
                            // zero rows and ends load-more.
                            setData(false, myhelperListResponse.getData() == null ? null : myhelperListResponse.getData().getList());
                        } else {
                            loadMoreError(new ServerException(myhelperListResponse.getMsg()));
                        }
                    },e -> loadMoreError(e));
    }

    private void loadMoreError(Throwable e) {
        // Only puts the load-more footer into its failed state; the page counter stays put for the
        // retry.
        mAdapter.loadMoreFail();
    }

    /**
     * Advances the page counter on every call, even for an empty page. refresh true replaces the
     * rows; false appends them when there are any. Example: a load-more returning 15 rows calls
     * loadMoreComplete, so another page may be requested, while 7 rows calls loadMoreEnd(false).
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
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Binds each helper's name and account into item_assistant. It starts with no rows until
     * refresh supplies them.
     */
    class RVAdapter extends BaseQuickAdapter<MyhelperListResponse.DataBean.ListBean, BaseViewHolder>{
        public RVAdapter() {
            super(R.layout.item_assistant,null);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyhelperListResponse.DataBean.ListBean item) {
            helper.setText(R.id.name_tv,item.getName());
            helper.setText(R.id.phone_tv,item.getAccount());
        }
    }

}
