/*
 * Shows the organization's messages as a paged list with pull-to-refresh and scroll-to-load-more.
 * refresh restarts at page 1 and cancels any running page request, loadMore fetches the page held
 * in mNextRequestPage, and both hand their result to setData, which advances the counter and tells
 * the adapter whether another page may follow. A failed first page shows a tappable error view, an
 * empty one a tappable no-data view, and a failed later page only marks the load-more footer as
 * failed.
 */
package com.pelnono.program.ui.user.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetMessageListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 消息列表
 *
 **/

public class UserMessageFragment extends BaseFragment {

    /**
     * item数量
     */
    private static final int PAGE_SIZE = 15;

    /**
     * 列表适配器
     */
    private UserMessageAdapter mAdapter;

    /**
     * 下一页分页加载参数
     */
    private int mNextRequestPage = 1;
    /**
     * Held so refresh can cancel a page request still in flight; otherwise a late page from before
     * the refresh could be appended to the new list and advance the counter again.
     */
    private Subscription mLoadMoreSubscription;

    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Empty views handed to the adapter: this one when the first page has no items, errorView when
     * it fails; tapping either calls refresh.
     */
    private View notDataView;
    private View errorView;
    /**
     * mError and mNoData stop the same empty view from being set twice in a row: showing errorView
     * clears mError and sets mNoData, showing notDataView does the opposite, so repeated failures
     * or repeated empty pages skip setEmptyView.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with the list's parent for layout params but not attached; the adapter adds it
        // only once it is set as the empty view.
        notDataView = mInflater.inflate(R.layout.empty_msg_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserMessageFragment.this.refresh();
            }
        });
        errorView = mInflater.inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserMessageFragment.this.refresh();
            }
        });
        // The adapter must exist before refresh runs, because refresh calls mAdapter at once.
        initAdapter();
        initRefreshLayout();
        // setRefreshing does not fire the refresh listener, so the spinner is shown here and the
        // first load is started explicitly.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new UserMessageAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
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
        //重置分页请求数据
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more stays off until the first page arrives, so scrolling to the bottom meanwhile
        // cannot request a later page against the reset counter.
        mAdapter.setEnableLoadMore(false);

        ApiRetrofit.getInstance().getUserMessageList(AccountHelper.getOrganizationId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 1 means success; any other code goes through loadError with the server
                    // message. On success setData moves the counter from 1 to 2.
                    if (response.getCode() == 1) {
                        setData(true, response.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * Handles refresh failures: logs and toasts the message, stops the spinner, re-enables
     * load-more, and swaps in errorView only when mError says it is not already the empty view.
     */
    private void loadError(Throwable e) {
        // 显示错误界面
        LogUtils.e(e.getLocalizedMessage());
        UIUtils.showFailToast(e.getLocalizedMessage());
        mAdapter.setEnableLoadMore(true);
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
    }

    /**
     * Requests the page in mNextRequestPage and keeps the subscription so refresh can cancel it.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().getUserMessageList(AccountHelper.getOrganizationId(), mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A missing data object becomes a null list, which setData counts as zero
                        // items and so ends load-more.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // Only the footer shows the failure, with no toast; the page counter stays the same, so a
        // retry fetches the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * Applies one page and decides the footer. With PAGE_SIZE 15: a refresh returning 15 items
     * replaces the list, sets the counter to 2 and calls loadMoreComplete; a following page of 7
     * is appended, counter 3, and loadMoreEnd(false) shows the end footer; a refresh returning 4
     * items calls loadMoreEnd(true), which hides that footer.
     */
    private void setData(boolean isRefresh, final List data) {
        // Advanced even for an empty page, so after every success the counter names the next page
        // to ask for.
        mNextRequestPage++;
        final int size = data == null ? 0:data.size();
        if (isRefresh) {
            // Replaces the whole list; an empty result leaves the adapter showing its empty view.
            mAdapter.setNewData(data);
            if (data == null || data.size() == 0) {
                if (mNoData) {
                    mAdapter.setEmptyView(notDataView);
                    mNoData = false;
                    mError = true;
                }
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // 第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Empties the adapter's backing list in place and redraws; the page counter and footer state
     * are left as they were.
     */
    public void clear() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    class UserMessageAdapter extends BaseQuickAdapter<GetMessageListResponse.DataBean.ListBean, BaseViewHolder> {

        public UserMessageAdapter() {
            super(R.layout.item_list_message, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMessageListResponse.DataBean.ListBean item) {
            ((TextView)helper.getView(R.id.tv_title)).setText(item.getTitle());
            ((TextView)helper.getView(R.id.tv_time)).setText(StringUtils.formatSomeAgo(item.getCreateDate()));
            ((TextView)helper.getView(R.id.tv_content)).setText(item.getContent());
            // Type 1 and type 2 pick different icons; any other type sets no image, leaving the
            // ImageView as it was.
            if (item.getType() == 1) {
                ((ImageView)helper.getView(R.id.iv_msg)).setImageResource(R.mipmap.ic_system_msg);
            } else if (item.getType() == 2) {
                ((ImageView)helper.getView(R.id.iv_msg)).setImageResource(R.mipmap.ic_join_msg);
            }
        }
    }

}
