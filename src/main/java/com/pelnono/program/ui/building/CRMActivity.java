/*
 * Shows a paged list of tenant records under a three-tab drop-down menu whose tabs filter by
 * building and unit, by category, and by status. initWidget builds the three popup views, fills
 * the first two from two server requests and wires up the list. Every filter click stores its
 * choice in ridId, unitId, typeId or status, closes the menu and calls refresh. refresh reloads
 * page 1 with those four values, while loadMore asks for mNextRequestPage, which setData advances
 * after each page it applies. The mError and mNoData flags decide when the error or empty view is
 * swapped into the adapter.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetCustomerListResponse;
import com.pelnono.program.model.response.GetUnitListResponse;
import com.pelnono.program.model.response.TabsResponse;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StateView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles its own top-bar clicks in onClick, because initWidget passes this activity to the top
 * bar as its listener.
 */
public class CRMActivity extends BaseTitleActivity implements View.OnClickListener {

    private ListDropDownAdapter statusAdapter;

    /**
     * Filled by CRMActivity$$ViewBinder from R.id.dropDownMenu, which is why it is not private.
     */
    DropDownMenu mDropDownMenu;
    /**
     * Tab titles in tab order; a tab's title is restored from here when its filter is set back to
     * its first, all-covering choice.
     */
    private String[] headers = {"单元","分类", "状态"};
    /**
     * Popups are added in the same order as headers, so each tab opens its own popup.
     */
    private List<View> popupViews = new ArrayList<>();
    private String[] statusArray = {"全部", "装修中", "使用中", "欠费"};
    // The status codes of statusArray's words, as the rows' StateView badges read them.
    private String[] statusCodes = {null, "2", "1", "3"};

    //列表
    private static final int PAGE_SIZE = 15;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * Page number the next getCustomerList call asks for; refresh resets it to 1, and setData adds
     * one after each page it applies, so after the first page it is 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Only the load-more request is kept, so that refresh can unsubscribe it.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * One-shot flags: the error and empty views are installed only while the matching flag is
     * true. Every filter change sets both back to true so the view is shown again for the new
     * query, and installing one view sets the other's flag back to true.
     */
    private boolean mError = true;//刷新错误了
    private boolean mNoData = true;//没有数据

    private FilterLeftAdapter leftAdapter;
    private FilterRightAdapter rightAdapter;

    /**
     * Current left and right choice in the first popup; they decide which unit list the right
     * column shows and which rows are highlighted.
     */
    private GetUnitListResponse.DataBean leftSelectedCategoryEntity;
    private GetUnitListResponse.DataBean.BuildingUnitListBean rightSelectedCategoryEntity;

    private FilterCategoryLeftAdapter leftCategoryAdapter;
    private FilterCategoryRightAdapter rightCategoryAdapter;

    /**
     * Current left and right choice in the category popup, used the same way as the two fields
     * above.
     */
    private TabsResponse.DataBean.TabBean leftSelectedEntity;
    private TabsResponse.DataBean.TabBean.SubclassBean rightSelectedEntity;

    /**
     * The four filter arguments of every getCustomerList call; they start null and each popup
     * writes only its own ones.
     */
    private String ridId;
    private String unitId;
    private String typeId;
    private String status;


