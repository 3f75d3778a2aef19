package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ManageSupplierListResponse;
import com.pelnono.program.model.response.TabsResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusinessManagementActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, BusinessManagementActivity.class);
        context.startActivity(intent);
    }

    DropDownMenu mDropDownMenu;

    private RVAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Adapter positions of the checked rows, with no fixed order. They index the adapter's current
     * data, so every reload clears them; otherwise old positions would point at different rows.
     */
    public ArrayList<Integer> positions = new ArrayList<>();

    /**
     * The two drop-down tab titles, in the same order as `popupViews`. Index 0 is the status
     * filter and index 1 is the category filter.
     */
    private String[] headers = {"全部商家", "业务类型"};
    private ListDropDownAdapter statusAdapter;
    private List<View> popupViews = new ArrayList<>();

    /**
     * Row `i` of the status list maps to server status `i - 1`, and row 0 means no status filter.
     */
    private String[] statusArray = {"全部商家", "基础供应商", "中级供应商", "高级供应商", "金牌供应商"};

    private FilterCategoryLeftAdapter leftCategoryAdapter;
    private FilterCategoryRightAdapter rightCategoryAdapter;

    /**
     * The last category choices. They outlive each tab reload, so the picker keeps showing them.
     */
    private TabsResponse.DataBean.TabBean leftSelectedEntity;
    private TabsResponse.DataBean.TabBean.SubclassBean rightSelectedEntity;

    /**
     * The current filters, sent with every list request. Null means the filter is not applied.
     */
    private String status;
    private String typeId;

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "商家管理", this);

        // Builds the status pop-up list. The lambda passed to `ListDropDownAdapter` shows each
        // entry as its own string.
        final ListView statusListView = new ListView(this);
        statusListView.setDividerHeight(0);
        statusAdapter = new ListDropDownAdapter(this, Arrays.asList(statusArray), e -> (String) e);
        statusListView.setAdapter(statusAdapter);

        //caegory
        final View filterCategoryView = getLayoutInflater().inflate(R.layout.filter_category_layout, null);

        //init popUpView
        popupViews.add(statusListView);
        popupViews.add(filterCategoryView);

        //add item click event
        statusListView.setOnItemClickListener((parent, view, position, id) -> {
            statusAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[0] : statusArray[position]);
            mDropDownMenu.closeMenu();
            // For example, tapping row 2 sends status "1" and shows that row's label on the tab.
            // Row 0 clears the filter and restores the tab's header title.
            status = position == 0 ? null : String.valueOf(position - 1);
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        View v = getLayoutInflater().inflate(R.layout.lay_rv, null);
        // The menu takes the headers, one pop-up per header, and the list layout shown under the
        // tabs.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, v);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefreshLayout();
        // Shows the spinner right away, because `refresh()` hides it only when its request
        // finishes.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();

        // init categoryView
        ApiRetrofit.getInstance().getTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success, the two category groups from the response are joined into one
                    // left-hand list and stored back on the response. Both click handlers below
                    // read from that stored list.
                    if (response.getCode() == 1) {
                        final List<TabsResponse.DataBean.TabBean> discountList = new ArrayList<>();
                        discountList.addAll(response.getData().getPmc());
                        discountList.addAll(response.getData().getIcc());
                        TabsResponse.DataBean.TabBean defaultTabBean = new TabsResponse.DataBean.TabBean();
                        defaultTabBean.setName("全部");
                        defaultTabBean.setSubclass(new ArrayList<>());
                        // Puts a synthetic entry with no subclasses at index 0, so the first left
                        // row means all categories.
                        discountList.add(0, defaultTabBean);
                        response.getData().setList(discountList);

                        final ListView leftListView = ButterKnife.findById(filterCategoryView, R.id.lv_left);
                        final ListView rightListView = ButterKnife.findById(filterCategoryView, R.id.lv_right);

                        leftCategoryAdapter = new FilterCategoryLeftAdapter(this, response.getData().getList());
                        leftListView.setAdapter(leftCategoryAdapter);
                        // Keeps an earlier choice if there is one; otherwise the first entry, the
                        // synthetic one, starts selected.
                        if (leftSelectedEntity == null) {
                            leftSelectedEntity = response.getData().getList().get(0);
                        }
                        leftCategoryAdapter.setSelectedEntity(leftSelectedEntity);
                        leftListView.setOnItemClickListener((parent, view, position, id) -> {
                            leftSelectedEntity = response.getData().getList().get(position);
                            leftCategoryAdapter.setSelectedEntity(leftSelectedEntity);
                            // Each left click builds a new right-hand adapter over that entry's
                            // subclasses. It carries over the old right-hand selection so the
                            // adapter can mark it.
                            rightCategoryAdapter = new FilterCategoryRightAdapter(this, leftSelectedEntity.getSubclass());
                            rightListView.setAdapter(rightCategoryAdapter);
                            rightCategoryAdapter.setSelectedEntity(rightSelectedEntity);
                            // A left entry whose guid is 0 applies at once: it clears the category
                            // filter and reloads. Any other left entry only opens its subclasses
                            // and waits for a right-hand choice.
                            if (leftSelectedEntity.getGuid() == 0) {
                                // category
                                typeId = null;
                                mDropDownMenu.setTabText(headers[1]);
                                mDropDownMenu.closeMenu();
                                mSwipeRefreshLayout.setRefreshing(true);
                                refresh();
                            }
                        });
                        // Fills the right-hand list once for the first selection, before any left
                        // click.
                        rightCategoryAdapter = new FilterCategoryRightAdapter(this, leftSelectedEntity.getSubclass());
                        rightListView.setAdapter(rightCategoryAdapter);
                        rightCategoryAdapter.setSelectedEntity(rightSelectedEntity);
                        rightListView.setOnItemClickListener((parent, view, position, id) -> {
                            // Reads the subclass from the left entry that is selected now, because
                            // the right-hand list always shows that entry's subclasses.
                            rightSelectedEntity = leftSelectedEntity.getSubclass().get(position);
                            rightCategoryAdapter.setSelectedEntity(rightSelectedEntity);
                            // A subclass guid of 0 clears the filter. Guid 12, for example, sends
                            // typeId "12".
                            typeId = rightSelectedEntity.getGuid() == 0 ? null : String.valueOf(rightSelectedEntity.getGuid());
                            mDropDownMenu.setTabText(rightSelectedEntity.getName());
                            mDropDownMenu.closeMenu();
                            mSwipeRefreshLayout.setRefreshing(true);
                            refresh();
                        });
                    } else {
                        // A non-success code shows the server message and builds no category
                        // lists.
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, (e) -> loadError(e));
    }

    private void loadError(Throwable e) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    private void initAdapter() {
        // When a row tap makes every row checked, the callback ticks the select-all checkbox;
        // otherwise it unticks it.
        mAdapter = new RVAdapter(isChecked -> mSelectAll.setChecked(isChecked));
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ManageSupplierListResponse.DataBean.ListBean bean = (ManageSupplierListResponse.DataBean.ListBean) adapter.getItem(position);
                // Opens a web page for the tapped supplier. The page address carries the signed-in
                // user's id and token plus the row's `optUserId`.
                jumpToWebViewActivity("https://www.app-host.example/app/service/#/supply_app/my_card?userId=" + AccountHelper.getUserId() + "&token="
                        + AccountHelper.getToken() + "&guid=" + bean.getOptUserId());
            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * The page number that the next load-more request will ask for. Page size is 15 rows.
     */
    private int mNextRequestPage = 1;
    private static final int PAGE_SIZE = 15;
    private Subscription mLoadMoreSubscription;

    private void refresh() {
        // Cancels a page request still in flight, so an old page can't be appended after the list
        // has been reset.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mNextRequestPage = 1;
        // Load-more stays off while page 1 is loading, so the two requests can't overlap.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance()
                .manageSupplierList(AccountHelper.getOrganizationId(), status, typeId, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // A successful reload gives new row positions, so the selection and the
                        // select-all tick are reset.
                        positions.clear();
                        mSelectAll.setChecked(false);
                        // An empty page and a missing data block both count as no data. The page
                        // counter then stays at 1, since only `setData` moves it.
                        boolean hasData = response.getData() != null && response.getData().getList().size() != 0;
                        if (hasData) {
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Clears the rows so the adapter shows its empty state, and hides the
                            // spinner.
                            mAdapter.setNewData(null);
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, (e) -> refreshError(e));
    }

    private void refreshError(Throwable e) {
        // Shows the server's message for a non-success code and a generic network message for
        // other errors. It then empties the list as a failed reload would.
        UIUtils.showToast(e instanceof ServerException ? e.getMessage() : "网络异常");
        positions.clear();
        mSelectAll.setChecked(false);
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Takes in one page and moves the page counter. For example, a first page of 15 rows sets the
     * counter to 2 and leaves load-more open. A first page of 8 rows ends loading, and the `true`
     * flag hides the no-more-data footer.
     */
    private void setData(boolean isRefresh, List list) {
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            // An empty later page adds nothing but still ends loading, since 0 is less than
            // `PAGE_SIZE`.
            if (size > 0) {
                mAdapter.addData(list);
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
        // The subscription is kept so that `refresh()` can cancel it. It asks for whatever page
        // `setData` set up last.
        mLoadMoreSubscription = ApiRetrofit.getInstance()
                .manageSupplierList(AccountHelper.getOrganizationId(), status, typeId, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        setData(false, response.getData().getList());
                    } else {
                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, (e) -> loadMoreError(e));
    }

    private void loadMoreError(Throwable e) {
        // Lets the adapter show its retry footer; the page counter doesn't move, so a retry asks
        // for the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * Joins the `organId` of each checked row with commas. For example, positions [0, 2] with ids
     * 7 and 9 give "7,9". A position that no longer has an item is skipped, and no checked rows
     * give "".
     */
    public String getIds() {
        StringBuilder sb = new StringBuilder();
        for (Integer index : positions) {
            ManageSupplierListResponse.DataBean.ListBean item = mAdapter.getItem(index);
            if (item != null) {
                sb.append(item.getOrganId());
                sb.append(",");
            }
        }
        // Removes the trailing comma added after the last id.
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return "";
    }

    /**
     * Draws the rows and tracks per-row checking, reporting back whether every row is checked.
     */
    class RVAdapter extends BaseQuickAdapter<ManageSupplierListResponse.DataBean.ListBean, BaseViewHolder> {

        private OnUpdateClickListener listener;

        public RVAdapter(OnUpdateClickListener l) {
            // Starts with no data; rows arrive later through `setNewData` and `addData`.
            super(R.layout.list_item_business, null);
            this.listener = l;
        }

        @Override
        protected void convert(BaseViewHolder helper, ManageSupplierListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_title, item.getOrganName());
            // An empty years value is shown as the fallback text instead of a blank.
            helper.setText(R.id.tv_year, TextUtils.isEmpty(item.getYears()) ? "0年" : item.getYears());
            helper.setText(R.id.tv_location, item.getOrganAddress());
            // VIP types 1 to 4 get the four level labels; any other value gets the last fallback
            // label.
            switch (item.getVipType()) {
                case 1:
                    helper.setText(R.id.tv_level, "基础");
                    break;
                case 2:
                    helper.setText(R.id.tv_level, "中级");
                    break;
                case 3:
                    helper.setText(R.id.tv_level, "高级");
                    break;
                case 4:
                    helper.setText(R.id.tv_level, "金牌");
                    break;
                default:
                    helper.setText(R.id.tv_level, "无");
                    break;
            }
            helper.setOnClickListener(R.id.rl_select, v -> {
                // Reads the position when the tap happens, not when the row is bound, because
                // recycled holders move between positions.
                Integer index = helper.getAdapterPosition();
                if (positions.contains(index)) {
                    // `index` is an `Integer`, so `remove` takes this value out of the list rather
                    // than the element at that position.
                    positions.remove(index);
                    // After the toggle, the select-all box is ticked only if the checked count
                    // equals the row count.
                    if (positions.size() == getData().size()) {
                        listener.onSelectGroupClick(true);
                    } else {
                        listener.onSelectGroupClick(false);
                    }
                } else {
                    positions.add(index);
                    if (positions.size() == getData().size()) {
                        listener.onSelectGroupClick(true);
                    } else {
                        listener.onSelectGroupClick(false);
                    }
                }
                // Redraws every row so each checkbox matches `positions` again.
                notifyDataSetChanged();
            });
            CheckBox checkBox = helper.getView(R.id.select_cb);
            // A disabled checkbox is always shown unchecked.
            if (checkBox.isEnabled() && positions != null) {
                checkBox.setChecked(positions.contains(helper.getAdapterPosition()));
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    public interface OnUpdateClickListener {
        void onSelectGroupClick(boolean checked);
    }

    CheckBox mSelectAll;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_select_all:
                // Reads the box's state before flipping it. An unchecked box selects every loaded
                // row, 0 to size - 1; a checked one clears the selection.
                if (!mSelectAll.isChecked()) {
                    positions.clear();
                    for (Integer i = 0; i < mAdapter.getData().size(); i++) {
                        positions.add(i);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    positions.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // The box is flipped by hand, because the tap lands on the surrounding row view
                // rather than on the checkbox.
                mSelectAll.setChecked(!mSelectAll.isChecked());
                break;
            case R.id.btn_delete:
                // With nothing selected, it shows a toast and sends no request.
                if (positions.size() == 0) {
                    showToast("请选择商家", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                showProgressDialog();
                // Sends all checked organization ids in one request.
                ApiRetrofit.getInstance().delManageSupplier(getIds())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                showToast("删除成功", R.drawable.mn_icon_dialog_ok);
                                // The selection is cleared before the reload, because the deleted
                                // rows change the positions.
                                positions.clear();
                                mSelectAll.setChecked(false);
                                mAdapter.notifyDataSetChanged();
                                refresh();
                            } else {
                                dismissProgressDialog();
                                showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                            }
                        }, this::applyError);
                break;
        }
    }

    private void applyError(Throwable e) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    @Override
    protected int getContentLayoutId() {
        // The layout that contains the drop-down menu, the select-all row and the delete button.
        return R.layout.activity_business_management;
    }
}
