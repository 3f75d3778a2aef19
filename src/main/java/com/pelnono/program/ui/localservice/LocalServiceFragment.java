/*
 * Shows a local-service market list under a banner header and a filter header, plus a second copy
 * of the filter bar that appears pinned at the top once the header filter scrolls off. initWidget
 * chains five requests on the IO scheduler, and each one starts only when the previous reply has
 * code 1: banner, district list, circle categories, tags, then the first market page, whose reply
 * drives fillUI. fillUI builds the headers and registers district, category and sort listeners.
 * These listeners rewrite the shared query fields (scope, scopeValue, classType, classId,
 * sortType, mNextRequestPage) and reload the list through filterAdapter. Pull-to-refresh reruns
 * the same query with the current field values.
 */
package com.pelnono.program.ui.localservice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.google.gson.Gson;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.FilterEntity;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.model.response.GetBanner;
import com.pelnono.program.model.response.MarketIndexResponse;
import com.pelnono.program.model.response.QueryBycircleTypeResponse;
import com.pelnono.program.model.response.TabsResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.localservice.adapter.LSAdapter;
import com.pelnono.program.ui.localservice.model.FilterData;
import com.pelnono.program.ui.localservice.view.HeaderLSFilterView;
import com.pelnono.program.ui.localservice.view.HeaderLSGetBannerView;
import com.pelnono.program.ui.localservice.view.LSFilterView;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StickyHeaderListView.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own refresh and load-more listener for smoothListView; initListener registers it.
 */
public class LocalServiceFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {

    /**
     * Set by the view binder from R.id.listView and nulled on unbind, which is why the delayed
     * refresh task checks it for null.
     */
    SmoothListView smoothListView;
    /**
     * Pinned copy of the filter bar, hidden until the header filter row reaches or passes the top
     * of the list.
     */
    LSFilterView realFilterView;
    private Activity mActivity;
    private Context mContext;
    /**
     * Filter header row as found among the list's children on a scroll event; once found it is
     * reused on later events.
     */
    private View itemHeaderFilterView;

    private LSAdapter mMarketAdapter;
    private FilterData filterData;
    private HeaderLSGetBannerView headerBannerView;
    private HeaderLSFilterView headerFilterView;
    /**
     * List position of the filter header; fillUI replaces the 4 with the index of the last header
     * row.
     */
    private int filterViewPosition = 4;
    /**
     * Top of itemHeaderFilterView in dp, recomputed on every scroll event once the row has been
     * found.
     */
    private int filterViewTopMargin;
    private boolean isScrollIdle = true;
    /**
     * True while realFilterView is shown pinned.
     */
    private boolean isStickyTop = false;
    /**
     * Set when the header filter is tapped, so the pinned filter opens tab filterPosition once
     * scrolling makes it sticky; it is cleared after that single open.
     */
    private boolean isSmooth = false;
    /**
     * Index of the last tapped filter tab; -1 until a tab is tapped.
     */
    private int filterPosition = -1;

    /**
     * Page sent to marketIndex; each filter change and each refresh sets it back to 1 before
     * querying.
     */
    private int mNextRequestPage = 1;


    private int circleType = 1;
    private String typePid ="";
    private String bbsType = "";

    //筛选条件传递的值
    private String scope = "2";//	int	查询范围1-发布市场 2-工作站
    private String sortType = "1";//排序方式1-综合排序 2-最新发布 3-人气最高
    /**
     * Read when the fragment object is created, so AccountHelper must already return an
     * organization at that point. The district listener later replaces it with the chosen district
     * guid or an empty string.
     */
    private String scopeValue = AccountHelper.getOrganization().getCity();//	string	查询范围参数(传workStationGuid 或者auth)
    private String  classType = "";//分类类型0-不限 1-圈子 2-标签
    private String classId = "";//分类标识, 圈子或标签对应的guid
    /**
     * Name of the chosen tag; the district listener compares it with 全部 to decide whether to clear
     * classType and classId.
     */
    private String className = "全部";//分类标识, 名称


