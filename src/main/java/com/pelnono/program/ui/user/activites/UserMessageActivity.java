package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ListCommMessageResponse;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CAlertDialog;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.TDevice;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户 最新消息Activity
 */
public class UserMessageActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context) {
        context.startActivity(new Intent(context, UserMessageActivity.class));
    }

    private final String mClassName = getClass().getName();
    private static final int PAGE_SIZE = 15;
    private int mNextRequestPage = 1;
    private Subscription mLoadMoreSubscription;
    private int currentTab = 1;
    private RVAdapter mAdapter;
    private boolean mError = true;
    private boolean mNoData = true;
    private View errorView;
    private View notDataView;
    TextView id_tab_mes_property;
    TextView id_tab_mes_business;
    TextView id_tab_mes_circle;
    TextView id_tab_mes_platform;
    TextView id_tab_mes_push;

    LinearLayout mTabBtnProperty,
            mTabBtnBusiness,
            mTabBtnCircle,
            mTabBtnPlatform,
            mTabBtnPush;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_message;
    }


    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "最新消息", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        notDataView = getLayoutInflater().inflate(
                R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        errorView = getLayoutInflater().inflate(
                R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        initAdapter();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        sendRequestMesData();
        setTabSelection(1);
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ListCommMessageResponse.DataBean.PaginationBean.ListBean data = mAdapter.getItem(position);
                String appLink = data.getBusinessLinkApp();
                if (!TextUtils.isEmpty(appLink)) {
                    String folatStr = appLink + "&userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
                    jumpToWebViewActivity(folatStr);
                } else {
                    String taskGuid = data.getBusinessLinkTask();
                    if (!TextUtils.isEmpty(taskGuid)) {
                        long taskId = Long.decode(taskGuid);
                        OrderDetailActivity.show(UserMessageActivity.this, taskId, mClassName);
                    } else {
                        MessageInfoActivity.show(UserMessageActivity.this, mAdapter.getItem(position).getGuid());
                        mAdapter.getItem(position).setStatus(1);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CAlertDialog dialog = CAlertDialog.buildAlertTwo(UserMessageActivity.this, R.string.dialog_report_del, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiRetrofit.getInstance().delUserMessage(mAdapter.getItem(position).getGuid())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(applyResponse -> {
                                    if (applyResponse.getCode() == 1) {
                                        refresh();
                                    } else {
                                        refreshError(new ServerException(applyResponse.getMsg()));
                                    }
                                }, e -> refreshError(e));
                    }
                });
                dialog.setTitle("温馨提示");
                dialog.show();
                return true;
            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().listCommMessage(AccountHelper.getUserId(), currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listCommMessageResponse -> {
                    if (listCommMessageResponse.getData() == null ||
                            listCommMessageResponse.getData().getPagination().getList().size() == 0) {
                        mAdapter.setNewData(null);
                        if (mNoData) {
                            mAdapter.setEmptyView(notDataView);
                            mNoData = false;
                            mError = true;
                        }
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        setData(true, listCommMessageResponse.getData().getPagination().getList());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, e -> refreshError(e));
    }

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
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void refreshError(Throwable e) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void sendRequestMesData() {
        if (TDevice.hasInternet()) {
            ApiRetrofit.getInstance().getMessageRemindById(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messageRemind -> {
                        if (messageRemind != null) {
                            if (messageRemind.getCode() == 1) {
                                updateView(messageRemind.getData().getMessageMr());
                            }
                        }
                    }, e -> refreshError(e));
        }
    }

    private void updateView(MessageRemind.DataBean.MessageMrBean data) {
        if (data.getPropertyNewsNum() > 0) {
            id_tab_mes_property.setVisibility(View.VISIBLE);
            if (data.getPropertyNewsNum() > 9) {
                id_tab_mes_property.setText("9+");
            } else {
                id_tab_mes_property.setText(String.valueOf(data.getPropertyNewsNum()));
            }
        } else {
            id_tab_mes_property.setVisibility(View.GONE);
        }
        if (data.getEbNewsNum() > 0) {
            id_tab_mes_business.setVisibility(View.VISIBLE);
            if (data.getEbNewsNum() > 9) {
                id_tab_mes_business.setText("9+");
            } else {
                id_tab_mes_business.setText(String.valueOf(data.getEbNewsNum()));
            }
        } else {
            id_tab_mes_business.setVisibility(View.GONE);
        }
        if (data.getCircleNewsNum() > 0) {
            id_tab_mes_circle.setVisibility(View.VISIBLE);
            if (data.getCircleNewsNum() > 9) {
                id_tab_mes_circle.setText("9+");
            } else {
                id_tab_mes_circle.setText(String.valueOf(data.getCircleNewsNum()));
            }
        } else {
            id_tab_mes_circle.setVisibility(View.GONE);
        }
        if (data.getTerraceNewsNum() > 0) {
            id_tab_mes_platform.setVisibility(View.VISIBLE);
            if (data.getTerraceNewsNum() > 9) {
                id_tab_mes_platform.setText("9+");
            } else {
                id_tab_mes_platform.setText(String.valueOf(data.getTerraceNewsNum()));
            }
        } else {
            id_tab_mes_platform.setVisibility(View.GONE);
        }
        if (data.getPushNewsNum() > 0) {
            id_tab_mes_push.setVisibility(View.VISIBLE);
            if (data.getPushNewsNum() > 9) {
                id_tab_mes_push.setText("9+");
            } else {
                id_tab_mes_push.setText(String.valueOf(data.getPushNewsNum()));
            }
        } else {
            id_tab_mes_push.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance().listCommMessage(AccountHelper.getUserId(), currentTab, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listCommMessageResponse -> {
                    if (listCommMessageResponse.getCode() == 1) {
                        setData(false, listCommMessageResponse.getData() == null ? null : listCommMessageResponse.getData().getPagination().getList());
                    } else {
                        loadMoreError(new ServerException(listCommMessageResponse.getMsg()));
                    }
                }, e -> loadMoreError(e));
    }

    private void loadMoreError(Throwable e) {
        mAdapter.loadMoreFail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.id_tab_top_property:
                setTabSelection(1);
                break;
            case R.id.id_tab_top_business:
                setTabSelection(2);
                break;
            case R.id.id_tab_top_circle:
                setTabSelection(3);
                break;
            case R.id.id_tab_top_platform:
                setTabSelection(4);
                break;
            case R.id.id_tab_top_push:
                setTabSelection(5);
                break;
        }
    }

    /**
     * 每个tab页对应的下标。1=物业，2=商业，3=圈子，4=平台，5=推送；其他下标不刷新列表
     *
     * @param index tab下标
     */
    public void setTabSelection(int index) {
        currentTab = index;
        resetBtn();
        switch (index) {
            case 1:
                TextView btn_tab_top_property = mTabBtnProperty.findViewById(R.id.btn_tab_top_property);
                btn_tab_top_property.setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 2:
                TextView btn_tab_top_business = mTabBtnBusiness.findViewById(R.id.btn_tab_top_business);
                btn_tab_top_business.setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 3:
                TextView btn_tab_top_circle = mTabBtnCircle.findViewById(R.id.btn_tab_top_circle);
                btn_tab_top_circle.setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 4:
                TextView btn_tab_top_platform = mTabBtnPlatform.findViewById(R.id.btn_tab_top_platform);
                btn_tab_top_platform.setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            case 5:
                TextView btn_tab_top_push = mTabBtnPush.findViewById(R.id.btn_tab_top_push);
                btn_tab_top_push.setTextColor(getResources().getColor(R.color.blue_colorPrimary));
                break;
            default:
                return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        mError = true;
        mNoData = true;
        refresh();
    }

    private void resetBtn() {
        TextView btn_tab_top_property = mTabBtnProperty.findViewById(R.id.btn_tab_top_property);
        btn_tab_top_property.setTextColor(getResources().getColor(R.color.color_black_333333));
        TextView btn_tab_top_business = mTabBtnBusiness.findViewById(R.id.btn_tab_top_business);
        btn_tab_top_business.setTextColor(getResources().getColor(R.color.color_black_333333));
        TextView btn_tab_top_circle = mTabBtnCircle.findViewById(R.id.btn_tab_top_circle);
        btn_tab_top_circle.setTextColor(getResources().getColor(R.color.color_black_333333));
        TextView btn_tab_top_platform = mTabBtnPlatform.findViewById(R.id.btn_tab_top_platform);
        btn_tab_top_platform.setTextColor(getResources().getColor(R.color.color_black_333333));
        TextView btn_tab_top_push = mTabBtnPush.findViewById(R.id.btn_tab_top_push);
        btn_tab_top_push.setTextColor(getResources().getColor(R.color.color_black_333333));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            sendRequestMesData();
        }
    }

    class RVAdapter extends BaseQuickAdapter<ListCommMessageResponse.DataBean.PaginationBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_msg);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListCommMessageResponse.DataBean.PaginationBean.ListBean item) {
            ImageLoader.loadImage(Glide.with(mContext), (ImageView) helper.getView(R.id.iv_user_avatar),
                    item.getOrganLogo(), R.mipmap.widget_default_face);
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_time, StringUtils.formatSomeAgo(item.getMessageDate()));
            helper.setText(R.id.tv_content, item.getContent());
            if (item.getStatus() == 1) {
                helper.setBackgroundColor(R.id.ll_bg, getResources().getColor(R.color.bg_press));
            } else {
                helper.setBackgroundColor(R.id.ll_bg, getResources().getColor(R.color.white));
            }
        }
    }

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

}
