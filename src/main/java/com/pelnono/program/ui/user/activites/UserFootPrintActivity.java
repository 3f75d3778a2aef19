/*
 * Lists the signed-in user's footprint records in pages of PAGE_SIZE, with pull-to-refresh and
 * load-more. initWidget sets up the adapter and the refresh listener and starts the first refresh.
 * refresh and loadMore both fetch the page in mNextRequestPage and hand the list to setData, which
 * advances the page and tells the adapter whether more pages remain. Both paths share requestFail
 * for server and network errors, and they share the page counter and the stored load-more
 * subscription.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.adapter.UserFootPrintAdapter;
import com.pelnono.program.util.LogUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserFootPrintActivity extends BaseTitleActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private UserFootPrintAdapter mAdapter;
    /**
     * Page the next request asks for; refresh resets it to 1, and every successful response
     * advances it by one in setData.
     */
    private int mNextRequestPage = 1;
    /**
     * Only load-more requests are kept here, so refresh can cancel one in flight before the list
     * is replaced.
     */
    private Subscription mLoadMoreSubscription;
    private static final int PAGE_SIZE = 15;//每页条数

    public static void show(Context context) {
        Intent intent = new Intent(context, UserFootPrintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "我的足迹", this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefreshLayout();

        // Shows the spinner for the first load, because refresh itself only stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new UserFootPrintAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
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
        // Cancelling a pending load-more keeps its late result from appending old rows to the
        // refreshed list and advancing the page counter a second time.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        ApiRetrofit.getInstance().getUserFootPrintById(AccountHelper.getUserId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        setData(true, response.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        requestFail(new ServerException(response.getMsg()));
                    }
                }, this::requestFail);
    }

    /**
     * Logs the error, marks load-more as failed in the adapter and stops the spinner; it runs for
     * refresh failures too, not only for load-more.
     */
    private void requestFail(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        mAdapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().getUserFootPrintById(AccountHelper.getUserId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Unlike refresh, a null data block is accepted here and treated as an
                        // empty page.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        requestFail(new ServerException(response.getMsg()));
                    }
                }, this::requestFail);
    }

    /**
     * Worked example: a refresh returns 15 rows, so the page becomes 2 and loadMoreComplete keeps
     * load-more open. The next loadMore returns 7 rows, the page becomes 3, and since 7 < 15
     * loadMoreEnd(false) ends paging with the end view shown. A refresh returning 10 rows calls
     * loadMoreEnd(true) instead. The page advances even when the list is empty.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh the whole list is replaced, even by null or an empty list, while appends
            // happen only for non-empty pages.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
