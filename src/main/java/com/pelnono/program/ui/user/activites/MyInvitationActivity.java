/*
 * Lists the user's invitations page by page and shows two invitation images that open as QR codes.
 * initWidget loads both images with the account token, builds the empty and error views and starts
 * a first refresh. refresh requests page 1 and replaces the list. The adapter's load-more callback
 * requests mNextRequestPage and appends. setData advances the page and tells the adapter whether
 * more pages may follow, judged against PAGE_SIZE.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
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
import com.pelnono.program.model.response.MyInvitationResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInvitationActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 15;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvMerchant;
    ImageView mIvTenement;
    /**
     * Next page to request: refresh resets it to 1, and setData increments it after each
     * successful page.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so that refresh can cancel a load-more still in flight, which would otherwise append
     * its rows to the new first page.
     */
    private Subscription mLoadMoreSubscription;
    private MyInvitationAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * mError and mNoData work as a pair of toggles: the error or empty view is set only when the
     * outcome switches from the other state, not again when the same outcome repeats.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyInvitationActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我的邀请", this);
        // The image address carries the account token as a query parameter; onClick passes the
        // same addresses to QrCodeActivity.
        Glide.with(this).load("http://www.invite-server.example:8888/user/user/inviteMerchant?token=" + AccountHelper.getToken()).into(mIvMerchant);
        Glide.with(this).load("http://www.invite-server.example:8888/user/user/inviteLessee?token=" + AccountHelper.getToken()).into(mIvTenement);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent without attaching, so the adapter decides when to
        // show it; tapping either view retries with a refresh.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        initAdapter();
        initRefreshLayout();
        // The spinner shows for the first load, and refresh clears it on every outcome.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new MyInvitationAdapter();
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more is off while page 1 loads, so the two requests can't both run, and every
        // outcome turns it back on.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().myInvitation(AccountHelper.getUserId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // 判断是否成功
                    if (response.getCode() == 1) {
                        // A null body or an empty list counts as no data: the list is cleared and
                        // the empty view is shown.
                        if (response.getData() != null && response.getData().getList().size() != 0) {
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = !mNoData;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, this::refreshError);
    }

    private void refreshError(Throwable throwable) {
        // 显示错误视图，而不是加载更多失败
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = !mError;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The adapter calls this at the end of the list. On a code other than 1 or a failed request,
     * loadMoreError shows the failure item and mNextRequestPage stays the same, so a retry asks
     * for the same page.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().myInvitation(AccountHelper.getUserId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // 判断是否成功
                    if (response.getCode() == 1) {
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // 数据请求失败时显示加载更多失败的item
        mAdapter.loadMoreFail();
    }

    /**
     * Increments the page even for a null or empty list. For example, refresh gets 15 rows, so the
     * page becomes 2 and loadMoreComplete allows more; the next call gets 7 rows, appends them,
     * the page becomes 3 and loadMoreEnd(false) shows the end view.
     */
    private void setData(boolean isRefresh, List allLists) {
        mNextRequestPage++;
        final int size = allLists == null ? 0 : allLists.size();
        if (isRefresh) {
            mAdapter.setNewData(allLists);
        } else {
            if (size > 0) {
                mAdapter.addData(allLists);
            }
        }
        if (size < PAGE_SIZE) {
            // 如果第一页如果不够一页就不显示没有更多数据的布局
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
            case R.id.iv_merchant:
                QrCodeActivity.show(MyInvitationActivity.this, "商家二维码", "http://www.invite-server.example:8888/user/user/inviteMerchant?token=" + AccountHelper.getToken());
                break;
            case R.id.iv_tenement:
                QrCodeActivity.show(MyInvitationActivity.this, "租户二维码", "http://www.invite-server.example:8888/user/user/inviteLessee?token=" + AccountHelper.getToken());
                break;

        }
    }

    class MyInvitationAdapter extends BaseQuickAdapter<MyInvitationResponse.DataBean.ListBean, BaseViewHolder> {
        public MyInvitationAdapter() {
            super(R.layout.layout_item_invitation, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyInvitationResponse.DataBean.ListBean item) {
            // Type 1 is labelled 企业 and every other type 供应商.
            helper.setText(R.id.tvContent, item.getType() == 1 ? "企业" : "供应商");
            helper.setText(R.id.tvCompany, item.getOrganName());
            helper.setText(R.id.tvDate, item.getInviteDate());//邀请日期
            helper.setText(R.id.tvUser, item.getContactName());
        }
    }
}
