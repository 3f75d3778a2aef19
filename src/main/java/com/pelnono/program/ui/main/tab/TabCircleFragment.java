/*
 * Shows the circle tab: a horizontal category strip above a scrolling list whose header rows hold
 * a banner, pinned posts and a filter bar. A second filter bar pins to the top once the in-list
 * one scrolls away. On setup it fetches banners, areas, category types and the first page of
 * circles, in that order; fillUI then builds the headers and initListener wires up the filters.
 * Every filter pick, refresh and resume re-queries page 1 through queryBycircleType with the
 * shared fields typePid, bbsType, scope, scopeValue and sortType, while onLoadMore moves forward
 * from mNextRequestPage.
 */
package com.pelnono.program.ui.main.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.FilterEntity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.model.response.QueryBannerByTypeResponse;
import com.pelnono.program.model.response.QueryBycircleTypeResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.circle.SearchActivity;
import com.pelnono.program.ui.circle.adapter.CircleAdapter;
import com.pelnono.program.ui.circle.model.FilterData;
import com.pelnono.program.ui.circle.view.CircleFilterView;
import com.pelnono.program.ui.circle.view.HeaderCircleBannerView;
import com.pelnono.program.ui.circle.view.HeaderCircleFilterView;
import com.pelnono.program.ui.circle.view.HeaderTopView;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StickyHeaderListView.view.HeaderDividerView;
import com.pelnono.program.widget.StickyHeaderListView.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabCircleFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener, View.OnClickListener {

    ImageView iv_avatar;
    RecyclerView rvCategory;
    SmoothListView smoothListView;
    /**
     * Pinned copy of the filter bar shown over the list. onScroll shows or hides it according to
     * where the in-list header filter is.
     */
    CircleFilterView realFilterView;
    EmptyLayout emptyLayout;
    ImageView addCircle;//新建圈子
    ImageView buyCircle;//圈子购买
    private Activity mActivity;
    private Context mContext;
    private FilterData filterData;
    private HeaderTopView headerTopView;
    private HeaderCircleBannerView headerBannerView;
    private HeaderCircleFilterView headerFilterView;
    private HeaderDividerView headerDividerView;
    /**
     * List index of the filter header row. fillUI overwrites it with the last header index, so the
     * starting value of 4 only matters before that.
     */
    private int filterViewPosition = 4;
    /**
     * Cached list child for the filter header. onScroll looks it up and keeps it once found; it
     * stays null until that row has been among the visible children.
     */
    private View itemHeaderFilterView;
    private int filterViewTopMargin;
    private boolean isScrollIdle = true;
    private boolean isStickyTop = false;
    /**
     * Set when the in-list filter is tapped, so that the pinned filter opens its panel once the
     * scroll reaches the sticky state.
     */
    private boolean isSmooth = false;
    /**
     * Index of the filter tab tapped last, which is passed to realFilterView.show. It is -1 until
     * the first tap.
     */
    private int filterPosition = -1;

    private CircleAdapter mAdapter;
    /**
     * Page to request next. Every full reload resets it to 1, and onLoadMore raises it and steps
     * it back again if that page fails.
     */
    private int mNextRequestPage = 1;
    private String typePid;//分类的上级id
    /**
     * Child category guid sent with the list query. The category pick sets it, and tapping a
     * parent tab clears it to empty.
     */
    private String bbsType;
    /**
     * Set by the district and organ pickers. An empty scopeValue stands for all entries of the
     * chosen scope.
     */
    private String scope;
    private String scopeValue;
    private String sortType = "1";//默认为综合排序
    /**
     * Cleared only at the end of fillUI, so onResume skips its reload until one full load has
     * succeeded.
     */
    private boolean isFirst = true;//记录该fragment是否是第一次被加载
    private CategoryAdapter categoryAdapter;
    /**
     * Sent with every list query. It is set only for organ types 3 and 4 and stays null for the
     * others.
     */
    private String roletype;
    /**
     * Sent with getBBsType and queryBycircleType. initWidget sets it from the user's organ type,
     * and it stays 0 for types it does not map.
     */
    private int circleType;//圈子类型

    /**
     * Callback from CategoryAdapter when a tab is tapped. It gives the tapped index in the
     * adapter's list and that entry's guid.
     */
    interface UpdateListener {
        void update(int position, String typePid);
    }

    /**
     * Loads the avatar, maps the user's organ type onto circleType and roletype, and installs the
     * retry handler on the error layout. Type 1 gives circleType 1; type 3 gives circleType 3 with
     * roletype "1"; type 5 gives circleType 2 and hides the buy button; type 4 gives roletype "0"
     * and leaves circleType at 0. Any other type leaves both at their defaults, 0 and null. The
     * request chains read these two fields.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ImageLoader.loadImage(Glide.with(getActivity()), iv_avatar, AccountHelper.getUser().getHeadPortrait());
        if (AccountHelper.getUser().getOrganType() == 1) {
            circleType = 1;
        } else if (AccountHelper.getUser().getOrganType() == 3) {
            roletype = "1";
            circleType = 3;
        } else if (AccountHelper.getUser().getOrganType() == 5) {
            circleType = 2;
            buyCircle.setVisibility(View.GONE);
        } else if (AccountHelper.getUser().getOrganType() == 4) {
            roletype = "0";
        }
        // Tapping the error layout shows the loading state and retries the whole startup chain
        // from initData. filterData is reused, so its sort list stays as initData built it.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                ApiRetrofit.getInstance().queryBannerByType(4)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 1) {
                                ApiRetrofit.getInstance().getAreaList()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response2 -> {
                                            if (response2.getCode() == 1) {
                                                filterData.setDistrict(response2.getData());
                                                ApiRetrofit.getInstance().getBBsType(circleType)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(response4 -> {
                                                            if (response4.getCode() == 1) {
                                                                ApiRetrofit.getInstance().queryBycircleType(
                                                                        circleType,
                                                                        typePid,
                                                                        bbsType,
                                                                        scope,
                                                                        scopeValue,
                                                                        sortType,
                                                                        mNextRequestPage,
                                                                        roletype)
                                                                        .subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .subscribe(response7 -> {
                                                                            if (response7.getCode() == 1) {
                                                                                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                                                                                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                                                                rvCategory.setLayoutManager(manager);
                                                                                // Same category preparation as in initData: an "all"
                                                                                // entry that holds every child category is placed
                                                                                // first.
                                                                                GetBBsTypeResponse.DataBean item = new GetBBsTypeResponse.DataBean();
                                                                                item.setDictDataName("全部");
                                                                                List<GetBBsTypeResponse.DataBean.ChildDictDataBean> list = new ArrayList<>();
                                                                                for (GetBBsTypeResponse.DataBean outside : response4.getData()) {
                                                                                    list.addAll(outside.getChildDictData());
                                                                                }
                                                                                item.setChildDictData(list);
                                                                                response4.getData().add(0, item);
                                                                                categoryAdapter = new CategoryAdapter(mActivity, response4.getData(), (position, onePid) -> {
                                                                                    realFilterView.setCategoryPosition(position);
                                                                                    if (realFilterView.isShowing()) {
                                                                                        realFilterView.hide();
                                                                                    }
                                                                                    typePid = onePid;//这里填充上级id
                                                                                    bbsType = "";//切换上级分类时，全部
                                                                                    realFilterView.setCategoryTitle("全部分类");
                                                                                    headerFilterView.setCategoryTitle("全部分类");
                                                                                    refresh();
                                                                                });
                                                                                rvCategory.setAdapter(categoryAdapter);
                                                                                filterData.setCategory(response4.getData());
                                                                                fillUI(response.getData(), response7.getData());

                                                                            } else {
                                                                                loadError(new ServerException(response7.getMsg()));
                                                                            }
                                                                        }, throwable -> loadError(throwable));
                                                            } else {
                                                                loadError(new ServerException(response4.getMsg()));
                                                            }
                                                        }, throwable -> loadError(throwable));
                                            } else {
                                                loadError(new ServerException(response2.getMsg()));
                                            }
                                        }, throwable -> loadError(throwable));
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        }, throwable -> loadError(throwable));

            }
        });

    }

    /**
     * Builds the filter data with three fixed sort options, then runs four requests in order:
     * banners, area list, category types, then the first page of circles. Each step starts only
     * when the previous response code is 1. Any other code raises a ServerException carrying the
     * server message, and every thrown error goes to loadError, which leaves the error layout
     * showing. The nesting keeps all four results in scope, so fillUI gets the banners and the
     * list together after filterData already holds districts and categories.
     */
    @Override
    protected void initData() {
        super.initData();
        // The headers, adapters and layout manager built later are all created with mActivity.
        mContext = this.getActivity();
        mActivity = this.getActivity();
        filterData = new FilterData();
        List<FilterEntity> sorts = new ArrayList<>();
        // The second value of each entry becomes sortType when that entry is picked. "1" matches
        // the default sortType field.
        sorts.add(new FilterEntity("综合排序", "1"));
        sorts.add(new FilterEntity("最新发布", "2"));
        sorts.add(new FilterEntity("人气最高", "3"));
        filterData.setSorts(sorts);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().queryBannerByType(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        ApiRetrofit.getInstance().getAreaList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response2 -> {
                                    if (response2.getCode() == 1) {
                                        filterData.setDistrict(response2.getData());
                                        //圈子分类列表
                                        ApiRetrofit.getInstance().getBBsType(circleType)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(response4 -> {
                                                    if (response4.getCode() == 1) {
                                                        ApiRetrofit.getInstance().queryBycircleType(
                                                                circleType,
                                                                typePid,
                                                                bbsType,
                                                                scope,
                                                                scopeValue,
                                                                sortType,
                                                                mNextRequestPage,
                                                                roletype)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(response7 -> {
                                                                    if (response7.getCode() == 1) {
                                                                        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                                                                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                                                        rvCategory.setLayoutManager(manager);
                                                                        // Prepends a synthetic "all" entry whose children
                                                                        // are every child category of every type. For
                                                                        // example, types A{a1,a2} and B{b1} become
                                                                        // [all{a1,a2,b1}, A, B], so index 0, which
                                                                        // CategoryAdapter highlights at the start, covers
                                                                        // everything.
                                                                        GetBBsTypeResponse.DataBean item = new GetBBsTypeResponse.DataBean();
                                                                        item.setDictDataName("全部");
                                                                        List<GetBBsTypeResponse.DataBean.ChildDictDataBean> list = new ArrayList<>();
                                                                        for (GetBBsTypeResponse.DataBean outside : response4.getData()) {
                                                                            list.addAll(outside.getChildDictData());
                                                                        }
                                                                        item.setChildDictData(list);
                                                                        // This changes the response list itself. The same
                                                                        // list then backs both the category strip and
                                                                        // filterData's categories.
                                                                        response4.getData().add(0, item);
                                                                        // A tab tap hides any open filter panel and limits
                                                                        // the query to that parent category through typePid.
                                                                        // It also clears the child category in bbsType and
                                                                        // resets both category titles before reloading page
                                                                        // 1.
                                                                        categoryAdapter = new CategoryAdapter(mActivity, response4.getData(), (position, onePid) -> {
                                                                            realFilterView.setCategoryPosition(position);
                                                                            if (realFilterView.isShowing()) {
                                                                                realFilterView.hide();
                                                                            }
                                                                            typePid = onePid;//这里填充上级id
                                                                            bbsType = "";//切换上级分类时，全部
                                                                            realFilterView.setCategoryTitle("全部分类");
                                                                            headerFilterView.setCategoryTitle("全部分类");
                                                                            refresh();
                                                                        });
                                                                        rvCategory.setAdapter(categoryAdapter);
                                                                        filterData.setCategory(response4.getData());
                                                                        // fillUI runs last because it hands filterData,
                                                                        // which by now holds districts and categories, to
                                                                        // realFilterView.
                                                                        fillUI(response.getData(), response7.getData());
                                                                    } else {
                                                                        loadError(new ServerException(response7.getMsg()));
                                                                    }
                                                                }, throwable -> loadError(throwable));
                                                    } else {
                                                        loadError(new ServerException(response4.getMsg()));
                                                    }
                                                }, throwable -> loadError(throwable));
                                    } else {
                                        loadError(new ServerException(response2.getMsg()));
                                    }
                                }, throwable -> loadError(throwable));
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, throwable -> loadError(throwable));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current filters each time the fragment resumes after the first
        // successful load. The first resume is skipped because isFirst is still true. Unlike the
        // other reload paths, a bad code here also shows the server message as a toast.
        if (!isFirst) {
            mNextRequestPage = 1;
            ApiRetrofit.getInstance().queryBycircleType(
                    circleType,
                    typePid,
                    bbsType,
                    scope,
                    scopeValue,
                    sortType,
                    mNextRequestPage,
                    roletype)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            fillAdapter(response.getData().getPagination().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                            showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }, throwable -> refreshError(throwable));
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Reloads page 1 behind a progress dialog. Success closes the dialog directly, and failure
        // closes it through refreshError.
        mNextRequestPage = 1;
        showProgressDialog();
        ApiRetrofit.getInstance().queryBycircleType(
                circleType,
                typePid,
                bbsType,
                scope,
                scopeValue,
                sortType,
                mNextRequestPage,
                roletype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        fillAdapter(response.getData().getPagination().getList());
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, throwable -> refreshError(throwable));
    }

    /**
     * Handles a failed startup step. Only the re-login message gets a toast, but every failure
     * switches the empty layout to its error state, whose tap handler from initWidget retries the
     * chain.
     */
    private void loadError(Throwable throwable) {
        if ("请重新登录".equals(throwable.getMessage())) {
            showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
        }
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Failure handler for reloads and paging. It only closes the progress dialog and leaves the
     * list as it was.
     */
    private void refreshError(Throwable throwable) {
        dismissProgressDialog();
    }

    /**
     * 加载完数据 填充ui
     *
     * @param dataBean 轮播图数据
     * @param rbta     圈子列表数据
     */
    private void fillUI(List<QueryBannerByTypeResponse.DataBean> dataBean, QueryBycircleTypeResponse.DataBean rbta) {
        // Hides the error layout, then creates the header views in order: divider, banner, pinned
        // posts, divider, filter bar. The filter header is created last, and filterViewPosition is
        // taken as the last header index.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        headerDividerView = new HeaderDividerView(mActivity);
        headerDividerView.fillView("", smoothListView);

        headerBannerView = new HeaderCircleBannerView(mActivity);
        headerBannerView.fillView(dataBean, smoothListView);

        headerTopView = new HeaderTopView(mActivity);
        headerTopView.fillView(rbta.getBbsTop(), smoothListView);

        headerDividerView = new HeaderDividerView(mActivity);
        headerDividerView.fillView("", smoothListView);

        headerFilterView = new HeaderCircleFilterView(mActivity);
        headerFilterView.fillView(new Object(), smoothListView);

        // The pinned filter gets the same filterData and starts hidden. onScroll shows it once the
        // in-list filter scrolls off.
        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setVisibility(View.GONE);


        // The adapter must exist before fillAdapter, which calls setData and notifyDataSetChanged
        // on it, and before setAdapter.
        mAdapter = new CircleAdapter(mActivity);
        fillAdapter(rbta.getPagination().getList());
        smoothListView.setAdapter(mAdapter);
        // The index of the last header; for example, a header count of 6 gives 5.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        // Listeners are wired only after the headers exist. isFirst is cleared last, so onResume
        // reloads only after this point.
        initListener();
        isFirst = false;
    }

    /**
     * 设置监听
     */
    private void initListener() {
        //头部的筛选
        headerFilterView.getFilterView().setOnFilterClickListener(index -> {
            // Tapping the in-list filter remembers the tab and scrolls the filter header to the
            // top. isSmooth then makes onScroll open that tab's panel on the pinned filter once it
            // is showing.
            filterPosition = index;
            isSmooth = true;
            smoothListView.smoothScrollToPositionFromTop(filterViewPosition, 0);
        });
        //真实的筛选
        realFilterView.setOnFilterClickListener(index -> {
            // Tapping the pinned filter opens its panel right away and also scrolls the list so
            // the header position sits at the top.
            filterPosition = index;
            realFilterView.show(index);
            smoothListView.smoothScrollToPositionFromTop(filterViewPosition, 0);
        });
        //选择区域
        realFilterView.setOnItemDistrictClickListener((scope, beanDistrict) -> {
            // District pick. A null district means all areas and is sent as an empty scopeValue;
            // otherwise the district's guid is sent. Page 1 is then reloaded with the new scope.
            TabCircleFragment.this.scope = scope;
            if (beanDistrict == null) {//全部区域时  就是null
                scopeValue = "";
            } else {
                scopeValue = beanDistrict.getGuid();
            }
            headerFilterView.setDistrictTitle(beanDistrict == null ? "全部区域" : beanDistrict.getDictDataName());
            mNextRequestPage = 1;
            ApiRetrofit.getInstance().queryBycircleType(
                    circleType,
                    typePid,
                    bbsType,
                    TabCircleFragment.this.scope,
                    scopeValue,
                    sortType,
                    mNextRequestPage,
                    roletype)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            fillAdapter(response.getData().getPagination().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }, throwable -> refreshError(throwable));
        });
        //点击选择物业公司
        realFilterView.setOnItemQueryBindOrganClickListener((scope, beanDistrict) -> {
            // Works like the district pick, but the value sent is the organ id and the title for
            // all entries is different.
            TabCircleFragment.this.scope = scope;
            if (beanDistrict == null) {//全部物业公司时  就是null
                scopeValue = "";
            } else {
                scopeValue = beanDistrict.getOrganId();
            }
            headerFilterView.setDistrictTitle(beanDistrict == null ? "全部物业公司" : beanDistrict.getOrganName());
            mNextRequestPage = 1;
            ApiRetrofit.getInstance().queryBycircleType(
                    circleType,
                    typePid,
                    bbsType,
                    TabCircleFragment.this.scope,
                    scopeValue,
                    sortType,
                    mNextRequestPage,
                    roletype)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            fillAdapter(response.getData().getPagination().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }, throwable -> refreshError(throwable));
        });
        //选择分类
        realFilterView.setOnItemCategoryClickListener(rbtChild -> {
            headerFilterView.setCategoryTitle(rbtChild.getDictDataName());
            // Child category pick. bbsType becomes the child's guid, typePid is left as the strip
            // set it, and both are sent with the reload.
            bbsType = rbtChild.getGuid();
            mNextRequestPage = 1;
            ApiRetrofit.getInstance().queryBycircleType(
                    circleType,
                    typePid,
                    bbsType,
                    scope,
                    scopeValue,
                    sortType,
                    mNextRequestPage,
                    roletype)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            fillAdapter(response.getData().getPagination().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }, throwable -> refreshError(throwable));
        });
        //选择排序
        realFilterView.setOnItemSortClickListener(entity -> {
            headerFilterView.setSortTitle(entity.getKey());
            // The key is shown as the sort title, and the value ("1", "2" or "3" from initData)
            // becomes sortType.
            sortType = entity.getValue();
            mNextRequestPage = 1;
            ApiRetrofit.getInstance().queryBycircleType(
                    circleType,
                    typePid,
                    bbsType,
                    scope,
                    scopeValue,
                    sortType,
                    mNextRequestPage,
                    roletype)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            fillAdapter(response.getData().getPagination().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }, throwable -> refreshError(throwable));
        });


        // Enables pull-to-refresh and sends onRefresh and onLoadMore to this fragment.
        smoothListView.setRefreshEnable(true);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滚动的时候吸顶
                if (itemHeaderFilterView == null) {
                    // The child index is the list position minus the first visible position; for
                    // example, filterViewPosition 5 with firstVisibleItem 2 gives child 3. An
                    // index out of range returns null, and once the view is found it is kept for
                    // later calls.
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }
                if (itemHeaderFilterView != null) {
                    filterViewTopMargin = UIUtils.px2dip(itemHeaderFilterView.getTop());
                }
                // The pinned filter stays hidden while the header row's top is still positive and
                // the list has not scrolled past it; otherwise it shows. For example, with
                // filterViewPosition 5, firstVisibleItem 3 and a top of 40 px hide it, while a top
                // of 0 or firstVisibleItem 6 shows it.
                if ((itemHeaderFilterView == null || filterViewTopMargin > 0) && firstVisibleItem <= filterViewPosition) {
                    isStickyTop = false;
                    realFilterView.setVisibility(View.GONE);
                } else {
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                }

                // Opens the tapped tab's panel once, after a header-filter tap has scrolled the
                // list far enough for the filter to pin.
                if (isSmooth && isStickyTop) {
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
     * 填充数据：适配器
     *
     * @param paginationBean 填充数据：适配器
     */
    private void fillAdapter(List<QueryBycircleTypeResponse.DataBean.PaginationBean.ListBean> paginationBean) {

        // A null or empty page turns off load-more and is still passed to setData. A page of 1 to
        // 14 items also turns it off, while 15 or more turns it on. For example, 15 items keeps
        // paging going and 14 stops it.
        if (paginationBean == null || paginationBean.size() == 0) {
            smoothListView.setLoadMoreEnable(false);
            mAdapter.setData(paginationBean);
        } else {
            if (paginationBean.size() < 15) {
                smoothListView.setLoadMoreEnable(false);
            } else {
                smoothListView.setLoadMoreEnable(true);
            }
            mAdapter.setData(paginationBean);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 进行头部刷新
     */
    @Override
    public void onRefresh() {
        // The refresh indicator is closed after a fixed 2000 ms, whatever the request does. The
        // null check covers the case where unbind has already cleared smoothListView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (smoothListView != null) {
                    smoothListView.stopRefresh();
                }
            }
        }, 2000);
        // Pull-to-refresh reloads page 1 with the current filters.
        mNextRequestPage = 1;
        ApiRetrofit.getInstance().queryBycircleType(
                circleType,
                typePid,
                bbsType,
                scope,
                scopeValue,
                sortType,
                mNextRequestPage,
                roletype).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        fillAdapter(response.getData().getPagination().getList());
                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, throwable -> refreshError(throwable));
    }

    /**
     * 进行加载更多
     */
    @Override
    public void onLoadMore() {
        // The load-more indicator is likewise closed after 2000 ms, whatever the response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothListView.stopLoadMore();
            }
        }, 2000);
        // The page number is raised before the request, and both failure paths step it back so the
        // same page is requested next time. For example, if page 2 fails, mNextRequestPage goes
        // back to 1 and the next load-more asks for 2 again.
        mNextRequestPage++;
        ApiRetrofit.getInstance().queryBycircleType(
                circleType,
                typePid,
                bbsType,
                scope,
                scopeValue,
                sortType,
                mNextRequestPage,
                roletype).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // An empty page only turns off load-more. A non-empty page is appended
                        // with addALL, and the same 15-item rule as in fillAdapter decides whether
                        // paging continues.
                        if (response.getData().getPagination().getList() == null || response.getData().getPagination().getList().size() == 0) {
                            smoothListView.setLoadMoreEnable(false);
                        } else {
                            if (response.getData().getPagination().getList().size() < 15) {
                                smoothListView.setLoadMoreEnable(false);
                            } else {
                                smoothListView.setLoadMoreEnable(true);
                            }
                            mAdapter.addALL(response.getData().getPagination().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mNextRequestPage--;
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, throwable -> {
                    mNextRequestPage--;
                    refreshError(throwable);
                });
    }

    @Override
    public void onClick(View v) {
        // The avatar, add and buy buttons open web pages through jumpToWebViewActivity with the
        // user id and token added as query parameters. The search row opens SearchActivity. These
        // are the ids the ViewBinder routes to this method.
        switch (v.getId()) {
            case R.id.iv_avatar:
                jumpToWebViewActivity("https://www.app-service.example/app/service/#/circle/my_circle?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                break;
            case R.id.iv_add_circle:
                //发布新帖子
                jumpToWebViewActivity("https://www.app-service.example/app/service/#/circle/my_circle/new_post?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                break;
            case R.id.iv_circle_buy:
                //圈子购买
                jumpToWebViewActivity("https://www.app-service.example/app/service/#/supply/find?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                break;
            case R.id.ll_search:
                //搜索
                SearchActivity.show(getActivity());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_circle;
    }

    /**
     * Horizontal tab strip of parent categories. It draws the selected tab in the highlight color
     * with a colored underline and reports taps through UpdateListener. It holds the list passed
     * in, including the "all" entry put first.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.RVHolder> {
        private List<GetBBsTypeResponse.DataBean> data = new ArrayList<>();
        /**
         * Starts at 0 so the first entry, the "all" entry, is highlighted before any tap.
         */
        private int mSelectPosition = 0;
        private Context context;
        private UpdateListener listener;//进行刷新reycyleview的同时也改变子view的内容


        public CategoryAdapter(Context context, List<GetBBsTypeResponse.DataBean> data, UpdateListener listener) {
            this.context = context;
            this.data = data;
            this.listener = listener;
        }

        @Override
        public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_rv, null);
            return new RVHolder(view);
        }

        @Override
        public void onBindViewHolder(RVHolder holder, int position) {
            //根据position获取分类的数据
            GetBBsTypeResponse.DataBean data1 = data.get(position);
            holder.mTvTabName.setText(data1.getDictDataName());
            // The selected tab gets the highlight color for its text and underline. The others get
            // the dark text color and a white underline, which has to be set each time because
            // holders are reused.
            if (mSelectPosition == position) {
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_1e82d2));
                holder.mLine.setBackgroundResource(R.color.color_1e82d2);
            } else {
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_333));
                holder.mLine.setBackgroundResource(R.color.white);
            }
            //条目的点击 接口方法抽象出来
            holder.itemView.setOnClickListener(v -> {
                // A tap records the position and redraws all tabs so only one is highlighted. It
                // then notifies the listener with the position and the entry's guid.
                mSelectPosition = position;
                notifyDataSetChanged();
                //刷新子分栏的内容
                if (listener != null) {
                    listener.update(position, data1.getGuid());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class RVHolder extends RecyclerView.ViewHolder {
            TextView mTvTabName;
            View mLine;

            public RVHolder(View itemView) {
                super(itemView);
                // Fills mTvTabName and mLine from the item view by id.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
