/*
 * Shows a filterable, paged list of property relationships for the signed-in user's organization,
 * under a two-tab drop-down menu: a two-level city picker built from area-list requests, and a
 * relationship-type list. Each filter choice stores a field (mStatus, leftId, rightId), turns on
 * the refresh spinner and calls refresh, which reloads page 1 with those fields. loadMore then
 * fetches mNextRequestPage with the same fields and appends the rows. setData advances the page
 * counter and decides whether more pages may exist, while the mError and mNoData flags decide when
 * the empty view must be swapped.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.ListManagePropertyRelResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.property.adapter.FilterCityLeftAdapter;
import com.pelnono.program.ui.property.adapter.FilterCityRightAdapter;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.StateView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：物业审核管理
 *
 */
public class ProRelManageActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Assigned by the generated view binder, so it must stay non-private; the menu holds both
     * filter popups and the list content view.
     */
    DropDownMenu mDropDownMenu;

    private RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TimePickerView pvTime;

    /**
     * Tab titles; their order must match popupViews, where index 0 is the city filter and index 1
     * the relationship list. The handlers also put these back as tab text when a filter is reset
     * to all.
     */
    private String[] headers = {"城市", "隶属关系"};

    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter statusAdapter;
    private FilterCityLeftAdapter leftAdapter;
    private FilterCityRightAdapter rightAdapter;

    /**
     * The tapped position is sent as the status filter, so 1 and 2 go to the server and 0 means no
     * filter.
     */
    private String[] status = {"全部关系", "直属", "托管"};

    private View notDataView;
    private View errorView;

    /**
     * 1-based page to request next; refresh resets it to 1 and each setData call adds one.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can cancel an in-flight load-more request before it replaces the list.
     */
    private Subscription mLoadMoreSubscription;
    private static final int PAGE_SIZE = 15;
    /**
     * Filter values passed to every list request; null means no filter for that field.
     */
    private String mStatus;
    private String leftId;
    private String rightId;
    /**
     * Current picks in the left and right city lists, kept so each rebuilt adapter can highlight
     * them.
     */
    private AreaListResponse.DataBean leftSelectedEntity;
    private AreaListResponse.DataBean rightSelectedEntity;
    /**
     * Both start true. Installing one empty view sets its own flag false and the other true, so
     * setEmptyView runs only when the kind of empty view changes. Filter changes set both true so
     * the next result installs its view again.
     */
    private boolean mError = true;
    private boolean mNoData = true;


    public static void show(Context context) {
        context.startActivity(new Intent(context, ProRelManageActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Both the back icon and the add icon report to onClick, because this activity is passed
        // as the listener.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_add, "关系管理", this);
        final View filterView = getLayoutInflater().inflate(R.layout.filter_layout, null);
        ListView statusListView = new ListView(this);

        statusListView.setDividerHeight(0);
        // The label function s -> s shows each status string as is.
        statusAdapter = new ListDropDownAdapter<>(this, Arrays.asList(status), s -> s);
        statusListView.setAdapter(statusAdapter);

        popupViews.add(filterView);
        popupViews.add(statusListView);

        // Position 0 restores the plain tab title and clears mStatus. For example, picking
        // position 2 shows 托管 on the tab and sends status "2".
        statusListView.setOnItemClickListener((parent, view, position, id) -> {
            statusAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : status[position]);
            mDropDownMenu.closeMenu();
            mStatus = position == 0 ? null : String.valueOf(position);
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        //init content view
        View contentView = View.inflate(this, R.layout.lay_tc_rv, null);
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        //init list view
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the RecyclerView's parent for layout params, without attaching it;
        // tapping either view retries by calling refresh.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        // initAdapter needs mRecyclerView from the content view above, and refresh uses mAdapter,
        // so this order matters.
        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);

        // Loads the top-level areas; the city lists get adapters and click handlers only after
        // this succeeds.
        ApiRetrofit.getInstance().getAreaList()
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        ListView leftListView = ButterKnife.findById(filterView, R.id.lv_left);
                        final ListView rightListView = ButterKnife.findById(filterView, R.id.lv_right);

                        // A placeholder 全部 entry with no guid goes first, so position 0 in the
                        // left list means all cities.
                        AreaListResponse.DataBean bean = new AreaListResponse.DataBean();
                        bean.setDictDataName("全部");
                        response.getData().add(0, bean);

                        leftAdapter = new FilterCityLeftAdapter(this, response.getData());

                        leftListView.setAdapter(leftAdapter);

                        // Keeps an earlier selection if there is one; on first load the
                        // placeholder is highlighted.
                        if (leftSelectedEntity == null) {
                            leftSelectedEntity = response.getData().get(0);
                        }
                        leftAdapter.setSelectedEntity(leftSelectedEntity);

                        leftListView.setOnItemClickListener((parent, view, position, id) -> {
                            // Choosing all clears both area ids, empties the right list and
                            // reloads with no city filter.
                            if (position == 0) {
                                leftSelectedEntity = response.getData().get(position);
                                leftAdapter.setSelectedEntity(leftSelectedEntity);

                                rightAdapter = new FilterCityRightAdapter(this, new ArrayList<>());
                                rightListView.setAdapter(rightAdapter);

                                rightAdapter.setSelectedEntity(rightSelectedEntity);

                                leftId = null;
                                rightId = null;
                                mDropDownMenu.setTabText(headers[0]);
                                mDropDownMenu.closeMenu();
                                mSwipeRefreshLayout.setRefreshing(true);
                                mError = true;
                                mNoData = true;
                                refresh();
                            } else {
                                // Any other position fetches that area's children by guid; the
                                // selection and leftId change only when that request succeeds.
                                ApiRetrofit.getInstance().getAreaListById(leftAdapter.getItem(position).getGuid())
                                        .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                                        .subscribe(response2 -> {
                                            leftSelectedEntity = response.getData().get(position);
                                            leftAdapter.setSelectedEntity(leftSelectedEntity);
                                            leftId = leftSelectedEntity.getGuid();

                                            AreaListResponse.DataBean bean2 = new AreaListResponse.DataBean();
                                            // The right list's own 全部 entry carries the left
                                            // position as its guid, so the check below can tell it
                                            // apart.
                                            bean2.setGuid(String.valueOf(position));
                                            bean2.setDictDataName("全部");
                                            response2.getData().add(0, bean2);

                                            rightAdapter = new FilterCityRightAdapter(this, response2.getData());
                                            rightListView.setAdapter(rightAdapter);

                                            rightAdapter.setSelectedEntity(rightSelectedEntity);

                                            rightListView.setOnItemClickListener((parent2, view2, position2, id2) -> {

                                                rightSelectedEntity = rightAdapter.getItem(position2);
                                                rightAdapter.setSelectedEntity(rightSelectedEntity);

                                                // A guid whose number is not above the left list
                                                // size clears rightId. For example, with 6 left
                                                // entries, 全部 under position 3 has guid 3, and 3 <=
                                                // 6, so rightId is null and only leftId filters.
                                                rightId = Long.parseLong(rightSelectedEntity.getGuid()) <= response.getData().size() ? null : String.valueOf(rightSelectedEntity.getGuid());
                                                mDropDownMenu.setTabText(rightSelectedEntity.getDictDataName());
                                                mDropDownMenu.closeMenu();
                                                mSwipeRefreshLayout.setRefreshing(true);
                                                mError = true;
                                                mNoData = true;
                                                refresh();
                                            });

                                        }, this::loadError);
                            }
                        });
                    } else {
                        // A code other than 1 is reported through loadError with the server
                        // message.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * Handles area-list failures by closing any progress dialog and showing the message as a
     * toast.
     */
    private void loadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads with the current filters each time the screen
        // returns to the front.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // loadMore fires when the list reaches its end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
        // Opens the detail screen for the tapped row's guid.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ProManageDetailActivity.show(this, mAdapter.getItem(position).getGuid()));
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Cancelling here stops a stale page from being appended after the list is replaced.
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // Load-more stays off until the response arrives, so it can't ask for page 2 while the
        // list is being replaced; every exit path below turns it back on.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().listManagePropertyRel(
                AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getOrganType(),
                mStatus,
                leftId,
                rightId,
                mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(needLogoutErrorListEmployeeInspectionSubscriber -> {
                    if (needLogoutErrorListEmployeeInspectionSubscriber.getCode() == 1) {
                        // Null data or an empty list clears the rows; the empty view is installed
                        // only if mNoData shows it isn't already in place.
                        if (needLogoutErrorListEmployeeInspectionSubscriber.getData() == null || needLogoutErrorListEmployeeInspectionSubscriber.getData().getList().size() == 0) {
                            mAdapter.setNewData(null);
                            if (mNoData) {
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Returning before setData leaves mNextRequestPage at 1.
                            return;
                        }

                        setData(true, needLogoutErrorListEmployeeInspectionSubscriber.getData().getList());

                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A code other than 1 is handled the same way as a network error.
                        refreshError(new ServerException(needLogoutErrorListEmployeeInspectionSubscriber.getMsg()));
                    }
                }, this::refreshError);
    }

    /**
     * Shared by refresh and loadMore: it advances the page, then replaces or appends rows and sets
     * the load-more footer state.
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
        // A short page means there is no more data. For example, a first page of 10 rows (below
        // 15) calls loadMoreEnd(true), while a full page of 15 calls loadMoreComplete and leaves
        // the next page open.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Installs the error view only when the state changes, then stops the spinner and re-enables
     * load-more; existing rows stay in place.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // The same request as refresh, but for mNextRequestPage; the subscription is kept so
        // refresh can cancel it.
        mLoadMoreSubscription = ApiRetrofit.getInstance().listManagePropertyRel(
                AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(),
                AccountHelper.getUser().getOrganType(),
                mStatus,
                leftId,
                rightId,
                mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(needLogoutErrorListEmployeeInspectionSubscriber -> {
                    if (needLogoutErrorListEmployeeInspectionSubscriber.getCode() == 1) {
                        if (needLogoutErrorListEmployeeInspectionSubscriber.getCode() == 1) {
                            // Null data is passed as null, which setData counts as size 0, so
                            // load-more ends.
                            setData(false, needLogoutErrorListEmployeeInspectionSubscriber.getData() == null ? null : needLogoutErrorListEmployeeInspectionSubscriber.getData().getList());
                        } else {
                            loadMoreError(new ServerException(needLogoutErrorListEmployeeInspectionSubscriber.getMsg()));
                        }
                    } else {
                        loadMoreError(new ServerException(needLogoutErrorListEmployeeInspectionSubscriber.getMsg()));
                    }
                }, this::loadMoreError);
    }

    private void loadMoreError(Throwable throwable) {
        // Shows the adapter's retry footer; the page counter is unchanged, so a retry asks for the
        // same page.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup; only the next press leaves the screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            // The add icon opens the screen for binding a property company.
            case R.id.btn_right:
                BindProCompanyActivity.show(this);
                break;
        }
    }

    /**
     * Binds one relationship row: city, organization name, address, relation type and created
     * date, plus the authentication badge.
     */
    class RVAdapter extends BaseQuickAdapter<ListManagePropertyRelResponse.DataBean.ListBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_pro_rel);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListManagePropertyRelResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_location, item.getCityName());
            helper.setText(R.id.tv_title, item.getOrganName());
            helper.setText(R.id.tv_address, item.getOrganAddress());
            // Relation 1 shows 直属; any other value shows 托管.
            helper.setText(R.id.tv_category, item.getRelation() == 1 ? "直属" : "托管");
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getCreateDate()));

            StateView stateView = helper.getView(R.id.stateView);

            // Statuses 0, 1 and 2 map to waiting, authenticated and released; other values don't
            // change the state view.
            switch (item.getAuthenStatus()) {
                case 0:
                    stateView.setup(StateView.STATE_WAITING_AUTH);
                    stateView.setText("待认证");
                    break;
                case 1:
                    stateView.setup(StateView.STATE_AUTH);
                    stateView.setText("已认证");
                    break;
                case 2:
                    stateView.setup(StateView.STATE_RELIEVE);
                    stateView.setText("已解除");
                    break;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain the dropDownMenu view that the binder looks up.
        return R.layout.lay_drop_down_menu;
    }
}
