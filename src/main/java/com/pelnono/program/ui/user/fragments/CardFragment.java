/*
 * Shows a paged, pull-to-refresh list of the user's cards, each row with a logo, name, phone and
 * address. refresh loads page 1 and replaces the list. loadMore, fired by the adapter at the
 * list's end, appends the page held in mNextRequestPage. setData advances that page and tells the
 * adapter whether more pages may follow. A refresh cancels any pending load-more and turns paging
 * off until it answers, so a late page is not appended to the fresh list. An empty result or a
 * failed refresh installs a placeholder whose tap starts another refresh.
 */
package com.pelnono.program.ui.user.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ListUserCouponResponse;
import com.pelnono.program.ui.base.fragments.BaseFragment;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardFragment extends BaseFragment {
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 15;
    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    private CouponAdapter mAdapter;
    /**
     * Page the next request asks for. refresh sets it to 1, and setData raises it by one after
     * each successful page.
     */
    private int mNextRequestPage = 1;
    private View notDataView;
    private View errorView;

    /**
     * Each flag lets its placeholder be installed as the empty view only while the other
     * placeholder, or none, is shown. Installing one placeholder re-arms the other.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    /**
     * Kept so refresh can cancel an in-flight page request.
     */
    private Subscription mLoadMoreSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against the list's parent for its layout params but not attached. The adapter
        // shows it once it is set as the empty view.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        errorView = getActivity().getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        initAdapter();
        initRefreshLayout();

        // The first load turns the spinner on by hand, which a pull gesture would otherwise do.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }


    private void initAdapter() {
        mAdapter = new CouponAdapter();
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps are registered but do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Paging stays off until the refresh answers. Each outcome below turns it back on.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().listUserCard(mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponResponse -> {
                    // Logs the whole response as JSON at error level on every refresh.
                    Log.e("TAG", "" + new Gson().toJson(couponResponse));
                    if (couponResponse.getCode() == 1) {
                        // A null or empty result clears any earlier items and shows the empty view.
                        if (couponResponse.getData() == null || couponResponse.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A non-empty first page replaces the list, and mNextRequestPage
                            // becomes 2.
                            setData(true, couponResponse.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // A non-1 code is wrapped in ServerException so it shares the error path
                        // with transport failures.
                        refreshError(new ServerException(couponResponse.getMsg()));
                    }
                }, this::refreshError);
    }

    /**
     * Items already shown are kept; only the empty view is swapped. Paging and the spinner are
     * reset as in the success path.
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

    private void loadMore() {
        // Requests whatever page mNextRequestPage holds at the moment the adapter asks for more.
        mLoadMoreSubscription = ApiRetrofit.getInstance().listUserCard(mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponResponse -> {
                    if (couponResponse.getCode() == 1) {
                        // A null data block counts as an empty page, which ends paging.
                        setData(false, couponResponse.getData() == null ? null : couponResponse.getData().getList());

                    } else {
                        loadMoreError(new ServerException(couponResponse.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // mNextRequestPage is left unchanged, so the next load-more asks for the same page again.
        mAdapter.loadMoreFail();
    }


    private void setData(boolean refresh, List data) {
        // Raised before the size check, so it also advances on an empty page.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: a refresh with 15 items calls loadMoreComplete, and the next load asks for page
        // 2. If page 2 has 6 items, they are appended and loadMoreEnd(false) ends paging, with the
        // page counter now at 3.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * Binds one card row from the same list bean type that CouponFragment uses.
     */
    class CouponAdapter extends BaseQuickAdapter<ListUserCouponResponse.DataBean.ListBean, BaseViewHolder> {
        public CouponAdapter() {
            super(R.layout.layout_card_item, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, ListUserCouponResponse.DataBean.ListBean s) {
            // Glide loads the logo into the row's image asynchronously.
            Glide.with(mContext).load(s.getLogo())
                    .into((ImageView) holder.getView(R.id.iv_img));
            holder.setText(R.id.tv_title, s.getName());
            holder.setText(R.id.tv_phone, s.getPhone());
            holder.setText(R.id.tv_location, s.getAddress());
        }
    }

}
