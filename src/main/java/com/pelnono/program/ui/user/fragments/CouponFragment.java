/*
 * Shows a paged, pull-to-refresh list of the current user's coupons of one type, read from the
 * fragment's "type" argument, and opens a coupon's detail screen on tap. refresh asks for page 1
 * and replaces the list. loadMore, fired by the adapter at the list's end, appends the page held
 * in mNextRequestPage. setData advances that page and decides whether paging continues. A refresh
 * cancels any pending load-more and turns paging off until it answers. The empty and error
 * placeholders each start a refresh when tapped.
 */
package com.pelnono.program.ui.user.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ListUserCouponResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.user.activites.CouponDetailActivity;
import com.pelnono.program.util.StringUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponFragment extends BaseFragment {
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
     * placeholder, or none, is showing. Installing one placeholder re-arms the other, so repeated
     * failures or repeated empty results don't reinstall the same view.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    /**
     * Kept so refresh can cancel an in-flight page request.
     */
    private Subscription mLoadMoreSubscription;

    /**
     * Coupon type from the arguments. It is sent with each request, passed to the detail screen
     * and picks the row's image area in the adapter.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Read before the first refresh, which needs it for the request.
        mType = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Opens the detail screen with the tapped coupon's guid and this list's type.
            CouponDetailActivity.show(getActivity(), mAdapter.getItem(position).getGuid(), mType);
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
        // The refresh and the load-more request both carry the current user id and mType, so later
        // pages continue the same list.
        ApiRetrofit.getInstance().listUserCoupon(AccountHelper.getUserId(), mType, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponResponse -> {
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
        mLoadMoreSubscription = ApiRetrofit.getInstance().listUserCoupon(AccountHelper.getUserId(), mType, mNextRequestPage)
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
     * Binds one coupon row: an image area chosen by mType, then the logo, slogan, extra title and
     * validity dates.
     */
    class CouponAdapter extends BaseQuickAdapter<ListUserCouponResponse.DataBean.ListBean, BaseViewHolder> {
        public CouponAdapter() {
            super(R.layout.layout_coupon_item, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, ListUserCouponResponse.DataBean.ListBean s) {

            // mType is fixed for the fragment, so every row takes the same branch. Type 1 shows
            // the ll block, type 3 shows the iv image, and other values leave both views as the
            // layout sets them.
            if (mType == 1) {
                holder.getView(R.id.iv).setVisibility(View.GONE);
                holder.getView(R.id.ll).setVisibility(View.VISIBLE);
            } else if (mType == 3) {

                holder.getView(R.id.iv).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll).setVisibility(View.GONE);
                // Falls back to a bundled image when the VIP image fails to load.
                Glide.with(mContext).load(s.getVipImage()).error(R.mipmap.smiley)
                        .into((ImageView) holder.getView(R.id.iv));
            }
            Glide.with(mContext).load(s.getLogoUrl())
                    .into((ImageView) holder.getView(R.id.iv_img));
            holder.setText(R.id.tv_title, s.getSlogan());
            holder.setText(R.id.tv_content, s.getExpandTitle());
            // With neither date set, the coupon is shown as never expiring. If either date is set,
            // both are formatted and joined with a dash.
            if (StringUtils.isEmpty(s.getStartDate()) && StringUtils.isEmpty(s.getEndDate())) {
                holder.setText(R.id.tv_date, "使用期限：永久有效");
            } else {
                holder.setText(R.id.tv_date, "使用期限：" + StringUtils.formatYearMonthDayNew(s.getStartDate())
                        + " - " + StringUtils.formatYearMonthDayNew(s.getEndDate()));
            }
        }
    }

}