    /**
     * No extras are passed, so every filter field starts null.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CRMActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Back icon on the left, empty right text, and this activity as click listener, which
        // onClick dispatches by view id.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "租户管理", this);
        View relationView = getLayoutInflater().inflate(R.layout.filter_layout, null);
        View categoryView = getLayoutInflater().inflate(R.layout.filter_category_layout, null);
        // The status popup is a plain ListView built in code, while the other two popups come from
        // layouts with lv_left and lv_right columns.
        ListView statusView = new ListView(this);
        statusView.setDividerHeight(0);
        // item -> item uses each status word as its own label.
        statusAdapter = new ListDropDownAdapter<>(this, Arrays.asList(statusArray), item -> item);
        statusView.setAdapter(statusAdapter);

        //init popupViews
        popupViews.add(relationView);
        popupViews.add(categoryView);
        popupViews.add(statusView);

        //add item click event
        statusView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                statusAdapter.setCheckItem(position);
                // Position 0 puts the tab title back to headers[2] and sends a null status.
                // Position 1, for example, shows statusArray[1] and sends "2", the code that
                // convert() draws as STATE_DECORATED.
                mDropDownMenu.setTabText(position == 0 ? headers[2] : statusArray[position]);
                mDropDownMenu.closeMenu();
                status = statusCodes[position];
                mSwipeRefreshLayout.setRefreshing(true);
                mError = true;
                mNoData = true;
                refresh();
            }
        });
        //init dropdownview
        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView's parent for its layout params but not attached; it
        // appears only once installed as the adapter's empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty or error view retries with the current filters without resetting the
        // flags, so a repeated failure keeps the view already shown.
        notDataView.setOnClickListener((View v) -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener((View v) -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        initAdapter();
        initRefreshLayout();
        // The spinner stays on until a refresh result or error turns it off; the first refresh
        // comes from onResume.
        mSwipeRefreshLayout.setRefreshing(true);

        // relation view
        ApiRetrofit.getInstance().getUnitList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        ListView leftListView = ButterKnife.findById(relationView, R.id.lv_left);
                        ListView rightListView = ButterKnife.findById(relationView, R.id.lv_right);
                        GetUnitListResponse.DataBean all = new GetUnitListResponse.DataBean();
                        all.setGuid("");
                        all.setRidName("全部");
                        response.getData().add(0, all);
                        all.setBuildingUnitList(new ArrayList<>());
                        leftAdapter = new FilterLeftAdapter(this, response.getData());
                        leftListView.setAdapter(leftAdapter);
                        // Keeps an earlier choice if one exists; otherwise it starts on the
                        // prepended entry at index 0.
                        if (leftSelectedCategoryEntity == null) {
                            leftSelectedCategoryEntity = response.getData().get(0);
                        }
                        leftAdapter.setSelectedEntity(leftSelectedCategoryEntity);
                        // Picking a left entry sets ridId to its guid and clears unitId, then
                        // shows that entry's units on the right. The reload waits for a unit
                        // click, except for the 全部 entry, which reloads at once.
                        leftListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                            leftSelectedCategoryEntity = response.getData().get(position);
                            leftAdapter.setSelectedEntity(leftSelectedCategoryEntity);
                            ridId = leftSelectedCategoryEntity.getGuid();
                            unitId = null;
                            // Prepends a unit named ridName + 全部 with guid "0" only once, because
                            // the check on the first unit's name stops a second insert when the
                            // same entry is clicked again. For ridName "A" the first unit becomes
                            // "A全部". The prepended 全部 entry has an empty list, so it never gets
                            // one.
                            if (leftSelectedCategoryEntity.getBuildingUnitList().size() > 0 && !leftSelectedCategoryEntity.getBuildingUnitList().get(0).getUnitName().equals(leftSelectedCategoryEntity.getRidName() + "全部")) {
                                GetUnitListResponse.DataBean.BuildingUnitListBean buildingUnitListBean = new GetUnitListResponse.DataBean.BuildingUnitListBean();
                                buildingUnitListBean.setGuid("0");
                                buildingUnitListBean.setUnitName(leftSelectedCategoryEntity.getRidName() + "全部");
                                leftSelectedCategoryEntity.getBuildingUnitList().add(0, buildingUnitListBean);
                            }
                            rightAdapter = new FilterRightAdapter(this, leftSelectedCategoryEntity.getBuildingUnitList());
                            rightListView.setAdapter(rightAdapter);
                            rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);

                            // For the 全部 entry, the tab title is restored, the left selection is
                            // dropped and the list reloads without waiting for a unit click.
                            if (leftSelectedCategoryEntity.getRidName().equals("全部")) {
                                rightAdapter = new FilterRightAdapter(this, leftSelectedCategoryEntity.getBuildingUnitList());
                                rightListView.setAdapter(rightAdapter);
                                mDropDownMenu.setTabText(headers[0]);
                                leftSelectedCategoryEntity = null;
                                unitId = null;
                                mDropDownMenu.closeMenu();
                                mSwipeRefreshLayout.setRefreshing(true);
                                mError = true;
                                mNoData = true;
                                refresh();
                            }
                        });

                        // The right column starts with the units of the initially selected left
                        // entry.
                        rightAdapter = new FilterRightAdapter(this, leftSelectedCategoryEntity.getBuildingUnitList());
                        rightListView.setAdapter(rightAdapter);
                        rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);
                        rightListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                            rightSelectedCategoryEntity = leftSelectedCategoryEntity.getBuildingUnitList().get(position);
                            rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);
                            // The added unit's guid "0" becomes a null unitId, so only ridId
                            // filters; any other guid filters by that unit.
                            unitId = "0".equals(rightSelectedCategoryEntity.getGuid()) ? null : rightSelectedCategoryEntity.getGuid();
                            mDropDownMenu.setTabText(rightSelectedCategoryEntity.getUnitName());
                            mDropDownMenu.closeMenu();
                            mSwipeRefreshLayout.setRefreshing(true);
                            mError = true;
                            mNoData = true;
                            refresh();
                        });
                    } else {
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, this::loadError);

        //category view
        ApiRetrofit.getInstance().getTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The pmc and icc tabs are merged in that order behind a prepended 全部 tab with
                    // no subclasses. The merged list is stored back on the response so the click
                    // handlers below index the same list by position.
                    if (response.getCode() == 1) {

                        List<TabsResponse.DataBean.TabBean> list = new ArrayList<>();
                        list.addAll(response.getData().getPmc());
                        list.addAll(response.getData().getIcc());
                        TabsResponse.DataBean.TabBean all = new TabsResponse.DataBean.TabBean();
                        all.setName("全部");
                        all.setSubclass(new ArrayList<TabsResponse.DataBean.TabBean.SubclassBean>());
                        list.add(0, all);
                        response.getData().setList(list);

                        ListView leftListView = ButterKnife.findById(categoryView, R.id.lv_left);
                        ListView rightListView = ButterKnife.findById(categoryView, R.id.lv_right);
                        leftCategoryAdapter = new FilterCategoryLeftAdapter(this, response.getData().getList());
                        leftListView.setAdapter(leftCategoryAdapter);
                        if (leftSelectedEntity == null) {
                            leftSelectedEntity = response.getData().getList().get(0);
                        }
                        leftCategoryAdapter.setSelectedEntity(leftSelectedEntity);
                        // A left click only refills the right column, except for an entry whose
                        // guid is 0, which clears typeId, restores the tab title and reloads right
                        // away.
                        leftListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                            leftSelectedEntity = response.getData().getList().get(position);
                            leftCategoryAdapter.setSelectedEntity(leftSelectedEntity);
                            rightCategoryAdapter = new FilterCategoryRightAdapter(this, leftSelectedEntity.getSubclass());
                            rightListView.setAdapter(rightCategoryAdapter);
                            rightCategoryAdapter.setSelectedEntity(rightSelectedEntity);

                            if (leftSelectedEntity.getGuid() == 0) {
                                typeId = null;
                                mDropDownMenu.setTabText(headers[1]);
                                mDropDownMenu.closeMenu();
                                mSwipeRefreshLayout.setRefreshing(true);
                                mError = true;
                                mNoData = true;
                                refresh();
                            }
                        });

                        rightCategoryAdapter = new FilterCategoryRightAdapter(this, leftSelectedEntity.getSubclass());
                        rightListView.setAdapter(rightCategoryAdapter);
                        rightCategoryAdapter.setSelectedEntity(rightSelectedEntity);
                        rightListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                            rightSelectedEntity = leftSelectedEntity.getSubclass().get(position);
                            rightCategoryAdapter.setSelectedEntity(rightSelectedEntity);
                            // A subclass guid of 0 is sent as a null typeId; any other guid is
                            // sent as its decimal string, so guid 12 becomes "12".
                            typeId = rightSelectedEntity.getGuid() == 0 ? null : String.valueOf(rightSelectedEntity.getGuid());
                            mDropDownMenu.setTabText(rightSelectedEntity.getName());
                            mDropDownMenu.closeMenu();
                            mSwipeRefreshLayout.setRefreshing(true);
                            mError = true;
                            mNoData = true;
                            refresh();
                        });
                    } else {
                        // A non-1 code toasts the server's message and leaves this popup unfilled.
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, this::loadError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 with the current filters.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the list end is reached while load-more is enabled.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh keeps the current filters and flags, so it installs an empty or error
        // view only if that view type is not the last one shown.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    private void refresh() {
        // Page numbering restarts, and the pending load-more request is cancelled so its late page
        // cannot be appended to the new first page.
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        ApiRetrofit.getInstance().getCustomerList(ridId, unitId, typeId, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null data object and an empty list both count as no rows.
                        if (null == response.getData() || response.getData().getList().size() == 0) {
                            // Clearing the data here drops rows left over from an earlier
                            // result, even when the empty view is already installed.
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            // Load-more is turned back on in every outcome, since refresh switched
                            // it off at the start.
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // setData replaces the rows, moves mNextRequestPage to 2, and closes
                            // or keeps the load-more footer by page size.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // A non-1 code goes through the same handler as a network error.
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, this::refreshError);
    }

    private void refreshError(Throwable throwable) {
        // Installs the error view only once per filter change or empty view. Later errors keep
        // whatever is shown and just stop the spinner.
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Applies one page, and the page size decides the footer. With PAGE_SIZE 15, a page of 15
     * calls loadMoreComplete so another page can load, while a page of 7 calls loadMoreEnd.
     * mNextRequestPage is advanced even for an empty page.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        // A null list, which loadMore passes when the response has no data, counts as size 0.
        final int size = data == null ? 0 : data.size();
        // A refresh replaces all rows; a later page appends, and an empty later page leaves the
        // rows as they are.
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

    private void loadMore() {
        // Asks for page mNextRequestPage with the current filters; the subscription is kept so
        // refresh can cancel it.
        mLoadMoreSubscription = ApiRetrofit.getInstance().getCustomerList(ridId, unitId, typeId, status, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A null data object is passed on as a null list.
                        setData(false, response.getData() == null ? null : response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // Marks the footer as failed; mNextRequestPage is unchanged, so a retry asks for the same
        // page again.
        mAdapter.loadMoreFail();
    }

    /**
     * Error handler of the two filter-list requests only: it toasts and closes the progress
     * dialog, and the affected popup stays unfilled.
     */
    private void loadError(Throwable throwable) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        // The left button closes the screen and the right text opens HousingActivity.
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

