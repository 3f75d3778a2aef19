/*
 * Shows, in two tabs, the readers of one notice bill with their read times, paged and refreshable.
 * The bill id comes from the launching intent, and the tab is sent to the API as "1" or "2".
 * refresh loads page 1 of the current tab and cancels any refresh or load-more still running.
 * loadMore appends later pages through setData, which advances the page number. Switching tabs
 * re-arms the mError/mNoData flags so that the new tab's empty or error view is installed once.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.QueryNoticeNumResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LookNumberActivity extends BaseTitleActivity implements View.OnClickListener {

    RelativeLayout mTabBtn01;
    RelativeLayout mTabBtn02;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the launch intent; it is 0 when the extra is missing.
     */
    private long noticeBillId;
    private static final int PAGE_SIZE = 15;
    /**
     * Sent to the API as the tab filter: "1" for the first tab, "2" for the second. It changes
     * only in onClick.
     */
    private String currentTab = "1";
    private View notDataView;
    private View errorView;
    private int mNextRequestPage = 1;
    private RVAdapter mAdapter;
    /**
     * While true, the next error or empty result installs the error or empty view. Each is set
     * false when its view goes in and re-armed when the other view is installed, after a
     * successful refresh (mNoData), or on a tab switch.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    /**
     * Both requests are kept so that a new refresh can cancel them; otherwise a late page from the
     * old tab could land in the new one.
     */
    private Subscription mRefreshSubscription;
    private Subscription mLoadMoreSubscription;

    /**
     * The extra key here must match the one read in initWidget.
     */
    public static void show(Context context, long noticeBillId) {
        Intent intent = new Intent(context, LookNumberActivity.class);
        intent.putExtra("noticeBillId", noticeBillId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_look_number;
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "查阅数", this);

        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //没有数据的时候显示的View
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) this.mRecyclerView.getParent(), false);
        // Tapping the empty or error view retries the current tab without touching the flags.
        notDataView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) this.mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        // Read before the first refresh, which the spinner and request in onResume start.
        noticeBillId = getIntent().getLongExtra("noticeBillId", 0);

        initAdapter();
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1 of the current tab with the spinner shown.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1);
        this.mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void refresh() {
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        // Cancelling the previous refresh means that, after quick tab switches, only the latest
        // tab's result is shown.
        if (mRefreshSubscription != null) {
            mRefreshSubscription.unsubscribe();
        }
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // No status code is checked here; only errors thrown by the request reach refreshError.
        mRefreshSubscription = ApiRetrofit.getInstance().queryNoticeNum(noticeBillId, currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // A null body, a null list and an empty list all count as no data.
                    if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0) {
                        // Rows are cleared only while installing the empty view. When mNoData is
                        // false, that view is already installed, and no rows have loaded since,
                        // because a successful refresh sets it back to true.
                        if (mNoData) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(notDataView);
                            mNoData = false;
                            mError = true;
                        }
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        setData(true, info.getData().getList());
                        // Re-arms the empty view so that a later empty refresh clears these rows.
                        mNoData = true;
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, th -> refreshError(th));
    }

    /**
     * isRefresh true replaces the rows, false appends them. The page always advances, and null
     * counts as size 0. For example, 15 rows leave load-more open for the next page; 9 rows end
     * it, and on a refresh loadMoreEnd(true) hides the end footer.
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
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The error view is installed only while mError is true; either way the spinner stops and
     * load-more is re-enabled.
     */
    private void refreshError(Throwable error) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().queryNoticeNum(noticeBillId, currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // An empty page while loading more is reported as the end of the list.
                    if ((bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() == 0)) {
                        // Shows the end footer without advancing the page.
                        mAdapter.loadMoreEnd(false);
                    } else {
                        setData(false, bean.getData().getList());
                    }
                }, error -> loadMoreError(error));
    }

    /**
     * Shows the adapter's failed load-more state; the page number is unchanged, so a retry
     * requests the same page.
     */
    private void loadMoreError(Throwable error) {
        mAdapter.loadMoreFail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.id_tab_top_01:
                // currentTab is set before refresh so that the request asks for the new tab. The
                // flags are re-armed so that the new tab's empty or error view replaces whatever
                // the previous tab installed.
                setTabSelection(0);
                currentTab = "1";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
                break;
            case R.id.id_tab_top_02:
                setTabSelection(1);
                currentTab = "2";
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
                break;
        }
    }

    /**
     * resetBtn first paints both tabs in their plain colours, then the chosen one (0 or 1) gets
     * the primary colour on its indicator and label.
     */
    private void setTabSelection(int index) {
        resetBtn();

        switch (index) {
            case 0:
                mTabBtn01.findViewById(R.id.view_tab_top_01).setBackgroundColor(getResources().getColor(R.color.blue_colorPrimary));
                ((TextView) mTabBtn01.findViewById(R.id.tv_tab_top_01)).setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 1:
                mTabBtn02.findViewById(R.id.view_tab_top_02).setBackgroundColor(getResources().getColor(R.color.blue_colorPrimary));
                ((TextView) mTabBtn02.findViewById(R.id.tv_tab_top_02)).setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
        }
    }

    /**
     * Both indicators go white and both labels dark grey, the unselected look.
     */
    private void resetBtn() {
        mTabBtn01.findViewById(R.id.view_tab_top_01).setBackgroundColor(getResources().getColor(R.color.white));
        mTabBtn02.findViewById(R.id.view_tab_top_02).setBackgroundColor(getResources().getColor(R.color.white));

        ((TextView) mTabBtn01.findViewById((R.id.tv_tab_top_01))).setTextColor(getResources().getColor(R.color.color_black_333333));
        ((TextView) mTabBtn02.findViewById((R.id.tv_tab_top_02))).setTextColor(getResources().getColor(R.color.color_black_333333));
    }

    class RVAdapter extends BaseQuickAdapter<QueryNoticeNumResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            // Starts with no rows; refresh fills them through setNewData.
            super(R.layout.item_list_looknumber, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryNoticeNumResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_name, item.getNoticeObjName());

            // A row without a read time hides the date line and blanks the text, so a recycled row
            // does not show an older reader's time.
            if (!TextUtils.isEmpty(item.getReadTime())) {
                helper.setText(R.id.tv_date, item.getReadTime());
                helper.setVisible(R.id.ll_date, true);
            } else {
                helper.setVisible(R.id.ll_date, false);
                helper.setText(R.id.tv_date, "");
            }
        }
    }
}
