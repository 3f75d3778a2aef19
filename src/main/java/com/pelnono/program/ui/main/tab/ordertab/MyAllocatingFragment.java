/*
 * Shows a paged, pull-to-refresh list of orders from findAllInitiate inside a drop-down menu
 * container, filtered by keyword and dates. initWidget builds the list with its empty and error
 * views, initData starts the first refresh, and the adapter's load-more callback fetches later
 * pages through loadMore. Both requests read mNextRequestPage and the filters through getParams
 * and hand successful pages to setData. EventBus events either reset the filters or apply new
 * ones, then reload the list.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.FindAllInitiateResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.main.tab.TabOrderFragment;
import com.pelnono.program.ui.main.tab.ordertab.bean.RefreshEvent;
import com.pelnono.program.ui.main.tab.ordertab.bean.SearchBeanEvent;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.TypeFlagView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的分派单-分派单
 */
public class MyAllocatingFragment extends BaseFragment {

  private Context context;
  /**
   * Runtime class name; passed to OrderDetailActivity and matched against
   * RefreshEvent.getFromClass.
   */
  private final String mClassName = getClass().getName();

  DropDownMenu mDropDownMenu;

  private RecyclerView mRecyclerView;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private RVAdapter mAdapter;

  private View notDataView;
  private View errorView;
  /**
   * getParams sends these filters only when they are non-empty; refresh(true) clears all three.
   */
  private String keyword;
  private String mStartTime;
  private String mEndTime;
  /**
   * mError and mNoData let the error view or the empty view be set only when switching from the
   * other one: setting one clears its own flag and sets the other's. Both start true, so the first
   * outcome of either kind sets its view.
   */
  private boolean mError = true;
  private boolean mNoData = true;
  /**
   * 1-based page for the next request; refresh resets it to 1 and setData increments it after each
   * page received.
   */
  private int mNextRequestPage = 1;
  /**
   * Kept so refresh can cancel a load-more still in flight, which stops an older page from being
   * appended to the replaced list.
   */
  private Subscription mLoadMoreSubscription;

  private static final int PAGE_SIZE = 15;

  @Override
  public void onAttach(Context context) {
    this.context = context;
    super.onAttach(context);
  }

