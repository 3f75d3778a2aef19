/*
 * Lists building units page by page under a two-tab drop-down filter. The first tab picks a
 * building and then one of its units, and the second tab picks a unit status. The filter values
 * ridId, unitId and status are shared by refresh and loadMore. refresh reloads page 1, and
 * loadMore appends the page held in mNextRequestPage; setData advances that counter after each
 * page. The building list for the first tab is fetched once in initWidget. Filter taps, swipes,
 * taps on the empty and error views, and each onResume all go through refresh. Tapping a row opens
 * BuildingInfoActivity for that unit.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetBuildingUnitListResponse;
import com.pelnono.program.model.response.GetUnitListResponse;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StateView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BuildingManagementActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * A page shorter than this ends loading more; e.g. 9 rows stops it, while 15 rows keeps it on.
     */
    private static final int PAGE_SIZE = 15;

    public static void show(Context context) {
        context.startActivity(new Intent(context, BuildingManagementActivity.class));
    }

    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Tab titles in tab order; the second title is put back on the status tab when its first entry
     * is chosen.
     */
    private String headers[] = { "单元", "所有状态" };
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter statusAdapter;
    private FilterLeftAdapter leftAdapter;
    private FilterRightAdapter rightAdapter;
    private RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;
    private View errorView;
    /**
     * Index 0 means no status filter; index i sends status i-1, so "欠费" at index 4 sends "3".
     */
    private String[] statusArray = { "全部", "空置", "使用中", "装修中", "欠费", "未收楼", "出租中" };
    /**
     * Next page to request: refresh resets it to 1, and setData increments it after each page it
     * handles.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so that refresh can cancel a load-more request still in flight.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * mError and mNoData let the error and empty views be applied once. Every filter change sets
     * both back to true, and applying one view sets the other's flag back to true.
     */
    private boolean mError = true;
    private boolean mNoData = true;
    /**
     * The building and unit chosen in the first tab's two lists; the right list is built from the
     * left selection's unit list.
     */
    private GetUnitListResponse.DataBean leftSelectedCategoryEntity;
    private GetUnitListResponse.DataBean.BuildingUnitListBean rightSelectedCategoryEntity;
    /**
     * Filters sent with every list request; all three start as null, and ridId becomes "" when the
     * synthetic all-buildings entry is picked.
     */
    private String ridId;
    private String unitId;
    private String status;

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "楼宇管理", "房屋信息", this);

        // Built here but filled only when getUnitList answers, with a building list on the left
        // and its units on the right.
        final View filterView = getLayoutInflater().inflate(R.layout.filter_layout, null);

        final ListView statusListView = new ListView(this);
        statusListView.setDividerHeight(0);
        statusAdapter = new ListDropDownAdapter<>(this, Arrays.asList(statusArray), s -> s);
        statusListView.setAdapter(statusAdapter);

        // Added in the same order as headers: the building and unit panel for tab 0, the status
        // list for tab 1.
        popupViews.add(filterView);
        popupViews.add(statusListView);

        //状态下拉点击
        statusListView.setOnItemClickListener((parent, itemView, position, id) -> {
            statusAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : statusArray[position]);
            mDropDownMenu.closeMenu();
            // E.g. tapping position 2 ("使用中") sets status "1", the code that fillUI labels "使用中";
            // position 0 clears the status filter.
            status = position == 0 ? null : String.valueOf(position - 1);
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        final View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent only for layout parameters; refresh installs it as
        // the adapter's empty view when a page comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty view or the error view retries with the current filters, showing the
        // spinner first.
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

        // The spinner started here is stopped by a refresh result, not by the building-list
        // request below.
        mSwipeRefreshLayout.setRefreshing(true);

        // Fetches the buildings and their units once, to fill the first tab's two lists.
        ApiRetrofit.getInstance().getUnitList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<GetUnitListResponse>) response -> {
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        //单元、所有状态下拉点击
                        ListView leftListView = ButterKnife.findById(filterView, R.id.lv_left);
                        ListView rightListView = ButterKnife.findById(filterView, R.id.lv_right);

                        // A synthetic first building, with guid "0" and an empty unit list, stands
                        // for all buildings; its guid becomes an empty ridId when it is picked.
                        GetUnitListResponse.DataBean bean = new GetUnitListResponse.DataBean();
                        bean.setGuid("0");
                        bean.setRidName("全部");
                        response.getData().add(0,bean);

                        bean.setBuildingUnitList(new ArrayList<>());

                        leftAdapter = new FilterLeftAdapter(this, response.getData());
                        leftListView.setAdapter(leftAdapter);
                        // On first load the selection defaults to that synthetic entry, so the
                        // right list starts empty.
                        if (leftSelectedCategoryEntity == null)
                            leftSelectedCategoryEntity = response.getData().get(0);
                        leftAdapter.setSelectedEntity(leftSelectedCategoryEntity);

                        // Picking a building clears unitId and the first tab's text. Nothing is
                        // fetched yet unless the synthetic entry was picked; a real building waits
                        // for a unit to be picked.
                        leftListView.setOnItemClickListener((parent, itemView, position, id) -> {
                            leftSelectedCategoryEntity = response.getData().get(position);
                            leftAdapter.setSelectedEntity(leftSelectedCategoryEntity);
                            ridId = leftSelectedCategoryEntity.getGuid();
                            if (ridId.equals("0")) ridId="";
                            unitId = null;
                            mDropDownMenu.setTabText(headers[0]);
                            // A "<building>全部" unit with guid "0" is put at the head of a
                            // building's units, and the name check on the first unit keeps repeat
                            // taps from adding it again. E.g. building "A" gets "A全部" first. A
                            // building with no units gets no such entry.
                            if (leftSelectedCategoryEntity.getBuildingUnitList().size() > 0
                                    &&
                                    !leftSelectedCategoryEntity.getBuildingUnitList().get(0).getUnitName().equals(leftSelectedCategoryEntity.getRidName() + "全部")) {
                                GetUnitListResponse.DataBean.BuildingUnitListBean item = new GetUnitListResponse.DataBean.BuildingUnitListBean();
                                item.setGuid("0");
                                item.setUnitName(leftSelectedCategoryEntity.getRidName() + "全部");
                                leftSelectedCategoryEntity.getBuildingUnitList().add(0, item );
                            }
                            rightAdapter = new FilterRightAdapter(this, leftSelectedCategoryEntity.getBuildingUnitList());
                            rightListView.setAdapter(rightAdapter);
                            rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);
                            // Only the synthetic all-buildings entry closes the menu and reloads
                            // at once, with ridId "" and unitId null.
                            if (leftSelectedCategoryEntity.getRidName().equals("全部")) {
                                rightAdapter = new FilterRightAdapter(this, leftSelectedCategoryEntity.getBuildingUnitList());
                                rightListView.setAdapter(rightAdapter);
                                leftSelectedCategoryEntity = null;
                                unitId = null;
                                mDropDownMenu.setTabText(headers[0]);
                                mDropDownMenu.closeMenu();
                                mSwipeRefreshLayout.setRefreshing(true);
                                mError = true;
                                mNoData = true;
                                refresh();
                            }
                        });


                        // The right list is first built from the default left selection's units
                        // and is rebuilt on each building tap.
                        rightAdapter = new FilterRightAdapter(this, leftSelectedCategoryEntity.getBuildingUnitList());
                        rightListView.setAdapter(rightAdapter);
                        rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);

                        rightListView.setOnItemClickListener((parent, itemView, position, id) -> {
                            // The position indexes the left selection's unit list, the same list
                            // the right adapter was built from.
                            rightSelectedCategoryEntity = leftSelectedCategoryEntity.getBuildingUnitList().get(position);
                            rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);
                            unitId = rightSelectedCategoryEntity.getGuid() == "0" ? null : rightSelectedCategoryEntity.getGuid();
                            // The first tab then shows the chosen unit's name in place of the
                            // header text.
                            mDropDownMenu.setTabText(rightSelectedCategoryEntity.getUnitName());
                            mDropDownMenu.closeMenu();
                            mSwipeRefreshLayout.setRefreshing(true);
                            mError = true;
                            mNoData = true;
                            refresh();
                        });


                    } else {
                        // A server error code leaves the filter lists without adapters and shows
                        // the server's message.
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> loadError(e));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the list reaches its end while loading more is enabled.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        // Opens the detail screen for the tapped row's guid, which BuildingInfoActivity reads as
        // its unitId.
        mAdapter.setOnItemClickListener((adapter, itemView, position) ->  BuildingInfoActivity.show(this,mAdapter.getItem(position).getGuid()));
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * Restarts from page 1. A load-more still running is cancelled so its page cannot be appended
     * to the new list, and loading more stays off until this response is handled.
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getbuildingUnitList(ridId,unitId,status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<GetBuildingUnitListResponse>) response -> {
                    if (response.getCode() == 1) {
                        // A null data block and an empty list both count as no rows.
                        if (response.getData()==null ||response.getData().getList().size()==0 ) {
                            // The rows are cleared. When mNoData is already false, the empty
                            // view set before stays.
                            mAdapter.setNewData(null);
                            if (mNoData){
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A full page, e.g. 15 rows, replaces the list and moves
                            // mNextRequestPage to 2, so the next loadMore asks for page 2.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // A code other than 1 is handled like a network failure, through the error
                        // view.
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, e -> refreshError(e));
    }

    private void refreshError(Throwable e) {
        // The error view is set at most once until a filter or the empty view resets mError. The
        // spinner always stops.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shared by refresh and loadMore; it increments the page counter even when the page is empty
     * or null. Example: refresh gets 15 rows and calls loadMoreComplete; a later loadMore gets 7
     * rows, appends them, and calls loadMoreEnd(false), so the end-of-list footer shows.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;

        // Null data counts as an empty page.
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
     * Asks for mNextRequestPage with the same filters as refresh; the subscription is kept so
     * refresh can cancel it.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().getbuildingUnitList(ridId,unitId,status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<GetBuildingUnitListResponse>) response -> {
                    if (response.getCode() == 1) {
                        // A null data block passes null to setData, which ends loading more.
                        setData(false,   response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, e -> loadMoreError(e));
    }

    /**
     * Marks the load-more footer as failed; mNextRequestPage is not advanced, so a retry asks for
     * the same page.
     */
    private void loadMoreError(Throwable e) {
        mAdapter.loadMoreFail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                HousingActivity.show(this);
                break;
            default:
                break;
        }
    }

    /**
     * Used only for the building-list request; it leaves the swipe spinner to refresh.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }

    /**
     * Binds each unit row: owner name and account, a status badge, building and unit name, and
     * area.
     */
    class RVAdapter extends BaseQuickAdapter<GetBuildingUnitListResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_building, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetBuildingUnitListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_name, item.getOwnerInfo().getName());
            helper.setText(R.id.tv_phone, item.getOwnerInfo().getAccount());
            StateView stateView = helper.getView(R.id.stateView);
            // Maps the unit status (0-5) to the matching StateView style
            switch (item.getStatus()){
                case 0:
                    stateView.setup(StateView.STATE_VACANCY);
                    break;
                case 1:
                    stateView.setup(StateView.STATE_IN_USE);
                    break;
                case 2:
                    stateView.setup(StateView.STATE_DECORATED);
                    break;
                case 3:
                    stateView.setup(StateView.STATE_ARREARAGE);
                    break;
                case 4:
                    stateView.setup(StateView.STATE_UNCOLLECTED_FLOOR);
                    break;
                case 5:
                    stateView.setup(StateView.STATE_RENT_OUT);
                    break;
            }
            // The building and unit names are joined without a separator.
            helper.setText(R.id.tv_unit, item.getRidName() + item.getUnitName());
            // An empty area shows "暂无" after the "面积：" label.
            helper.setText(R.id.tv_area, "面积：" + (StringUtils.isEmpty(item.getAreas()) ? "暂无" : item.getAreas()));
        }
    }

    @Override
    protected int getContentLayoutId() {
        // This layout holds the dropDownMenu view that the view binder requires.
        return R.layout.lay_drop_down_menu;
    }
}
