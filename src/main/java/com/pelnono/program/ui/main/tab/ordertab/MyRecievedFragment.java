/*
 * Shows a paged, filterable list of received orders inside a drop-down menu, with a four-tab
 * header grid above it that picks the order type sent to the server. refresh starts page one and
 * replaces the list, and loadMore appends the next page when the adapter asks for it; both build
 * the same query from getParams and report results through setData or their error handlers. Filter
 * state (type, keyword, start and end time, page number) lives in fields that EventBus handlers
 * and header clicks change before calling refresh. The mError and mNoData flags decide when the
 * error or empty view is swapped in.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.FindAllReceiveResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.main.tab.TabOrderFragment;
import com.pelnono.program.ui.main.tab.ordertab.bean.RefreshEvent;
import com.pelnono.program.ui.main.tab.ordertab.bean.SearchBeanEvent;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.TypeFlagView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRecievedFragment extends BaseFragment {

    /**
     * Serves both as the page size sent to the server and as the threshold in setData: a page
     * shorter than this marks the list as fully loaded.
     */
    private static final int PAGE_SIZE = 15;
    private final String mClassName = getClass().getName();
    DropDownMenu mDropDownMenu;
    ImageView mQueryLatest;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewHeader;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;
    private HeaderAdapter mAdapterHeader;
    private View notDataView;
    private View errorView;
    /**
     * mError and mNoData alternate, so each empty view is installed only when switching away from
     * the other one rather than on every empty or failed response.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    /**
     * Starts at 1, is reset to 1 by refresh and is advanced by setData after every successful
     * page, including an empty one.
     */
    private int mNextRequestPage = 1;
    /**
     * Holds the key of the selected header tab (1, 2, 3 or 0) and is sent as the "type" query
     * parameter.
     */
    private int type = 1;
    private List<HeaderBean> headerList;
    private Subscription mRefreshSubscription;
    private Subscription mLoadMoreSubscription;

    /**
     * 开始时间
     */
    private String mStartTime;
    /**
     * 结束时间
     */
    private String mEndTime;
    /**
     * 关键字
     */
    private String keyword;
    private Context context;
    /**
     * Starts at -1, so the first tap on any tab, even the preselected first one, still triggers a
     * reload.
     */
    private int currentPosition = -1;

    @Override
    public void onAttach(Context context) {
        // The context is stored before calling super so that initWidget can use it to inflate
        // layouts and build layout managers.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_drop_down_menu_recieved;
    }

    @Override
    protected void initWidget(View root) {
        // The inflated layout holds the header grid, the swipe layout and the order list, and it
        // is handed to the drop-down menu as its content.
        View rvLayout = View.inflate(context, R.layout.lay_rv_header, null);
        mDropDownMenu.setDropDownMenu(rvLayout);
        initHeader(rvLayout);
        mRecyclerView = (RecyclerView) rvLayout
                .findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rvLayout
                .findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A flag of "1" opens the native detail screen with the guid parsed as a long; any
                // other flag opens a web page that receives the guid, user id and token.
                if ("1".equals(mAdapter.getItem(position).getFlag())) {
                    // Passes this fragment's class name, which is the same value the RefreshEvent
                    // handler compares against.
                    OrderDetailActivity.show(context, Long.parseLong(mAdapter.getItem(position).getGuid())
                            , mClassName);
                } else {
                    jumpToWebViewActivity("https://www.service.example/app/service/#/estate/wuye/order_detail?guid=" + mAdapter.getItem(position).getGuid()
                            + "&userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                }
            }
        });
        mQueryLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(true);
            }
        });
        // The empty and error views are inflated against the list's parent without being attached,
        // because setEmptyView installs them later. Tapping either one runs a full refresh that
        // also clears the filters.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(),
                false);
        notDataView.setOnClickListener(view -> refresh(true));
        errorView = getActivity().getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(),
                false);
        errorView.setOnClickListener(view -> refresh(true));
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh(true));
        // Shows the spinner right away, before the first request from initData runs.
        mSwipeRefreshLayout.setRefreshing(true);

    }

    private void initHeader(View rvLayout) {
        mRecyclerViewHeader = (RecyclerView) rvLayout
                .findViewById(R.id.rv_list_header);
        // Four columns hold the four tabs in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mRecyclerViewHeader.setLayoutManager(gridLayoutManager);
        mAdapterHeader = new HeaderAdapter();
        mAdapterHeader.openLoadAnimation(1);
        mRecyclerViewHeader.setAdapter(mAdapterHeader);
        mAdapterHeader.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already current does nothing, which avoids a redundant
                // request.
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                for (int i = 0; i < headerList.size(); i++) {
                    headerList.get(i).setSelected(false);
                }
                headerList.get(position).setSelected(true);
                type = headerList.get(position).getKey();
                mAdapterHeader.notifyDataSetChanged();
                // Forcing mNoData back to true makes the empty view reappear if the newly chosen
                // tab returns no rows.
                mNoData = true;
                mAdapter.setEnableLoadMore(true);
                // Passes false so that any keyword and date filters stay applied when the tab
                // changes.
                refresh(false);
            }
        });
        headerList = new ArrayList<>();
        // The keys go into the "type" parameter: the first three tabs use 1 to 3, and the last
        // tab, "全部", uses 0. The first tab starts selected to match the initial type value of 1.
        headerList.add(new HeaderBean("待处理", 1, true));
        headerList.add(new HeaderBean("已完成", 2, false));
        headerList.add(new HeaderBean("挂起单", 3, false));
        headerList.add(new HeaderBean("全部", 0, false));
        mAdapterHeader.setNewData(headerList);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh(true);
    }

    /**
     * Page, size, organization and type are always sent, while keyword and dates are added only
     * when non-empty. For example, the first load with no filters sends type=1, pageNo=1 and
     * pageSize=15.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("organId", AccountHelper.getOrganizationId()+"");
        params.put("type", String.valueOf(type));
        params.put("pageNo", String.valueOf(mNextRequestPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(mStartTime)) {
            params.put("startDate", mStartTime);
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            params.put("endDate", mEndTime);
        }
        return params;
    }

    /**
     * When isClean is true, the filters are cleared and a SearchBeanEvent tagged for
     * TabOrderFragment is posted. This fragment's own handler ignores that event because it only
     * accepts its own class name, so the post cannot loop back.
     */
    private void refresh(boolean isClean) {
        if (isClean) {
            mStartTime = null;
            mEndTime = null;
            keyword = null;
            SearchBeanEvent event = new SearchBeanEvent();
            event.setTag(TabOrderFragment.class.getName());
            EventBus.getDefault().post(event);
        }
        mSwipeRefreshLayout.setRefreshing(true);
        mNextRequestPage = 1;
        // A pending load-more is cancelled and load-more is disabled while the refresh runs, so a
        // late page cannot be appended to the new first page.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        mRefreshSubscription = ApiRetrofit.getInstance().findAllReceive(getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A missing body and an empty list are handled alike: the list is cleared
                        // and the empty view is shown if the flags allow it.
                        if (response.getData() == null || response.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                            }
                            mError = true;
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        // Passing true replaces the adapter's data, and setData advances the page
                        // to 2 for the next loadMore.
                        setData(true, response.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A response whose code is not 1 is routed to the same handler as a
                        // network failure, carrying the server's message.
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, this::refreshError);
    }

    /**
     * Handles both refresh and load-more pages, and a null list counts as size 0. For example, a
     * load-more that returns 15 rows calls loadMoreComplete, while one that returns 7 rows or null
     * calls loadMoreEnd, because the page is shorter than PAGE_SIZE.
     */
    private void setData(boolean isRefresh, List<FindAllReceiveResponse.DataBean.ListBean> data) {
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
            // isRefresh is passed through, so an end reached on the first page is reported
            // differently from one reached after appending.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void refreshError(Throwable e) {
        // The error view is installed only when the previous state was not already an error, and
        // mNoData is re-armed so a later empty result can swap the empty view back in.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // Uses whatever page number setData last left in mNextRequestPage, together with the
        // current type and filters.
        mLoadMoreSubscription = ApiRetrofit.getInstance().findAllReceive(getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                     if (response.getCode() == 1) {
                        // A null body is passed on as null, and setData treats it as an empty
                        // final page.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                     } else {
                        loadMoreError(new ServerException(response.getMsg()));
                     }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable e) {
        // Errors during paging only mark the load-more footer as failed, and the rows already
        // shown stay in place.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and unregistration in onDestroy, so events are received
        // for the fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both requests are unsubscribed so their callbacks do not touch the adapter or views
        // after destruction.
        if (mRefreshSubscription != null) {
            mRefreshSubscription.unsubscribe();
        }
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchBeanEvent event) {
        // Only events tagged with this class's name are handled. An "only refresh" event clears
        // the filters, while any other event applies the given keyword and dates and then reloads
        // without clearing them.
        if (event.getTag().equals(MyRecievedFragment.class.getName())) {
            if (event.isOnlyRefresh()) {
                refresh(true);
            } else {
                mStartTime = event.getStartTime();
                mEndTime = event.getEndTime();
                keyword = event.getKeyword();
                refresh(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // A reload runs only when the event names this fragment's class, the same name passed to
        // the detail screen.
        if (event.getFromClass().equals(mClassName)) {
            refresh(true);
        }
    }

    class RVAdapter extends BaseQuickAdapter<FindAllReceiveResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_order_my_allocating_order_fragment, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindAllReceiveResponse.DataBean.ListBean item) {

            TypeFlagView typeFlagView = helper.getView(R.id.tv_category);
            // Flags "1" and "2" map to the inner and customer styles, and any other value falls
            // back to the "other" style.
            switch (item.getFlag()) {
                case "1":
                    typeFlagView.setup(TypeFlagView.STATE_INNER, StringUtils.myStringIsEmpty(item.getFlagStr()));
                    break;
                case "2":
                    typeFlagView.setup(TypeFlagView.STATE_CUSTOMER, StringUtils.myStringIsEmpty(item.getFlagStr()));
                    break;
                default:
                    typeFlagView.setup(TypeFlagView.STATE_OTHER,  StringUtils.myStringIsEmpty(item.getFlagStr()));
                    break;
            }
            helper.setText(R.id.type, StringUtils.myStringIsEmpty(item.getTypeStr()));
            helper.setText(R.id.publisher, StringUtils.myStringIsEmpty(item.getCreateUser()));
            helper.setText(R.id.tv_title, StringUtils.myStringIsEmpty(item.getDetail()));
            helper.setText(R.id.tv_date, StringUtils.myStringIsEmpty(item.getCreateDate()));
            helper.setText(R.id.stateView, StringUtils.myStringIsEmpty(item.getStatusStr()));
        }

    }

    class HeaderBean {

        String name;
        int key;
        boolean selected;

        public HeaderBean(String name, int key, boolean selected) {
            this.name = name;
            this.key = key;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }


    /**
     * Renders the header tabs. The selected tab gets the selected background with white text, and
     * the others get the plain background with black text.
     */
    class HeaderAdapter extends BaseQuickAdapter<HeaderBean, BaseViewHolder> {

        public HeaderAdapter() {
            super(R.layout.item_order_recieved_header, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeaderBean item) {

            TextView view = helper.getView(R.id.type);
            view.setText(item.getName());
            if(item.isSelected()){
                view.setBackground(getResources().getDrawable(R.drawable.ic_bg_hearder_rt_selected));
                view.setTextColor(Color.WHITE);
            }else{
                view.setBackground(getResources().getDrawable(R.drawable.ic_bg_hearder_rt));
                view.setTextColor(Color.BLACK);
            }
        }

    }
}