    /**
     * Fills in the fixed sort options, then starts the nested request chain. Only the final market
     * request reaches fillUI, so the headers and list appear only after all five replies succeed.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mContext = getActivity();
        mActivity = getActivity();
        filterData = new FilterData();
        List<FilterEntity> list = new ArrayList<>();
        // The values 1, 2 and 3 become sortType when picked in the sort listener.
        list.add(new FilterEntity("综合排序", "1"));
        list.add(new FilterEntity("最新发布", "2"));
        list.add(new FilterEntity("人气最高", "3"));

        filterData.setSorts(list);
        // Each stage subscribes on Schedulers.io and observes on the main thread, so the lambdas
        // below can touch views and fields directly. Network errors in the first four stages go to
        // loadError; the market request uses refreshError, which also dismisses the progress
        // dialog.
        ApiRetrofit.getInstance()
                .getBanner(8)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerListResponse -> {
                    if (bannerListResponse.getCode() == 1) {

                        // District list for the organization's city.
                        ApiRetrofit.getInstance().getAreaListById(AccountHelper.getOrganization().getCity())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(areaListResponse -> {
                                    if(areaListResponse.getCode() ==1){
                                        Log.e("TAG", new Gson().toJson(areaListResponse));
                                        // Prepends a 全部 entry whose guid is the city itself, so
                                        // picking it sends the city guid as scopeValue.
                                        AreaListResponse.DataBean model = new AreaListResponse.DataBean();
                                        model.setDictDataName("全部");
                                        model.setGuid(AccountHelper.getOrganization().getCity());
                                        areaListResponse.getData().add(0,model);
                                        filterData.setDistrict(areaListResponse.getData());
                                        //分类
                                        ApiRetrofit.getInstance().getBBsType(1)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(bbsTypeResponse -> {
                                                    if(bbsTypeResponse.getCode() ==1){
                                                        GetBBsTypeResponse.DataBean en = new GetBBsTypeResponse.DataBean();
                                                        en.setDictDataName("全部");
                                                        // Empty child list, so the 全部 category has nothing
                                                        // to expand.
                                                        en.setChildDictData(new ArrayList<>());
                                                        bbsTypeResponse.getData().add(0,en);
                                                        filterData.setCircleCategory(bbsTypeResponse.getData());
                                                        //标签
                                                        ApiRetrofit.getInstance().getTabs()
                                                                 .subscribeOn(Schedulers.io())
                                                                 .observeOn(AndroidSchedulers.mainThread())
                                                                 .subscribe(tabsResponse -> {
                                                                     Log.e("TAG","tabsResponse"+new Gson().toJson(tabsResponse));
                                                                     // Unlike the earlier stages, a code other than 1
                                                                     // here shows no toast; the chain ends and the list
                                                                     // is not built.
                                                                     if(tabsResponse.getCode()==1){
                                                                         // Only the icc tags feed the category filter, and
                                                                         // pmc is only logged. A 全部 entry with no subclasses
                                                                         // is placed first.
                                                                         List<TabsResponse.DataBean.TabBean> temp = new ArrayList<>();
                                                                         temp.addAll(tabsResponse.getData().getIcc());
                                                                         Log.e("TAG","getIcc"+new Gson().toJson(tabsResponse.getData().getIcc()));
                                                                         Log.e("TAG","getPmc"+new Gson().toJson(tabsResponse.getData().getPmc()));
                                                                         TabsResponse.DataBean.TabBean tabBean = new TabsResponse.DataBean.TabBean();
                                                                         tabBean.setName("全部");
                                                                         tabBean.setSubclass(new ArrayList<>());
                                                                         temp.add(0,tabBean);
                                                                         Log.e("TAG","temp"+new Gson().toJson(temp));
                                                                         filterData.setCategory(temp);
                                                                         //请求列表数据
                                                                         ApiRetrofit.getInstance()
                                                                                 .marketIndex(scope,scopeValue,classType,classId,sortType,mNextRequestPage)
                                                                                 .subscribeOn(Schedulers.io())
                                                                                 .observeOn(AndroidSchedulers.mainThread())
                                                                                 .subscribe(serviceListResponse -> {
                                                                                     // This is the first page with the default filters:
                                                                                     // scope 2, the city guid, no class, sort 1 and page
                                                                                     // 1. The banner reply from the outermost stage is
                                                                                     // still in scope here and goes to fillUI together
                                                                                     // with the list.
                                                                                     if(serviceListResponse.getCode()==1){
                                                                                         fillUI(bannerListResponse.getData(), serviceListResponse.getData().getList());
                                                                                         dismissProgressDialog();
                                                                                     }else{
                                                                                         dismissProgressDialog();
                                                                                         showToast(serviceListResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                                                     }
                                                                                 }, this::refreshError);

                                                                     }
                                                                 },this::loadError);



                                                    }else{
                                                        showToast(bbsTypeResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                    }
                                                },this::loadError);

                                    }else{
                                        showToast(areaListResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                                    }
                                },this::loadError);
                    } else {
                        showToast(bannerListResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }

                }, this::loadError);
    }


    /**
     * Runs once, after the first market page arrives. Both header views receive smoothListView
     * through fillView before filterViewPosition is read from getHeaderViewsCount. The filter
     * listeners registered here use mMarketAdapter, which fillAdapter creates further down in this
     * method.
     */
    private void fillUI(List<GetBanner.DataBean> bannerlist, List<MarketIndexResponse.DataBean.ListBean> models) {
        headerBannerView = new HeaderLSGetBannerView(mActivity);
        headerBannerView.fillView(bannerlist, smoothListView);

        headerFilterView = new HeaderLSFilterView(mActivity);
        headerFilterView.fillView(new Object(), smoothListView);

        // The pinned filter gets the FilterData built by the request chain and starts hidden until
        // onScroll finds it sticky.
        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setVisibility(View.GONE);
        // District pick: workStation becomes scope and the district guid becomes scopeValue; a
        // null bean clears scopeValue to an empty string.
        realFilterView.setOnItemDistrictClickListener((workStation,bean) -> {
            //区域
            this.scope = workStation;
            if(bean == null){
                this.scopeValue ="";
            }else{
                this.scopeValue = bean.getGuid();
            }
            //每次请求都重置
            mNextRequestPage = 1;
            // classType and classId are cleared only when both the district and the current tag
            // are 全部; otherwise the tag filter chosen earlier stays in force.
            if(bean != null && bean.getDictDataName().equals("全部") && className.equals("全部")){
                classType = "";
                classId = "";
            }
            // Reloads page 1 into the existing adapter through filterAdapter, keeping the current
            // sort and class filters.
            ApiRetrofit.getInstance().marketIndex(scope,scopeValue, classType, classId,sortType,mNextRequestPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(marketIndexResponse -> {
                        if(marketIndexResponse.getCode()==1){
                            dismissProgressDialog();
                            Log.e("TAG","区域"+new Gson().toJson(marketIndexResponse.getData().getList()));
                            filterAdapter(1,null, marketIndexResponse.getData().getList());
                        }else{
                            dismissProgressDialog();
                            showToast(marketIndexResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    },this::refreshError);
        });
        // Category pick: a non-null parentBean selects tag filtering (classType 2) with its guid
        // as classId; a null parentBean resets to 全部 with no class filter.
        realFilterView.setOnItemCategoryClickListener((childBean,parentBean)  -> {
            Log.e("TAG","分类");

                //每次请求都重置
                mNextRequestPage = 1;
            if(parentBean !=null ){
                classId = String.valueOf(parentBean.getGuid());
                className = parentBean.getName();
                classType = "2";//分类类型0-不限 1-圈子 2-标签
            }else{
                className = "全部";
                classType = "";
                classId = "";//分类标识, 圈子或标签对应的guid
            }
            ApiRetrofit.getInstance().marketIndex(scope,scopeValue, classType, classId,sortType,mNextRequestPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(marketIndexResponse -> {
                        if(marketIndexResponse.getCode()==1){
                            dismissProgressDialog();
                            Log.e("TAG","分类"+new Gson().toJson(marketIndexResponse.getData().getList()));
                            filterAdapter(1,null, marketIndexResponse.getData().getList());
                        }else{
                            Log.e("TAG","分类"+marketIndexResponse.getMsg());
                            dismissProgressDialog();
                            showToast(marketIndexResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    },this::refreshError);
        });


        // Sort pick: the entity value is one of the strings 1, 2 or 3 from initWidget, and the
        // other filters stay as they are.
        realFilterView.setOnItemSortClickListener((entity) -> {
                //每次请求都重置
                sortType = entity.getValue();
                mNextRequestPage = 1;
            ApiRetrofit.getInstance().marketIndex(scope,scopeValue, classType, classId,sortType,mNextRequestPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(marketIndexResponse -> {
                        if(marketIndexResponse.getCode()==1){
                            dismissProgressDialog();
                            filterAdapter(1,null, marketIndexResponse.getData().getList());
                        }else{
                            dismissProgressDialog();
                            showToast(marketIndexResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    },this::refreshError);

        });
        // Creates the adapter with the first page; beans is null, so load-more is switched off.
        fillAdapter(1,null, models);
        smoothListView.setAdapter(mMarketAdapter);
        // The filter header is taken to be the last header row; for example, three header rows
        // give position 2.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        // The listeners are registered last because they read headerFilterView and
        // filterViewPosition, which are set above.
        initListener();

    }

    private void initListener() {
        // Tapping the header filter scrolls it to the top and defers opening the tab until
        // onScroll reports the bar sticky, because the pinned bar stays hidden until then.
        headerFilterView.getFilterView().setOnFilterClickListener((position) -> {
            this.filterPosition = position;
            this.isSmooth = true;
            Log.e("TAG","++++++++++++");
            smoothListView.smoothScrollToPositionFromTop(filterViewPosition, 0);
        });

        // The pinned bar is already visible, so it opens the tab at once and then scrolls the list
        // to the filter header.
        realFilterView.setOnFilterClickListener((position) -> {
            this.filterPosition = position;
            realFilterView.show(position);
            Log.e("TAG","------------------");
            smoothListView.smoothScrollToPositionFromTop(filterViewPosition, 0);
        });
        smoothListView.setRefreshEnable(true);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt counts from the first visible row, so the list position is shifted by
                // firstVisibleItem; for example, filterViewPosition 3 and firstVisibleItem 1 give
                // child 2. An index outside the visible children yields null, and the lookup is
                // tried again on the next event.
                if (itemHeaderFilterView == null) {
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }
                if(itemHeaderFilterView!=null){
                    // The value is converted to dp; 0 or below means the header filter has reached
                    // or passed the top.
                    filterViewTopMargin = UIUtils.px2dip(itemHeaderFilterView.getTop());
                }
                // The bar is not sticky while the first visible row is at or before the filter
                // position and the header filter's top is still below the list top, or the row has
                // not been found yet. Otherwise it is sticky, for example once firstVisibleItem
                // exceeds filterViewPosition.
                if((itemHeaderFilterView == null || filterViewTopMargin > 0) && firstVisibleItem <= filterViewPosition){
                    isStickyTop = false;
                    realFilterView.setVisibility(View.GONE);
                }else{
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                }
                // Completes a header-filter tap: the chosen tab opens once on the now visible
                // pinned bar, and isSmooth is cleared.
                if(isSmooth && isStickyTop){
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }

            @Override
            public void onSmoothScrolling(View view) {

            }
        });
    }


    /**
     * 获取适配器
     *
     * @param type
     * @param beans
     */
    private void fillAdapter(int type, List<QueryBycircleTypeResponse.DataBean.PaginationBean.ListBean> beans, List<MarketIndexResponse.DataBean.ListBean> models) {

        // Only type 1 has any effect. Each call creates a new LSAdapter and sets it on the list,
        // replacing the adapter that filterAdapter later updates.
        if (type != 0) {
            if (type == 1) {
                mMarketAdapter = new LSAdapter(mActivity);
                // With beans null or empty, as every caller here passes, load-more is disabled;
                // the models are shown either way.
                if (beans == null || beans.size() == 0) {
                    smoothListView.setLoadMoreEnable(false);
                    mMarketAdapter.setData(models);
                } else {
                    // When beans is given, load-more depends only on its size: 14 entries disable
                    // it, and 15 or more enable it.
                    if (beans.size() < 15) {
                        //当请求的数据小于15条则说明该分类下没有数据了
                        smoothListView.setLoadMoreEnable(false);
                    } else {
                        //如果不少于15条则可能还有可以刷新的数据
                        smoothListView.setLoadMoreEnable(true);
                    }
                    mMarketAdapter.setData(models);

                }
                mMarketAdapter.notifyDataSetChanged();
                smoothListView.setAdapter(mMarketAdapter);
            }

        }
    }

    /**
     * Applies the same load-more rules as fillAdapter but reuses mMarketAdapter, so fillAdapter
     * must have run first; only the data is swapped and change listeners are notified.
     */
    private void filterAdapter(int type, List<QueryBycircleTypeResponse.DataBean.PaginationBean.ListBean> beans, List<MarketIndexResponse.DataBean.ListBean> models) {

        if (type != 0) {
            if (type == 1) {
            if (beans == null || beans.size() == 0) {
                smoothListView.setLoadMoreEnable(false);
                mMarketAdapter.setData(models);
            } else {
                if (beans.size() < 15) {
                    //当请求的数据小于15条则说明该分类下没有数据了
                    smoothListView.setLoadMoreEnable(false);
                } else {
                    //如果不少于15条则可能还有可以刷新的数据
                    smoothListView.setLoadMoreEnable(true);
                }
                mMarketAdapter.setData(models);
            }
                mMarketAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.layout_local_service;
    }

    @Override
    protected void initData() {
        super.initData();
    }
    /**
     * Used by the early request stages; it only shows a toast.
     */
    private void loadError(Throwable throwable) {
        UIUtils.showToast("网络异常");
    }
    /**
     * Used by the list requests; it dismisses the progress dialog before showing the toast.
     */
    private void refreshError(Throwable throwable) {
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }

    @Override
    public void onRefresh() {
        // The refresh indicator stops after a fixed 2000 ms, whether or not the reply has arrived.
        // The null check covers the case where the fragment's views have been unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(smoothListView !=null){
                    smoothListView.stopRefresh();
                }

            }
        },2000);
        //每次请求都重置
        mNextRequestPage = 1;
        // Reruns the query with the current filters at page 1; on success fillAdapter builds a
        // fresh adapter.
        ApiRetrofit.getInstance()
                .marketIndex(scope,scopeValue,classType,classId,sortType,mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serviceListResponse -> {
                    if(serviceListResponse.getCode()==1){
                        dismissProgressDialog();
                        fillAdapter(1,null, serviceListResponse.getData().getList());
                    }else{
                        dismissProgressDialog();
                        showToast(serviceListResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, this::refreshError);
    }

    @Override
    public void onLoadMore() {
        // 2 秒后结束加载更多状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothListView.stopLoadMore();

            }
        },2000);
        // Advances the page counter by one; the delayed task above stops the load-more indicator
        // after 2000 ms.
        mNextRequestPage ++;
    }

}
