/*
 * Builds a home tab with a paged list of process entries under a header that holds an image
 * banner, the two newest messages and groups of function shortcuts. initWidget sets up the list
 * and creates the header adapters, and the network callbacks fill those adapters later. initData
 * loads modules, banners and binding status once, while onResume reloads page 1 of the process
 * list and the messages on every resume. myProcess, loadMore, getParams and setData share the
 * paging state mNextRequestPage and mLoadMoreSubscription. Every clickable link goes through
 * jumpToBrowerActivity, which adds the token and userId before opening BrowserActivity.
 */
package com.pelnono.program.ui.main.tab;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetMyProcessResponse;
import com.pelnono.program.model.response.GetRentIndexFunctionsResponse;
import com.pelnono.program.model.response.ListCommMessageResponse;
import com.pelnono.program.model.response.MarketIndexBannerResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.property.activites.BindProCompanyActivity;
import com.pelnono.program.ui.user.activites.UserMessageActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabFragmentTenementIndex extends BaseFragment implements BGABanner.Adapter<ImageView, String> {
  /**
   * The generated ViewBinder assigns these five fields from the layout, so they stay null until
   * binding has run.
   */
  RecyclerView mRecyclerView;
  SwipeRefreshLayout mSwipeRefreshLayout;
  TextView mTopRight;
  TextView mFloatHeader;
  TextView mTitle;

  /**
   * The banner and both header lists are created in getHeaderView and filled by the network
   * callbacks.
   */
  private BGABanner mBanner;

  private BodyAdapter mBodyAdapter;

  private RecyclerView mMessageRc;
  private RVMessageAdapter mMessageAdapter;

  /**
   * Page size for both the process list and the message request; in setData, a page shorter than
   * this ends paging.
   */
  private static final int PAGE_SIZE = 15;
  /**
   * The 1-based page that the next getMyProcess request asks for. myProcess resets it to 1 and
   * setData adds one for each page received.
   */
  private int mNextRequestPage = 1;
  /**
   * Handle of the latest load-more request, kept so that a refresh can cancel it before it reloads
   * page 1.
   */
  private Subscription mLoadMoreSubscription;
  /**
   * Starts true; myProcess clears it the first time page 1 comes back empty.
   */
  private boolean mNoData = true;
  private RecyclerView mExpandableRc;
  private RVModulesAdapter mModuleAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab_tenement_index;
  }

  @Override
  protected void initWidget(View root) {
    super.initWidget(root);
    // The title shows the current organization name from AccountHelper.
    String name = AccountHelper.getOrganization().getOrganName();
    mTitle.setText(name);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
    mBodyAdapter = new BodyAdapter();
    // The adapter calls loadMore when the user reaches the end of the list while load-more is
    // enabled.
    mBodyAdapter.setOnLoadMoreListener(this::loadMore);
    mRecyclerView.setAdapter(mBodyAdapter);
    mBodyAdapter.addHeaderView(getHeaderView());
    // The clicked entry's url is opened through jumpToBrowerActivity.
    mBodyAdapter.setOnItemClickListener((adapter, view, position) -> {
      String title = mBodyAdapter.getItem(position).getUrl();
      jumpToBrowerActivity(title);
    });
    // Shows the floating header once the header row at position 0 has scrolled away: firstItem 0
    // keeps it gone, and 1 or more shows it.
    mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
          int firstItem = layoutManager.findFirstVisibleItemPosition();
          if (firstItem > 0) {
            mFloatHeader.setVisibility(View.VISIBLE);
          } else {
            mFloatHeader.setVisibility(View.GONE);
          }
        }
      }
    });

    // Pull-to-refresh reloads only page 1 of the process list; the banner, modules and messages
    // are not requested again.
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        myProcess();
      }
    });

    // Only isBindingManagement makes mTopRight visible; a tap opens BindProCompanyActivity.
    mTopRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BindProCompanyActivity.show(mContext);
      }
    });

  }

  @Override
  protected void initData() {
    super.initData();
    // 获取模块列表
    moduleData();
    // 获取banner图片列表
    marketIndexBanner();
    //关联物业公司
    isBindingManagement();
  }

  @Override
  public void onResume() {
    super.onResume();
    myProcess();
    listCommMessage();
  }

  /**
   * 获取最新消息列表
   */
  private void listCommMessage() {

    // Always requests page 1 with PAGE_SIZE items, whatever mNextRequestPage holds.
    Map<String, String> param = new HashMap<>();
    param.put("pageNo", "1");
    param.put("pageSize", String.valueOf(PAGE_SIZE));

    ApiRetrofit.getInstance().listCommMessage(param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(listCommMessageResponse -> {
          // A missing or empty result leaves the message list as it was.
          if (listCommMessageResponse.getData() == null || listCommMessageResponse.getData().getPagination().getList().size() == 0) {

          } else {
            List<ListCommMessageResponse.DataBean.PaginationBean.ListBean> list = listCommMessageResponse.getData().getPagination().getList();
            // Only the first two messages are shown: 15 returned gives subList(0, 2), and 2 or
            // fewer are shown as they are.
            if (list.size() > 2) {
              mMessageAdapter.setNewData(list.subList(0, 2));
            } else {
              mMessageAdapter.setNewData(list);
            }
          }
        }, (e -> {
          refreshError(e);
        }));

  }


  /**
   * Asks whether the current organization is bound. Code 1 with data false shows mTopRight, code 1
   * with data true changes nothing, and any other code toasts the server message.
   */
  private void isBindingManagement() {
    Map<String, String> param = new HashMap<>();
    param.put("organId", String.valueOf(AccountHelper.getOrganizationId()));

    ApiRetrofit.getInstance().isBindingManagement(param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(isBindingResponse -> {
          if (isBindingResponse.getCode() == 1) {
            if (!isBindingResponse.isData()) {
              mTopRight.setVisibility(View.VISIBLE);
            }
          } else {
            refreshError(new ServerException(isBindingResponse.getMsg()));
          }
        }, (e -> {
          refreshError(e);
        }));

  }

  /**
   * Code 1 with a non-empty list builds the banner, an empty or missing list does nothing, and any
   * other code toasts the message.
   */
  private void marketIndexBanner() {

    ApiRetrofit.getInstance().marketIndexBanner()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getBannerResponse -> {
          if (getBannerResponse.getCode() == 1) {
            if (getBannerResponse.getData() == null || getBannerResponse.getData().isEmpty()) {

            } else {
              List<MarketIndexBannerResponse.DataBean> list = getBannerResponse.getData();
              dealWithTheView(list);
            }
          } else {
            refreshError(new ServerException(getBannerResponse.getMsg()));
          }
        }, (e -> {
          refreshError(e);
        }));
  }

  /**
   * Reads mNextRequestPage at call time, so the request must be built before setData moves the
   * page on.
   */
  private Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    params.put("pageNo", String.valueOf(mNextRequestPage));
    params.put("pageSize", String.valueOf(PAGE_SIZE));
    return params;
  }

  /**
   * Reloads from page 1. It shows the spinner, resets the page, cancels any load-more in flight
   * and disables load-more, so an old page cannot be appended to the new list.
   */
  private void myProcess() {
    mSwipeRefreshLayout.setRefreshing(true);
    mNextRequestPage = 1;
    if (mLoadMoreSubscription != null) {
      mLoadMoreSubscription.unsubscribe();
    }
    mBodyAdapter.setEnableLoadMore(false);
    ApiRetrofit.getInstance().getMyProcess(getParams())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getMyProcessResponse -> {
          if (getMyProcessResponse.getCode() == 1) {
            // The spinner stops here on success and in refreshErrorMyProcess on failure.
            mSwipeRefreshLayout.setRefreshing(false);
            // An empty page 1 clears the list. Load-more is turned back on in both branches.
            if (getMyProcessResponse.getData() == null || getMyProcessResponse.getData().getList().size() == 0) {
              mBodyAdapter.setNewData(null);
              if (mNoData){
                mNoData = false;
              }
              mBodyAdapter.setEnableLoadMore(true);
            } else {
              // With isRefresh true, setData replaces the list and moves mNextRequestPage from 1
              // to 2.
              setData(true, getMyProcessResponse.getData().getList());
              mBodyAdapter.setEnableLoadMore(true);
            }
          } else {
            refreshErrorMyProcess(new ServerException(getMyProcessResponse.getMsg()));
          }
        }, (e -> {
          refreshErrorMyProcess(e);
        }));
  }

  /**
   * Failure path of a refresh: stops the spinner, turns load-more back on and toasts the error.
   */
  private void refreshErrorMyProcess(Throwable e) {
    mSwipeRefreshLayout.setRefreshing(false);
    mBodyAdapter.setEnableLoadMore(true);
    showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
  }

  /**
   * Adds one to the page counter first, then replaces the data for a refresh or appends it for a
   * load-more. A page shorter than PAGE_SIZE ends paging: 7 items leads to loadMoreEnd, while 15
   * leads to loadMoreComplete so the next scroll asks for the next page. A null list counts as
   * size 0.
   */
  private void setData(boolean isRefresh, List data) {
    mNextRequestPage++;
    final int size = data == null ? 0 : data.size();
    if (isRefresh) {
      mBodyAdapter.setNewData(data);
    } else {
      if (size > 0) {
        mBodyAdapter.addData(data);
      }
    }
    if (size < PAGE_SIZE) {
      //第一页如果不够一页就不显示没有更多数据布局
      mBodyAdapter.loadMoreEnd(isRefresh);
    } else {
      mBodyAdapter.loadMoreComplete();
    }
  }

  private void loadMore() {

    // Fetches the page named by mNextRequestPage and appends it. A null data object is passed on
    // as null, which setData treats as an empty last page.
    mLoadMoreSubscription = ApiRetrofit.getInstance().getMyProcess(getParams())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getMyProcessResponse -> {
          if (getMyProcessResponse.getCode() == 1) {
            setData(false, getMyProcessResponse.getData() == null ? null : getMyProcessResponse.getData().getList());
          } else {
            loadMoreError(new ServerException(getMyProcessResponse.getMsg()));
          }
        }, (e -> {
          // A transport error both marks the load-more as failed and toasts the message, while a
          // code other than 1 only marks it failed.
          loadMoreError(e);
          refreshError(e);
        }));
  }

  /**
   * Only tells the adapter that this load-more failed; the error itself is not shown here.
   */
  private void loadMoreError(Throwable e) {
    mBodyAdapter.loadMoreFail();
  }

  /**
   * Requests the module groups with empty parameters. A non-empty list replaces the header module
   * list, and an empty or missing one leaves it as it was.
   */
  private void moduleData() {
    HashMap<String, String> params = new HashMap<>();

    ApiRetrofit.getInstance().getRentIndexFunctions(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getRentIndexFunctionsResponse -> {
          if (getRentIndexFunctionsResponse.getCode() == 1) {
            if (getRentIndexFunctionsResponse.getData() == null || getRentIndexFunctionsResponse.getData().isEmpty()) {

            } else {
              List<GetRentIndexFunctionsResponse.DataBean> list = getRentIndexFunctionsResponse.getData();
              mModuleAdapter.setNewData(list);
            }
          } else {
            refreshError(new ServerException(getRentIndexFunctionsResponse.getMsg()));
          }
        }, (e -> {
          refreshError(e);
        }));
  }

  /**
   * Shared error toast for the header requests. It touches neither the spinner nor the load-more
   * state.
   */
  private void refreshError(Throwable e) {
    showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
  }

  /**
   * Inflates the header, taking layout params from the list's parent without attaching to it, and
   * creates the banner, message and module adapters.
   */
  private View getHeaderView() {
    View view = getActivity().getLayoutInflater().inflate(R.layout.tab_tenement_index_header,
        (ViewGroup) mRecyclerView.getParent(), false);
    mBanner = (BGABanner) view.findViewById(R.id.banner);
    mMessageRc = (RecyclerView) view.findViewById(R.id.message_list);
    mMessageRc.setLayoutManager(new LinearLayoutManager(mContext));
    mMessageAdapter = new RVMessageAdapter();
    mMessageRc.setAdapter(mMessageAdapter);
    mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every message row opens the same message screen, whatever position was tapped.
        UserMessageActivity.show(mContext);
      }
    });
    mExpandableRc = (RecyclerView) view.findViewById(R.id.expandable_list);
    mExpandableRc.setLayoutManager(new LinearLayoutManager(mContext));
    mModuleAdapter = new RVModulesAdapter();
    mExpandableRc.setAdapter(mModuleAdapter);
    return view;
  }

  /**
   * Passes the banner image urls to BGABanner with this fragment as its adapter, so fillBannerItem
   * loads each url with Glide. The click handler reads list at the same index, so tapping image 2
   * opens list.get(2).getDescribes().
   */
  private void dealWithTheView(List<MarketIndexBannerResponse.DataBean> list) {
    mBanner.setAdapter(this);
    List<String> imgList = new ArrayList<>();
    for (MarketIndexBannerResponse.DataBean bean : list) {
      imgList.add(bean.getBanner());
    }
    mBanner.setData(imgList, null);
    mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
      @Override
      public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        jumpToBrowerActivity(list.get(position).getDescribes());
      }
    });
  }

  private void jumpToBrowerActivity(String title) {
    // Opens only values that contain http; null, empty or other values show an error toast
    // instead.
    if (title == null || title.isEmpty() || !title.contains("http")) {
      showToast("链接不存在", R.drawable.mn_icon_dialog_fail);
    } else {
      // Appends the token and userId as a query string, so a value ending in /page becomes
      // /page?token=…&userId=….
      String url = title + "?token=" +
          AccountHelper.getToken() + "&userId=" +
          AccountHelper.getUserId();
      Intent intent = new Intent(mContext, BrowserActivity.class);
      intent.putExtra("url", url);
      mContext.startActivity(intent);
    }
  }

  @Override
  public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
    Glide.with(itemView.getContext())
        .load(model)
        .into(itemView);
  }

  /**
   * Rows of the process list show type, note and creation date, and the note passes through
   * StringUtils.myStringIsEmpty first. The adapter starts with no data.
   */
  class BodyAdapter extends BaseQuickAdapter<GetMyProcessResponse.DataBean.ListBean, BaseViewHolder> {

    public BodyAdapter() {
      super(R.layout.item_s9_channel, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyProcessResponse.DataBean.ListBean item) {
      helper.setText(R.id.tv_type, item.getTypeStr());
      helper.setText(R.id.tv_content, StringUtils.myStringIsEmpty(item.getNote()));
      helper.setText(R.id.tv_time, item.getCreateDate());
    }
  }

  /**
   * Rows of the newest-messages list. The message date is shown through StringUtils.formatSomeAgo.
   */
  class RVMessageAdapter extends BaseQuickAdapter<ListCommMessageResponse.DataBean.PaginationBean.ListBean, BaseViewHolder> {

    public RVMessageAdapter() {
      super(R.layout.item_list_message_module_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCommMessageResponse.DataBean.PaginationBean.ListBean item) {
      helper.setText(R.id.message_content, item.getTitle());
      helper.setText(R.id.time, StringUtils.formatSomeAgo(item.getMessageDate()));
    }
  }

  /**
   * Every bind gives the group row a new five-column grid and its own RVChildAdapter, so a
   * recycled row never keeps the previous group's children.
   */
  class RVModulesAdapter extends BaseQuickAdapter<GetRentIndexFunctionsResponse.DataBean, BaseViewHolder> {

    public RVModulesAdapter() {
      super(R.layout.item_list_expanse_module_group, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRentIndexFunctionsResponse.DataBean item) {
      helper.setText(R.id.name_tv, item.getName());
      RecyclerView recyclerView = helper.getView(R.id.rv_child_list);
      recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
      RVChildAdapter childAdapter = new RVChildAdapter();
      recyclerView.setAdapter(childAdapter);
      childAdapter.setNewData(item.getList());
      // The listener captures this bind's item, so position indexes that group's own function
      // list.
      childAdapter.setOnItemClickListener((adapter, view, position) -> {
        String title = item.getList().get(position).getFunctionUrl();
        jumpToBrowerActivity(title);
      });
    }
  }

  /**
   * One grid cell per function: the icon is loaded through ImageLoader with a Glide request
   * manager for mContext, and the name goes in tv_title.
   */
  class RVChildAdapter extends BaseQuickAdapter<GetRentIndexFunctionsResponse.DataBean.ListBean, BaseViewHolder> {

    public RVChildAdapter() {
      super(R.layout.item_list_expanse_module_child, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRentIndexFunctionsResponse.DataBean.ListBean item) {
      ImageLoader.loadImage(Glide.with(mContext), (ImageView) helper.getView(R.id.giv_image), item.getIcon());
      helper.setText(R.id.tv_title, item.getName());
    }
  }

}
