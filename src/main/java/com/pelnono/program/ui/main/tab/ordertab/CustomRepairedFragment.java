/*
 * Shows the current user's repair orders as a paged list inside a drop-down filter menu, and opens
 * an order's detail page in a web view when a row is tapped. initData fetches page one and only
 * then builds the list view, adapter and swipe-refresh layout through initView, so refresh,
 * loadMore and the error handlers rely on that first successful response. Every fetch goes through
 * getRepairedList with the shared filter fields and mNextRequestPage, runs on the IO scheduler and
 * delivers on the main thread, and setData advances the page counter after each success. Search
 * events from the event bus update the time range for the next request, and each resume after the
 * first reloads page one.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetCustomRepairdeListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.main.tab.ordertab.bean.SearchBeanEvent;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomRepairedFragment extends BaseFragment {

    /**
     * mError and mNoData stop the same empty view from being set twice: in the refresh paths,
     * showing the no-data view clears mNoData and sets mError, and showing the error view does the
     * reverse.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    EmptyLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;
    private View notDataView;
    private View errorView;//错误展位图
    private Activity mActivity;

    /**
     * setData treats any page shorter than this as the last one.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * 1-based page to request next; it is reset to 1 before each first-page fetch and incremented
     * once per setData call.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so that a refresh can cancel a load-more request that is still in flight.
     */
    private Subscription mLoadMoreSubscription;

    DropDownMenu mDropDownMenu;

    /**
     * Stays true until the first initView completes; onResume refreshes only once it is false,
     * because before that the list views and adapter do not exist.
     */
    private boolean isFirst = true;

    /**
     * Filter values passed to each list request, with null meaning unset; the two times come from
     * search events.
     */
    private String mStartTime;
    private String mEndTime;
    private String category;
    private String deptId;
    private String status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_repaired;
    }

    @Override
    protected void initWidget(View root) {
        mActivity = getActivity();
        // Tapping the overlay layout retries from page one with all filters cleared first;
        // otherwise it follows the same steps as refresh.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            mSwipeRefreshLayout.setRefreshing(true);
            mNextRequestPage = 1;
            // Cancelling the pending load-more keeps an older page from being appended after the
            // list is reset.
            if (mLoadMoreSubscription != null) {
                mLoadMoreSubscription.unsubscribe();
            }
            mStartTime = null;
            mEndTime = null;
            category = null;
            status = null;
            // Load-more stays off until the first page arrives, so the adapter cannot ask for page
            // two in the meantime.
            mAdapter.setEnableLoadMore(false);
            ApiRetrofit.getInstance().getRepairedList(AccountHelper.getUserId(), mStartTime, mEndTime, category, status, mNextRequestPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A code of 1 means success. Any other code becomes a ServerException and
                        // shows the error placeholder, while transport failures go to loadError
                        // instead.
                        if(response.getCode() == 1){
                            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            // An empty first page clears the rows and, unless the no-data view is
                            // already set, installs it as the empty view.
                            if(null == response.getData() || response.getData().getList().size() == 0){
                                mAdapter.setNewData(null);
                                if (mNoData) {
                                    mAdapter.setEmptyView(notDataView);
                                    mNoData = false;
                                    mError = true;
                                }
                                mAdapter.setEnableLoadMore(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            // For a non-empty page, setData replaces the rows and moves
                            // mNextRequestPage from 1 to 2.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }else{
                            refreshError(new ServerException(response.getMsg()));
                        }
                    },
                            e -> loadError(e)
                    );
        });
    }

    @Override
    protected void initData() {
        // The first load uses the initial filters and page 1. The list UI is built only on a
        // successful response, so a failure here leaves just the overlay layout in its error
        // state.
        ApiRetrofit.getInstance().getRepairedList(AccountHelper.getUserId(), mStartTime, mEndTime, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if(response.getCode() == 1){
                                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                initView(response.getData() == null ? null : response.getData().getList());
                            }else{
                                refreshError(new ServerException(response.getMsg()));
                            }
                        },
                        e -> loadError(e)
                );
    }

    /**
     * Puts the RecyclerView and SwipeRefreshLayout content into the drop-down menu and prepares
     * the no-data and error placeholders, each of which refreshes when tapped. It then fills the
     * adapter with the first page.
     */
    private void initView(List<GetCustomRepairdeListResponse.DataBean.ListBean> list) {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.lay_rv, null);
        mDropDownMenu.setDropDownMenu(contentView);

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Inflated against the list's parent to get layout params but not attached, because the
        // adapter places it as its empty view.
        notDataView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> refresh());
        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> refresh());

        initAdapter(list);
        initRefreshLayout();
        // Flips isFirst from true to false, so later resumes refresh.
        isFirst = !isFirst;
    }

    private void initAdapter(List<GetCustomRepairdeListResponse.DataBean.ListBean> list) {
        mAdapter = new RVAdapter();
        // The adapter calls this when the list scrolls to its end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        });
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //取得报修order guid;
                GetCustomRepairdeListResponse.DataBean.ListBean data = mAdapter.getItem(position);
                // The detail page receives the order guid, the user id and the token as query
                // parameters.
                jumpToWebViewActivity("http://app.example/app/service/#/estate/wuye/order_detail?guid=" + data.getGuid() +
                        "&userId=" + AccountHelper.getUserId() +
                        "&token=" + AccountHelper.getToken());
            }
        });

        // Handles an empty first page the same way as refresh does, except that mError is left
        // unchanged.
        if (null == list || list.size() == 0) {
            mAdapter.setNewData(null);
            if (mNoData) {
                mAdapter.setEmptyView(notDataView);
                mNoData = false;
            }
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        setData(true, list);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because initData has not built the list yet; after that,
        // each return to the fragment reloads page one.
        if (!isFirst) {
            refresh();
        }
    }

    //Rv刷新数据
    private void refresh() {
        // Unlike the overlay retry, this keeps the current filters. It restarts at page 1 and
        // cancels any pending load-more so that it cannot append to the fresh list.
        mSwipeRefreshLayout.setRefreshing(true);
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getRepairedList(AccountHelper.getUserId(), mStartTime, mEndTime, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if(response.getCode() == 1){
                                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                if(null == response.getData() || response.getData().getList().size() == 0){
                                    mAdapter.setNewData(null);
                                    if (mNoData) {
                                        mAdapter.setEmptyView(notDataView);
                                        mNoData = false;
                                        mError = true;
                                    }
                                    mAdapter.setEnableLoadMore(true);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                setData(true, response.getData().getList());
                                mAdapter.setEnableLoadMore(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }else{
                                refreshError(new ServerException(response.getMsg()));
                            }
                        },
                        e -> loadError(e)
                );
    }

    /**
     * Advances the page counter on each call, then replaces the rows (refresh) or appends them
     * (load-more). Example: a refresh with 15 rows leaves mNextRequestPage at 2 and calls
     * loadMoreComplete so paging continues. A later load-more returning 6 rows appends them and
     * calls loadMoreEnd(false), which ends paging.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        // A null list counts as zero rows, so it also ends paging.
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
     * Installs the error placeholder unless it is already set and stops the spinner; the rows
     * already in the list are left as they are.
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

    /**
     * Requests page mNextRequestPage with the current filters. A failure code or an exception
     * marks the adapter's load-more as failed instead of touching the page counter.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().getRepairedList(AccountHelper.getUserId(), mStartTime, mEndTime, category, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if(response.getCode() == 1){
                                setData(false, response.getData() == null ? null : response.getData().getList());
                            }else{
                                loadMoreError(new ServerException(response.getMsg()));
                            }
                        },
                        e -> loadMoreError(e)
                );
    }

    private void loadMoreError(Throwable e) {
        mAdapter.loadMoreFail();
    }

    /**
     * Handles transport errors on first-page requests: it logs the message when there is one and
     * switches the overlay layout to its network-error state, which retries when tapped.
     */
    private void loadError(Throwable e) {
        if (e != null) {
            LogUtils.e(e.getLocalizedMessage());
        }
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Binds each order row to its description, the two customer location names joined together,
     * the creation date and a status label.
     */
    class RVAdapter extends BaseQuickAdapter<GetCustomRepairdeListResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.repaired_list_item_order, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCustomRepairdeListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_title, item.getDescripTion());
            if (null != item.getCustomerInfo()) {
                // Each missing name becomes an empty string, so a null part adds nothing to the
                // joined text.
                helper.setText(R.id.tv_content, ((item.getCustomerInfo().getRidName()) == null ? "" : item.getCustomerInfo().getRidName()) +
                        ((item.getCustomerInfo().getUnitName()) == null ? "" : item.getCustomerInfo().getUnitName()));
            } else {
                helper.setText(R.id.tv_content, "");
            }
            helper.setText(R.id.tv_time, item.getCreateDate());
            TextView tvState = helper.getView(R.id.tv_status);
            // Every status is shown in the same green colour.
            tvState.setTextColor(mContext.getResources().getColor(R.color.assist_green));
            // Codes 0 to 13 each map to a fixed label; for any other code the status text is not
            // set.
            switch (item.getStatus()) {
                case 0://0-已封单
                    helper.setText(R.id.tv_status, "已封单");
                    break;
                case 1://1-已关闭
                    helper.setText(R.id.tv_status, "已关闭");
                    break;
                case 2://2-草稿
                    helper.setText(R.id.tv_status, "草稿");
                    break;
                case 3://3-待客服分配
                    helper.setText(R.id.tv_status, "待客服分配");
                    break;
                case 4://4-待工程分配
                    helper.setText(R.id.tv_status, "待工程分配");
                    break;
                case 5://5-派单
                    helper.setText(R.id.tv_status, "派单");
                    break;
                case 6://6-抢单
                    helper.setText(R.id.tv_status, "抢单");
                    break;
                case 7://7-分单
                    helper.setText(R.id.tv_status, "分单");
                    break;
                case 8://8-处理中
                    helper.setText(R.id.tv_status, "处理中");
                    break;
                case 9://9-待客户确认
                    helper.setText(R.id.tv_status, "待客户确认");
                    break;
                case 10://10-待客户封单
                    helper.setText(R.id.tv_status, "待客户封单");
                    break;
                case 11://11-待物料填写
                    helper.setText(R.id.tv_status, "待物料填写");
                    break;
                case 12://12-待费用确认
                    helper.setText(R.id.tv_status, "待费用确认");
                    break;
                case 13://13-待维修确认
                    helper.setText(R.id.tv_status, "待维修确认");
                    break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so search events arrive for the fragment's whole
        // lifetime, even while its view is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchBeanEvent event) {
        // Events are matched by tag, and only those tagged with this class's name apply here. The
        // new times are stored and take effect with the next request, such as the following
        // onResume or pull-to-refresh.
        if (event.getTag().equals(CustomRepairedFragment.class.getName())) {
            LogUtils.e("onMessageEvent", event.toString());
            mStartTime = event.getStartTime();
            mEndTime = event.getEndTime();
        }
    }

}
