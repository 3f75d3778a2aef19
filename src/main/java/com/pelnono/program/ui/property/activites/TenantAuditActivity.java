/*
 * Lists tenant audit records filtered by a status tab, with pull-to-refresh and paged load-more.
 * onResume, tab taps and taps on the empty or error view all call refresh. refresh fetches page 1
 * for currentTab and either replaces the rows through setData or clears them. When the adapter
 * reaches the end of the list it calls loadMore, which asks for mNextRequestPage and appends
 * through setData. setData advances the page after every successful page. The one-shot flags
 * mError and mNoData decide which of the two prepared views becomes the adapter's empty view, and
 * a tap on a row opens the detail screen.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTenantAuditResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 租户审核
 */

public class TenantAuditActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Sent as the status filter. The first tab uses "" and the other tabs use "0", "1" and "2", as
     * set in onClick.
     */
    private String currentTab = "";// 状态0待审核1已审核2驳回
    RelativeLayout mTabBtn01;
    RelativeLayout mTabBtn02;
    RelativeLayout mTabBtn03;
    RelativeLayout mTabBtn04;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page the next request asks for. refresh resets it to 1 and setData adds one after each
     * received page, so after a full first page load-more asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can cancel a pending load-more. Without that, rows from the old page
     * sequence could be appended to the freshly loaded list.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * Not sent with the request; only compared with the returned row count to decide whether more
     * pages exist.
     */
    private static final int PAGE_SIZE = 15;
    private RVAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * This is a one-shot flag. The error view is installed as the empty view only on the first
     * failed refresh after a tab click or the empty view. Later failures do not install it again.
     */
    private boolean mError = true;
    /**
     * This is a one-shot flag like mError. It installs the empty view only on the first empty
     * refresh after a tab click or the error view; every empty refresh clears the list.
     */
    private boolean mNoData = true;

    public static void show(Context context) {
        context.startActivity(new Intent(context, TenantAuditActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tenant_audit;
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "租户审核", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 初始化view
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Setting the spinner by code does not fire the refresh listener, so each tap both shows
        // the spinner and calls refresh itself.
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        // 初始化Adapter
        initAdapter();
        // 初始化SwipeLayout
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the front, so audits changed on
        // the detail screen show up in the list.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
        // position indexes the adapter's current data, and the row's guid is passed as the detail
        // screen's id.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TenantAuditDetailActivity.show(this, mAdapter.getItem(position).getGuid()));
    }

    /**
     * 初始化SwipeLayout
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * 刷新
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more stays off while page 1 is in flight, so no page-2 request starts with a page
        // counter that is being reset.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getTenantAudit(AccountHelper.getUserId(), currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tenantAuditResponse -> {
                    // A null data object and an empty list both count as "no data" for a refresh.
                    if (tenantAuditResponse.getData() == null ||
                            tenantAuditResponse.getData().getList().size() == 0) {
                        // The rows are cleared on every empty refresh, even when the empty view is
                        // already in place.
                        mAdapter.setNewData(null);
                        if (mNoData) {
                            mAdapter.setEmptyView(notDataView);
                            mNoData = false;
                            // Arming mError lets a later failed refresh swap the error view back
                            // in.
                            mError = true;
                        }
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // setData with isRefresh true replaces the rows and moves the page counter
                        // from 1 to 2.
                        setData(true, tenantAuditResponse.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, this::refreshError);
    }

    /**
     * 设置数据
     */
    private void setData(boolean isRefresh, List data) {
        // The counter advances even when the returned page is empty or short.
        mNextRequestPage++;
        // A null list is treated as size 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing but still reaches the end check below.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // With PAGE_SIZE 15, a page of 15 rows calls loadMoreComplete so the next scroll asks for
        // the next page. A page of 7 rows calls loadMoreEnd and stops paging.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Rows already loaded stay in the adapter. Only the empty view is changed, and only the first
     * time for the current tab or after the empty view.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        // Load-more and the spinner are restored on every failure, whatever the flag says.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The tab is captured at request time. If the user switches from tab "0" to tab "1" while
        // page 2 is loading, the late result or error is dropped instead of being applied to the
        // new tab's list.
        final String requestTab = currentTab;
        mLoadMoreSubscription = ApiRetrofit.getInstance().getTenantAudit(AccountHelper.getUserId(), currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tenantAuditResponse -> {
                    if (!requestTab.equals(currentTab)) {
                        return;
                    }
                    // Unlike refresh, a null data object during load-more counts as a failure
                    // carrying the server's message.
                    if (tenantAuditResponse.getData() != null) {// 正常返回
                        setData(false, tenantAuditResponse.getData().getList());
                    } else {
                        loadMoreError(new ServerException(tenantAuditResponse.getMsg()));
                    }
                }, throwable -> {
                    if (requestTab.equals(currentTab)) {
                        loadMoreError(throwable);
                    }
                });
    }

    private void loadMoreError(Throwable throwable) {
        // Puts the adapter's load-more footer into its failed state; the throwable itself is not
        // inspected.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.id_tab_top_01:
                // Each tab highlights itself, sets the filter before refresh reads it, shows the
                // spinner and re-arms both flags, so either the empty view or the error view can
                // be installed for the new tab.
                setTabSelection(0);
                currentTab = "";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
                break;
            case R.id.id_tab_top_02:
                setTabSelection(1);
                currentTab = "0";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
                break;
            case R.id.id_tab_top_03:
                setTabSelection(2);
                currentTab = "1";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
                break;
            case R.id.id_tab_top_04:
                setTabSelection(3);
                currentTab = "2";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
                break;
        }
    }

    /**
     * Clears all four tabs first, then colours the chosen tab's indicator and label. An index
     * outside 0 to 3 leaves every tab in the reset colours.
     */
    private void setTabSelection(int index) {
        resetBtn();
        switch (index) {
            case 0:
                mTabBtn01.findViewById(R.id.view_tab_top_01).
                        setBackgroundColor(getResources().getColor(R.color.blue_colorPrimary));
                ((TextView) mTabBtn01.findViewById(R.id.tv_tab_top_01)).setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 1:
                mTabBtn02.findViewById(R.id.view_tab_top_02).setBackgroundColor(getResources().getColor(R.color.blue_colorPrimary));
                ((TextView) mTabBtn02.findViewById(R.id.tv_tab_top_02)).setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 2:
                mTabBtn03.findViewById(R.id.view_tab_top_03).setBackgroundColor(getResources().getColor(R.color.blue_colorPrimary));
                ((TextView) mTabBtn03.findViewById(R.id.tv_tab_top_03)).setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 3:
                mTabBtn04.findViewById(R.id.view_tab_top_04).setBackgroundColor(getResources().getColor(R.color.blue_colorPrimary));
                ((TextView) mTabBtn04.findViewById(R.id.tv_tab_top_04)).setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
        }
    }

    private void resetBtn() {
        mTabBtn01.findViewById(R.id.view_tab_top_01).
                setBackgroundColor(getResources().getColor(R.color.white));
        mTabBtn02.findViewById(R.id.view_tab_top_02).
                setBackgroundColor(getResources().getColor(R.color.white));
        mTabBtn03.findViewById(R.id.view_tab_top_03).
                setBackgroundColor(getResources().getColor(R.color.white));
        mTabBtn04.findViewById(R.id.view_tab_top_04).
                setBackgroundColor(getResources().getColor(R.color.white));
        ((TextView) mTabBtn01.findViewById(R.id.tv_tab_top_01)).setTextColor(getResources().getColor(R.color.color_black_333333));
        ((TextView) mTabBtn02.findViewById(R.id.tv_tab_top_02)).setTextColor(getResources().getColor(R.color.color_black_333333));
        ((TextView) mTabBtn03.findViewById(R.id.tv_tab_top_03)).setTextColor(getResources().getColor(R.color.color_black_333333));
        ((TextView) mTabBtn04.findViewById(R.id.tv_tab_top_04)).setTextColor(getResources().getColor(R.color.color_black_333333));
    }

    /**
     * Rows are bound to the item layout; the adapter starts with no data until refresh supplies
     * it.
     */
    class RVAdapter extends BaseQuickAdapter<GetTenantAuditResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_tenant, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GetTenantAuditResponse.DataBean.ListBean data) {
            // When userInfo is null, the account and location texts are cleared for this row. The
            // location is building, rid and unit names joined with no separator.
            if (data.getUserInfo() != null) {
                baseViewHolder.setText(R.id.tv_user_account, "账号：" + data.getUserInfo().getAccount());
                baseViewHolder.setText(R.id.tv_user_location,
                        data.getUserInfo().getBuildingName() + data.getUserInfo().getRidName() + data.getUserInfo().getUnitName());
            } else {
                baseViewHolder.setText(R.id.tv_user_account, "");
                baseViewHolder.setText(R.id.tv_user_location, "");
            }
            // The creation date is passed through StringUtils for display.
            baseViewHolder.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(data.getCreateDate()));
            TextView textView = baseViewHolder.getView(R.id.tv_state);
            // Status 0, 1 and 2 each set their own label and background colour. Any other value
            // leaves whatever text and background the reused view already has.
            switch (data.getAuthenStatus()) {
                case 0:
                    textView.setText("待审核");
                    textView.setBackgroundResource(R.color.color_fab23e);
                    break;
                case 1:
                    textView.setText("已审核");
                    textView.setBackgroundResource(R.color.color_62c88c);
                    break;
                case 2:
                    textView.setText("驳回");
                    textView.setBackgroundResource(R.color.color_f2725e);
                    break;
                default:
                    break;
            }
        }
    }
}