    @Override
    protected int getContentLayoutId() {
        // This layout holds the dropDownMenu view that the binder looks up.
        return R.layout.lay_drop_down_menu;
    }

    /**
     * Renders one tenant row per item; it starts with no data and receives rows through setNewData
     * and addData.
     */
    class RVAdapter extends BaseQuickAdapter<GetCustomerListResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_crm, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCustomerListResponse.DataBean.ListBean item) {
            StateView stateView = helper.getView(R.id.stateView);
            // Status numbers 0 to 5 each pick one StateView state; 1, 2 and 3 are the codes the
            // status popup sends.
            switch (item.getStatus()) {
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
                default:
                    break;
            }
            helper.setText(R.id.tv_company, item.getOrganName());
            helper.setText(R.id.tv_category, item.getIndustry());
            // A missing clientInfo shows 暂无 for both the contact name and the phone.
            helper.setText(R.id.tv_name, "联系：" + (item.getClientInfo() == null ? "暂无" : item.getClientInfo().getName()));
            helper.setText(R.id.tv_phone, (item.getClientInfo() == null ? "暂无" : item.getClientInfo().getAccount()));
            helper.setText(R.id.tv_unit, "单元：" + item.getUnitName());
            // The area value is placed between its label and unit as returned, so 120.5 shows as
            // 面积：120.5平米.
            helper.setText(R.id.tv_area, "面积：" + item.getAreas() + "平米");
        }
    }

}
