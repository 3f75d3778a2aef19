/*
 * Shows a paged list of exchange records, fetched for the user id when the type extra is 1 and for
 * the organization account otherwise. refresh reloads page 1 and replaces the adapter contents.
 * The adapter's load-more callback runs loadMore, which requests mNextRequestPage and appends the
 * result. setData advances the page counter and tells the adapter whether more pages may follow.
 * The empty and error views are switched through the shared mNoData/mError flags, and tapping a
 * row opens the detail screen for that record's guid.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelnono.program.model.response.GetExchangeLogResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The request sends only the page number, so a returned page with fewer rows than this is
     * taken as the last one.
     */
    private static final int PAGE_SIZE = 15;//每1页的数量
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 1-based page for the next request; refresh resets it to 1 and only setData advances it, so a
     * failed request asks for the same page again.
     */
    private int mNextRequestPage = 1;
    private Record4ConversionAdapter mAdapter;
    /**
     * 1 selects the user account and shows points plus business points; any other nonzero value
     * selects the organization account; 0 means the extra was absent.
     */
    private int mType;
    /**
     * Each of these two flags is true while its empty view is not the adapter's current one, so
     * a view is installed only when the adapter switches to it.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    /**
     * Kept so refresh can cancel a pending load-more, whose page would otherwise be appended to
     * the freshly reset list.
     */
    private Subscription mLoadMoreSubscription;
    private View notDataView;
    private View errorView;

    /**
     * @param context 上下文
     * @param type    类型 1 积分 2:商机点
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mType = bundle.getInt("type", 0);
        // A missing extra reads as 0 and closes the screen; the base initBundle still runs and its
        // result is returned.
        if (mType == 0) {
            finish();
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "兑换记录", this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView's parent for layout params but not attached, since the
        // adapter places it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty or error view shows the spinner and reloads from page 1.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        initAdapter();
        initRefreshLayout();
        // The first load sets the spinner by hand because no swipe gesture started it.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new Record4ConversionAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExchangeDetailActivity.show(this, mAdapter.getItem(position).getGuid());
        });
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
        // Load-more stays off while page 1 is pending so the adapter cannot request page 2 early;
        // each outcome of this request turns it back on.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getExchangeLog(mType == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.getCode() == 1) {
                        // Null data and an empty list both count as no records and clear the
                        // adapter contents.
                        if (r.getData() == null || r.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            // Example: after an error mError is false and mNoData true, so this
                            // empty result installs notDataView and flips both flags, letting a
                            // later error install errorView again.
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // setData replaces the list and moves mNextRequestPage from 1 to 2.
                            setData(true, r.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // A non-1 code is routed through the same handler as a network failure,
                        // wrapped with the server message.
                        refreshError(new ServerException(r.getMsg()));
                    }
                }, this::refreshError);
    }

    private void refreshError(Throwable e) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // Requests the page setData already advanced to, with the same account choice as refresh.
        mLoadMoreSubscription = ApiRetrofit.getInstance().getExchangeLog(mType == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.getCode() == 1) {
                        // Null data is passed as null; setData counts it as 0 rows, appends
                        // nothing and ends load-more.
                        setData(false, r.getData() == null ? null : r.getData().getList());
                    } else {
                        loadMoreError(new ServerException(r.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable e) {
        // Marks the adapter's load-more as failed; the page counter is left unchanged.
        mAdapter.loadMoreFail();
    }

    /**
     * Shared by refresh (isRefresh true, replace) and loadMore (false, append); the page counter
     * moves on even when a page arrives empty.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: 15 rows calls loadMoreComplete so another page may be requested; 9 rows calls
        // loadMoreEnd, with isRefresh as the flag so a short first page hides the end footer.
        if (size < PAGE_SIZE) {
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    /**
     * Row binder reading the outer activity's mType, so type 1 rows also show points.
     */
    class Record4ConversionAdapter extends BaseQuickAdapter<GetExchangeLogResponse.DataBean.ListBean, BaseViewHolder> {
        public Record4ConversionAdapter() {
            super(R.layout.item_list_record4convers, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetExchangeLogResponse.DataBean.ListBean item) {
            if (mType == 1) {
                helper.setText(R.id.tvContent, item.getIntegral() + "积分 " + item.getBusinessPoint() + "商机点");
            } else {
                helper.setText(R.id.tvContent, item.getBusinessPoint() + "商机点");
            }
            helper.setText(R.id.tvDate, item.getCreateTime());
            helper.setText(R.id.tvMoney, item.getMoney());

            // Only pay types 1 and 2 set a payment label.
            switch (item.getPuyType()) {
                case 1: //微信
                    helper.setText(R.id.tvPayment, "微信");
                    break;
                case 2: //支付宝
                    helper.setText(R.id.tvPayment, "支付宝");
                    break;
            }

            // Status codes 0, 1 and 2 map to failed, succeeded and in progress; other codes set no
            // state text.
            switch (item.getStatus()) {
                case 0://失败
                    helper.setText(R.id.tvState, "兑换失败");
                    break;
                case 1://成功
                    helper.setText(R.id.tvState, "兑换成功");
                    break;
                case 2://处理中
                    helper.setText(R.id.tvState, "兑换中");
                    break;
            }
        }
    }
}