  @Override
  protected void initWidget(View root) {
    // The list layout becomes the drop-down menu's content, so the list and the swipe layout are
    // looked up in rootRV; mDropDownMenu must already be bound.
    View rootRV = View.inflate(context, R.layout.lay_rv, null);
    mDropDownMenu.setDropDownMenu(rootRV);
    mRecyclerView = (RecyclerView) rootRV.findViewById(R.id.rv_list);
    mSwipeRefreshLayout = (SwipeRefreshLayout) rootRV.findViewById(R.id.swipeLayout);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

    // Inflated against the list's parent only for its layout params; tapping this view or the
    // error view runs a refresh that also clears the filters.
    notDataView = getActivity().getLayoutInflater().
        inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
    notDataView.setOnClickListener(v -> refresh(true));
    errorView = getActivity().getLayoutInflater().
        inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
    errorView.setOnClickListener(v -> refresh(true));

    mAdapter = new RVAdapter();
    mAdapter.setOnLoadMoreListener(() -> loadMore());

    mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flag "1" opens the native detail screen, which needs the guid to parse as a long; other
        // flags open a web page addressed by the guid, the user id and the token.
        if ("1".equals(mAdapter.getItem(position).getFlag())){
          OrderDetailActivity.show(context, Long.parseLong(mAdapter.getItem(position).getGuid()), mClassName);
        }else {
          jumpToWebViewActivity("https://www.service-portal.example/app/service/#/estate/wuye/order_detail?guid=" +
              mAdapter.getItem(position).getGuid() +
              "&userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
        }

      }
    });
    mSwipeRefreshLayout.setOnRefreshListener(() -> refresh(true));
    mSwipeRefreshLayout.setRefreshing(true);

  }

  @Override
  protected void initData() {
    super.initData();
    refresh(true);
  }

  private Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    params.put("organId", AccountHelper.getOrganizationId() + "");
    params.put("pageNo", mNextRequestPage + "");
    params.put("pageSize", PAGE_SIZE + "");
    if(!TextUtils.isEmpty(keyword))
      params.put("keyword", keyword);
    if(!TextUtils.isEmpty(mStartTime))
      params.put("startDate", mStartTime);
    if(!TextUtils.isEmpty(mEndTime))
      params.put("endDate", mEndTime);
    return params;
  }

  /**
   * With showLove true the filters are dropped and a SearchBeanEvent tagged with
   * TabOrderFragment's name is posted; with false the current filters stay. Either way page 1
   * replaces the list.
   */
  private void refresh(boolean showLove) {
    if (showLove){
      mStartTime = null;
      mEndTime = null;
      keyword = null;
      SearchBeanEvent event = new SearchBeanEvent();
      event.setTag(TabOrderFragment.class.getName());
      EventBus.getDefault().post(event);
    }

    mSwipeRefreshLayout.setRefreshing(true);
    mNextRequestPage = 1;
    // Load-more stays off until this request ends, so paging cannot interleave with the page
    // reset.
    if (mLoadMoreSubscription != null) {
      mLoadMoreSubscription.unsubscribe();
    }
    mAdapter.setEnableLoadMore(false);
    ApiRetrofit.getInstance().findAllInitiate(getParams())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // Any code other than 1 goes down the same path as a network error.
          if (response.getCode() == 1) {
            // An empty result clears the list and shows the empty view; setData is skipped, so the
            // next page stays 1.
            if (response.getData() == null || response.getData().getList().size() == 0) {
              mAdapter.setNewData(null);
              if (mNoData) {
                mAdapter.setEmptyView(notDataView);
                mNoData = false;
                mError = true;
              }
              mAdapter.setEnableLoadMore(true);
              mSwipeRefreshLayout.setRefreshing(false);
            } else {
              setData(true, response.getData().getList());
              mAdapter.setEnableLoadMore(true);
              mSwipeRefreshLayout.setRefreshing(false);
            }
          } else {
            refreshError(new ServerException(response.getMsg()));
          }
        }, throwable -> refreshError(throwable));
  }

  /**
   * Example: a refresh of 15 rows replaces the list, moves the page to 2 and completes load-more;
   * a later page of 7 rows is appended, moves it to 3 and ends paging with the no-more footer
   * shown.
   */
  private void setData(boolean isRefresh, List<FindAllInitiateResponse.DataBean.ListBean> data) {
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
      //第一页如果不够一页就不显示没有更多数据布局
      mAdapter.loadMoreEnd(isRefresh);
    } else {
      mAdapter.loadMoreComplete();
    }
  }

  /**
   * The throwable is not used; any failure ends the spinner and re-enables load-more, and the
   * error view is set once per switch.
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
    mLoadMoreSubscription = ApiRetrofit.getInstance().findAllInitiate(getParams())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (response.getCode() == 1) {
            setData(false, response.getData() == null ? null : response.getData().getList());
          } else {
            loadMoreError(new ServerException(response.getMsg()));
          }
        }, throwable -> loadMoreError(throwable));
  }

  /**
   * The page number is left unchanged, so a retry asks for the same page.
   */
  private void loadMoreError(Throwable throwable) {
    mAdapter.loadMoreFail();
  }

  class RVAdapter extends BaseQuickAdapter<FindAllInitiateResponse.DataBean.ListBean, BaseViewHolder> {
    public RVAdapter() {
      super(R.layout.item_order_my_allocating_order_fragment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindAllInitiateResponse.DataBean.ListBean item) {
      TypeFlagView view = helper.getView(R.id.tv_category);
      // Flags "1" and "2" pick the inner and customer badges, and any other value the other badge,
      // each labelled with flagStr.
      switch (item.getFlag()) {
        case "1":
          view.setup(TypeFlagView.STATE_INNER, StringUtils.myStringIsEmpty(item.getFlagStr()));
          break;
        case "2":
          view.setup(TypeFlagView.STATE_CUSTOMER, StringUtils.myStringIsEmpty(item.getFlagStr()));
          break;
        default:
          view.setup(TypeFlagView.STATE_OTHER, StringUtils.myStringIsEmpty(item.getFlagStr()));
          break;

      }
      helper.setText(R.id.type, StringUtils.myStringIsEmpty(item.getTypeStr()));
      helper.setText(R.id.publisher, StringUtils.myStringIsEmpty(item.getCreateUser()));
      helper.setText(R.id.tv_title, StringUtils.myStringIsEmpty(item.getDetail()));
      helper.setText(R.id.tv_date, StringUtils.myStringIsEmpty(item.getCreateDate()));
      helper.setText(R.id.stateView, StringUtils.myStringIsEmpty(item.getStatusStr()));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.lay_drop_down_menu;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so both handlers run only between these two
    // calls.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final SearchBeanEvent event) {
    // Only events tagged with this class's name are handled; only-refresh clears the filters,
    // otherwise the event's dates and keyword are stored and kept by the reload.
    if(event.getTag().equals(MyAllocatingFragment.class.getName()))
    if(event.isOnlyRefresh()){
      refresh(true);
    } else {
      mStartTime = event.getStartTime();
      mEndTime = event.getEndTime();
      keyword = event.getKeyword();
      refresh(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final RefreshEvent event) {
    // Reloads with cleared filters when the event names this runtime class.
    if(event.getFromClass().equals(mClassName))
      refresh(true);
  }

}
