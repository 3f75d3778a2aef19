/*
 * Lets the user drill down through four levels of places (province, city, area, location), each
 * shown in its own ListView on one screen of a ScrollLayout, and hands the chosen chain back as an
 * activity result. Tapping an item on one level stores its guid in arr, scrolls to the next screen
 * and asks the server for that item's children. Tapping a location joins the four guids with
 * commas and finishes with RESULT_OK. Back moves up one screen, or leaves from the province level.
 * The current level, the request state and the adapters are static, so every instance of this
 * activity shares them.
 */
package com.pelnono.program.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.ScrollLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择片区界面
 */
public class AreaActivity extends MVPBaseActivity implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    /**
     * Package-private so that AreaActivity$$ViewBinder can assign them by id.
     */
    ScrollLayout mScrollLayout;
    ListView mLvProvince;
    ListView mLvCity;
    ListView mLvArea;
    ListView mLvLocation;
    EmptyLayout mEmptyView;

    /**
     * Screen indexes of the ScrollLayout in drill-down order; onBackPressed switches on these
     * constants, while the item listeners write the matching literals 1, 2 and 3.
     */
    private static final int SCREEN_PROVINCE = 0;
    private static final int SCREEN_CITY = 1;
    private static final int SCREEN_AREA = 2;
    private static final int SCREEN_LOCATION = 3;
    /**
     * Static, so the current level outlives the activity instance. Item clicks raise it,
     * onBackPressed lowers it, and initView resets it for each new instance.
     */
    private static int curScreen;
    /**
     * Guid picked at each level, from index 0 for the province to 3 for the location. Unlike the
     * adapters it is per instance, so a new activity starts with all four slots null.
     */
    private String[] arr = new String[4];

    /**
     * Static adapters keep their loaded lists across activity instances, so initView requests
     * provinces only until a province request has succeeded.
     */
    private static AreaListAdapter mProvinceAdapter;
    private static AreaListAdapter mCityAdapter;
    private static AreaListAdapter mAreaAdapter;
    /**
     * The location level uses AreaAdapter, which draws rows from a different cell layout than the
     * other three lists.
     */
    private static AreaAdapter mLocationAdapter;
    /**
     * Becomes true only after a successful province response, so a failed province load is tried
     * again by the next instance's initView.
     */
    private static boolean mProvinceLoaded;

    private static int mCurrentPage = 0;
    protected static final int STATE_NONE = 0;
    protected static final int STATE_REFRESH = 1;
    protected static final int STATE_LOADMORE = 2;
    /**
     * Every request sets this to STATE_REFRESH, and each callback sets it back to STATE_NONE on
     * success or error. The province, area and location callbacks read it when their response
     * arrives, so they clear the old list and allow NODATA only while it is still STATE_REFRESH.
     */
    private static int mState = STATE_NONE;

    private static int mCurrentTag;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_area;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("选择片区");
        mToolbarNavigation.setOnClickListener(v -> finish());

        mScrollLayout.setIsScroll(false);
        // The static level may still hold the screen a previous instance ended on, e.g. 3;
        // resetting it keeps onBackPressed in step with this instance's lists.
        curScreen = SCREEN_PROVINCE;

        mLvProvince.setOnItemClickListener(mProvinceOnItemClick);
        mLvCity.setOnItemClickListener(mCityOnItemClick);
        mLvArea.setOnItemClickListener(mAreaOnItemClick);

        // Each adapter is created once and attached again to the new ListViews. Cities, areas and
        // locations loaded by an earlier instance therefore stay in their lists until the next
        // request for that level clears them.
        if (mProvinceAdapter == null) {
            mProvinceAdapter = new AreaListAdapter();
        }
        if (!mProvinceLoaded) {
            sendRequestProvinceData();
        }
        mLvProvince.setAdapter(mProvinceAdapter);
        if (mCityAdapter == null) {
            mCityAdapter = new AreaListAdapter();
        }
        mLvCity.setAdapter(mCityAdapter);
        if (mAreaAdapter == null) {
            mAreaAdapter = new AreaListAdapter();
        }
        mLvArea.setAdapter(mAreaAdapter);

        if (mLocationAdapter == null) {
            mLocationAdapter = new AreaAdapter();
        }

        mLvLocation.setOnItemClickListener(this);
        mLvLocation.setOnScrollListener(this);
        mLvLocation.setAdapter(mLocationAdapter);
    }

    /**
     * The listeners are instance fields, so they write into this instance's arr and scroll this
     * instance's layout. A province tap records arr[0], moves to screen 1 and loads that
     * province's children into mCityAdapter; nothing happens if getItem returns null.
     */
    private AdapterView.OnItemClickListener mProvinceOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AreaListResponse.DataBean province = mProvinceAdapter.getItem(position);
            if (province != null) {
                curScreen = 1;
                arr[0] = province.getGuid();
                mScrollLayout.scrollToScreen(curScreen);
                mState = STATE_REFRESH;
                sendRequestCityData(province.getGuid());
            }
        }
    };

    /**
     * A city tap records arr[1], moves to screen 2 and loads the city's children into
     * mAreaAdapter.
     */
    private AdapterView.OnItemClickListener mCityOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AreaListResponse.DataBean city = mCityAdapter.getItem(position);
            if (city != null) {
                curScreen = 2;
                arr[1] = city.getGuid();
                mScrollLayout.scrollToScreen(curScreen);
                mState = STATE_REFRESH;
                sendRequestAreaData(city.getGuid());
            }
        }
    };

    /**
     * An area tap records arr[2], moves to screen 3 and loads the area's children into the
     * location list.
     */
    private AdapterView.OnItemClickListener mAreaOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AreaListResponse.DataBean area = mAreaAdapter.getItem(position);
            if (area != null) {
                curScreen = 3;
                arr[2] = area.getGuid();
                mScrollLayout.scrollToScreen(curScreen);
                mState = STATE_REFRESH;
                sendRequestLocationData(area.getGuid());
            }
        }
    };

    /**
     * No presenter is used; this screen calls ApiRetrofit itself in the send methods.
     */
    @Override
    protected MVPBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Final step of the chain. For example, if arr holds p1, c2, a3 and the tapped location's guid
     * is l4, then "ids" is "p1,c2,a3,l4" and "area" carries only the location's display name.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaListResponse.DataBean location = mLocationAdapter.getItem(position);
        if (location != null) {
            arr[3] = location.getGuid();
            Intent intent = new Intent();
            intent.putExtra("ids", TextUtils.join(",", arr));
            intent.putExtra("area", location.getDictDataName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Hiding the empty view first keeps a loading, no-data or error state from the deeper level
     * from covering the list being returned to. Only the province level passes back to the default
     * handling. The other levels just scroll back one screen and leave the deeper list's contents
     * in place.
     */
    @Override
    public void onBackPressed() {
        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);

        mCurrentPage = 0;
        switch (curScreen) {
            case SCREEN_PROVINCE:
                super.onBackPressed();
                break;
            case SCREEN_CITY:
                curScreen = 0;
                mScrollLayout.scrollToScreen(0);
                break;
            case SCREEN_AREA:
                curScreen = 1;
                mScrollLayout.scrollToScreen(1);
                break;
            case SCREEN_LOCATION:
                curScreen = 2;
                mScrollLayout.scrollToScreen(2);
                break;
        }

    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, so the adapter and the empty
     * view are only touched on the UI thread. A response code of 1 counts as success; any other
     * code goes to loadError as a ServerException carrying the server's message.
     */
    private void sendRequestProvinceData() {
        mState = STATE_REFRESH;
        mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);

        ApiRetrofit.getInstance().getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        if (STATE_REFRESH == mState) {
                            mProvinceAdapter.clear();
                        }

                        List<AreaListResponse.DataBean> array = response.getData();
                        mProvinceAdapter.addData(array);
                        mProvinceLoaded = true;

                        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // NODATA is shown only when a refresh returns an empty list. In every
                        // other case the adapter gets setState(4), the same value all four loaders
                        // pass.
                        if (array.size() == 0 && mState == STATE_REFRESH) {
                            mEmptyView.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mProvinceAdapter.setState(4);
                        }
                        mState = STATE_NONE;

                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));


    }

    /**
     * refresh is captured when the request starts, and because mState was just set it is always
     * true. So this callback always clears the city list and can show NODATA, whatever mState
     * holds when the response arrives.
     */
    private void sendRequestCityData(String pid) {
        mState = STATE_REFRESH;
        final boolean refresh = mState == STATE_REFRESH;
        mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);

        // The same by-id endpoint serves the city, area and location levels, each time with the
        // guid of the parent tapped one level up.
        ApiRetrofit.getInstance().getAreaListById(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        if (refresh) {
                            mCityAdapter.clear();
                        }

                        List<AreaListResponse.DataBean> array = response.getData();
                        mCityAdapter.addData(array);

                        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        if (array.size() == 0 && refresh) {
                            mEmptyView.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mCityAdapter.setState(4);
                        }
                        mState = STATE_NONE;

                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    /**
     * Same flow as the city request, but it reads mState when the response arrives instead of
     * capturing it beforehand.
     */
    private void sendRequestAreaData(String cid) {
        mState = STATE_REFRESH;
        mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);

        ApiRetrofit.getInstance().getAreaListById(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        if (STATE_REFRESH == mState) {
                            mAreaAdapter.clear();
                        }

                        List<AreaListResponse.DataBean> array = response.getData();
                        mAreaAdapter.addData(array);

                        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        if (array.size() == 0 && mState == STATE_REFRESH) {
                            mEmptyView.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mAreaAdapter.setState(4);
                        }
                        mState = STATE_NONE;

                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    /**
     * Fills the last level, whose taps are handled by this activity's own onItemClick.
     */
    private void sendRequestLocationData(String aid) {
        mState = STATE_REFRESH;
        mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);

        ApiRetrofit.getInstance().getAreaListById(aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        if (STATE_REFRESH == mState) {
                            mLocationAdapter.clear();
                        }

                        List<AreaListResponse.DataBean> array = response.getData();
                        mLocationAdapter.addData(array);

                        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        if (array.size() == 0 && mState == STATE_REFRESH) {
                            mEmptyView.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mLocationAdapter.setState(4);
                        }
                        mState = STATE_NONE;

                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    /**
     * Transport failures and non-1 response codes both end here and show the same network-error
     * layout. The adapter keeps its old rows, and mProvinceLoaded is left unchanged.
     */
    private void loadError(Throwable e) {
        mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        mState = STATE_NONE;
    }
}
