/*
 * Shows the user's memos as a paged list with pull-to-refresh, load-more paging, tap-to-edit and
 * long-press delete. refresh fetches page 1 and replaces the list, while loadMore appends the page
 * held in mNextRequestPage. setData is the step both share: it advances that counter and tells the
 * adapter whether more pages may follow. refresh cancels a pending load-more and turns load-more
 * off until its own answer arrives, so a stale page is not appended to a list that was just
 * replaced. Data is reloaded in every onResume, and the empty and error views take turns through
 * the mNoData and mError guards.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.DialogInterface;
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
import com.pelnono.program.model.response.GetMemoResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;

import java.util.List;

import butterknife.Bind;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 备忘录
 */

public class MemorandumActivity extends BaseTitleActivity implements View.OnClickListener {

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;
    /**
     * A page with fewer items than this is taken as the last one; see setData.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Page number the next loadMore asks for: 1 during a refresh, then one past the last page
     * received.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can cancel a load-more that is still in flight.
     */
    private Subscription mLoadMoreSubscription;
    private View notDataView;
    private View errorView;
    /**
     * Guard so the error view is handed to the adapter only once in a row. It is set back to
     * true when the empty view is shown.
     */
    private boolean mError = true;
    /**
     * Guard so the empty view is set only once in a row. It is set back to true when the error
     * view is shown.
     */
    private boolean mNoData = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, MemorandumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTitleBar().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_add_memorandum, "备忘录", this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent to get layout params, but not attached; the adapter
        // shows it later as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_msg_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error view shows the spinner and asks for the first page
                // again.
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
        // Only the spinner starts here; refresh in onResume makes the first request.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so changes made in the editor
        // appear without a manual pull.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the list needs its next page, as long as load-more is
        // enabled.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the editor with this memo's guid and content.
                AddMemorandumActivity.show(MemorandumActivity.this,
                        mAdapter.getItem(position).getGuid(), mAdapter.getItem(position).getContent());
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press asks for confirmation before deleting, and returning true marks the
                // long click as handled.
                final CommonDialog mDeleteDialog = new CommonDialog(MemorandumActivity.this);
                mDeleteDialog.setCanceledOnTouchOutside(true);
                mDeleteDialog.setCancelable(true);
                mDeleteDialog.setMessage("是否删除该条备忘录？");
                mDeleteDialog.setCanceledOnTouchOutside(true);
                mDeleteDialog.setNegativeButton(R.string.cancle, null);
                mDeleteDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDeleteDialog.dismiss();
                        showProgressDialog();
                        // Deletes on the server first; the row leaves the list only after a
                        // success code comes back.
                        ApiRetrofit.getInstance()
                                .delMemo(mAdapter.getItem(position).getGuid())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                    dismissProgressDialog();
                                    if (response.getCode() == 1) {
                                        dismissProgressDialog();
                                        // Removes only this row locally instead of reloading the
                                        // list.
                                        mAdapter.remove(position);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // A non-success code is wrapped in an exception so it
                                        // takes the same toast path as a network error.
                                        applyError(new ServerException(response.getMsg()));
                                    }
                                }, e -> applyError(e));
                    }
                    private void applyError(Throwable e) {
                        dismissProgressDialog();
                        showToast(e.getLocalizedMessage(),R.drawable.mn_icon_dialog_fail);
                    }
                });
                mDeleteDialog.show();
                return true;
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

    /**
     * 刷新
     */
    private void refresh() {
        // The counter is reset before the request, so refresh always asks for page 1. Load-more
        // stays off until the answer arrives, so scrolling cannot start a second page request in
        // parallel.
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        ApiRetrofit.getInstance().getMemo(mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null or empty list clears the adapter and shows the empty view, unless
                        // that view is already showing from the last refresh.
                        if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            // Load-more and the spinner are restored on every outcome, including
                            // the error path in refreshError.
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A non-empty first page goes through setData, which resets the
                            // counter and replaces the list.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }

                }, e -> refreshError(e));

    }

    private void setData(boolean isRefresh, List data) {
        if (isRefresh) {
            // Reset again here so that any refresh result leaves the counter at 2.
            mNextRequestPage = 1;
        }
        // The counter advances even when the page is empty.
        mNextRequestPage++;
        // A null list counts as zero items, which is below PAGE_SIZE, so loading ends.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, a refresh that returns 15 items leaves the counter at 2 with loading still
        // open. A load-more that then returns 7 items sets the counter to 3 and calls
        // loadMoreEnd(false).
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    private void loadMore() {
        // Asks for mNextRequestPage, which setData advanced after the previous page.
        mLoadMoreSubscription = ApiRetrofit.getInstance().getMemo(mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Missing data is passed on as null, so it ends paging instead of failing.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }

                }, e -> loadMoreError(e));
    }

    private void loadMoreError(Throwable e) {
        // The counter is left unchanged, so a retry asks for the same page again.
        mAdapter.loadMoreFail();
    }

    private void refreshError(Throwable e) {
        // Shows the error view unless it is already showing, and re-arms the empty-view guard so
        // the next empty result replaces it.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
               // The add button opens the same editor with an empty guid and empty content.
               AddMemorandumActivity.show(MemorandumActivity.this,"","");
                break;
        }
    }

    /**
     * Row adapter for memo items that shows each item's content and creation time. It starts with
     * no data, setData fills it, and refresh clears it.
     */
    class RVAdapter extends BaseQuickAdapter<GetMemoResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.layout_item_memorandum, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMemoResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_content,item.getContent());
            helper.setText(R.id.tv_date,item.getCreateTime());
        }
    }
}
