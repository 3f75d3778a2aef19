package com.pelnono.program.ui.main.tab;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetCustomModuleListResponse;
import com.pelnono.program.model.response.GetMessageQuantityResponse;
import com.pelnono.program.model.response.GetNewestTaskResponse;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.main.common.NewestTaskActivity;
import com.pelnono.program.ui.main.common.SkipToPager;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.TDevice;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Board tab: a 4-column grid of the user's modules with message badges, a trailing "更多" entry, and
 * a footer listing at most 2 newest tasks.
 */
public class TabBoardFragmentModify extends BaseFragment {

    FrameLayout mTopRight;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;
    FrameLayout mContainsLayout;//主体

    private RVAdapter mAdapter;
    private HRVAdapter mHAdapter;
    private List<GetCustomModuleListResponse.DataBean> mDataBeanList;
    /**
     * Stays true until the first successful fillUI. It keeps onResume from repeating the request
     * initData already sent, and decides whether the footer is added or only refreshed.
     */
    private boolean firstEnter = true;
    private MessageRemind.DataBean.ProManageMrBean proManageMrBean;
    private GetMessageQuantityResponse.DataBean quantity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_board_modify;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        //点击重新加载
        mEmptyLayout.setOnLayoutClickListener(v -> {
            // Clicking the empty layout retries the load, except while it is in error state 2.
            if (mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
                sendRequestData();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));//4列
        initAdapter();//创建adapter对象，设置item点击事件跳转页面
    }

    //创建adapter对象，设置item点击事件跳转页面
    private void initAdapter() {
        mAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //设置item点击事件监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetCustomModuleListResponse.DataBean entity = mAdapter.getItem(position);

            // Passes the last loaded remind setting, which is null until sendRequestMesData has
            // succeeded once.
            SkipToPager.getInstance(getActivity()).skipTo(
                    entity.getAlias(),
                    entity.getType(),
                    entity.getFunctionUrl(),
                    proManageMrBean);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        sendRequestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because initData already loads. If the first load fails,
        // firstEnter stays true, so only a click on the empty layout retries.
        if (!firstEnter)
            sendRequestData();
    }

    //获取所有功能模块
    private void sendRequestData() {
        // Three requests run one after another: modules, newest tasks, then message counts. The
        // grid is filled only when all three return code 1; any failure or error shows error type
        // 1.
        ApiRetrofit.getInstance().findAllCustomByUserId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Set as soon as any module response arrives, before its code is checked.
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (res != null && res.getCode() == 1) {
                        //获取最新更新
                        ApiRetrofit.getInstance().findNewestTask()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resTask -> {
                                    if (resTask != null && resTask.getCode() == 1) {
                                        //获取 “消息数量提示”
                                        ApiRetrofit.getInstance().findMessageQuantity()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(resQuantity -> {
                                                    if (resQuantity != null && resQuantity.getCode() == 1) {
                                                        // fillUI runs before the remind request, so the grid
                                                        // shows even if that request fails.
                                                        fillUI(res.getData(), resTask.getData(), resQuantity.getData());
                                                        // 获取 “消息提醒的设置”
                                                        sendRequestMesData(resQuantity.getData());
                                                    } else {
                                                        loadError(new ServerException(resQuantity.getMsg()));
                                                    }
                                                }, this::loadError);
                                    } else {
                                        loadError(new ServerException(resTask.getMsg()));
                                    }
                                }, this::loadError);
                    } else {
                        loadError(new ServerException(res.getMsg()));
                    }
                }, this::loadError);
    }

    //填充数据
    private void fillUI(List<GetCustomModuleListResponse.DataBean> entity, List<GetNewestTaskResponse.DataBean> task,
                        GetMessageQuantityResponse.DataBean quantity) {
        // Must be stored before setNewData, because binding each item calls initMessage, which
        // reads it.
        this.quantity = quantity;
        // The list is reused across reloads; clearing and refilling it keeps only the latest
        // modules.
        if (mDataBeanList == null) {
            mDataBeanList = new ArrayList<>();
        }
        mDataBeanList.clear();
        mDataBeanList.addAll(entity);

        //最后添加“更多”到recyclerView
        final GetCustomModuleListResponse.DataBean d = new GetCustomModuleListResponse.DataBean();
        // The "more" alias makes RVAdapter draw the local drawable, and it matches no case in
        // initMessage, so it never shows a badge.
        d.setAlias("more");
        d.setName("更多");
        d.setIcon("more");
        d.setType(R.drawable.more);
        mDataBeanList.add(d);

        //返回的数据给适配器更新
        mAdapter.setNewData(mDataBeanList);
        //第1次查询时添加最新更新的footer，之后只更新其数据
        if (!firstEnter) {
            // Keeps at most 2 tasks; 5 returned gives the first 2. subList is a view on the
            // response list.
            List<GetNewestTaskResponse.DataBean> list = task.size() > 2 ? task.subList(0, 2) : task;
            mHAdapter.setNewData(list);
        } else {
            List<GetNewestTaskResponse.DataBean> list = task.size() > 2 ? task.subList(0, 2) : task;
            // The footer is added only once; adding it on every reload would stack duplicate
            // footers.
            mAdapter.addFooterView(getFooterViewFirst(list));
            firstEnter = false;
        }
    }

    private void loadError(Throwable e) {
        if (e != null) {
            LogUtils.e(e.getLocalizedMessage());
        }
        // Shared by every request here, so a failed remind request also switches the empty layout
        // to error type 1 after the grid has already been filled.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    //获取 “消息提醒的设置”
    private void sendRequestMesData(GetMessageQuantityResponse.DataBean quantity) {
        // Skipped when offline, and the previous remind setting stays in place.
        if (TDevice.hasInternet()) {
            ApiRetrofit.getInstance().getMessageRemindById(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (res != null && res.getCode() == 1) {
                            proManageMrBean = res.getData().getProManageMr();
                        }
                    }, this::loadError);
        }
    }

    //返回功能模块的消息数量
    private int initMessage(GetCustomModuleListResponse.DataBean entity) {
        // Returns the badge count for a module's alias, and 0 for any other alias. Requires
        // quantity to be set and a non-null alias, since a switch on a null String throws.
        int number = 0;
        switch (entity.getAlias()) {
            case "task":
                number = quantity.getTask();
                break;
            case "notice":
                number = quantity.getNotice();
                break;
            case "surrender":
                number = quantity.getSurrender();
                break;
            case "proRelation":
                number = quantity.getProRelation();
                break;
            case "ownersRelation":
                number = quantity.getOwnersRelation();
                break;
            case "purchase":
                number = quantity.getPurchase();
                break;
            case "emergency":
                number = quantity.getEmergency();
                break;
            case "reception":
                number = quantity.getReception();
                break;
            case "lease":
                number = quantity.getLease();
                break;
            case "settled":
                number = quantity.getSettled();
                break;
            case "examine":
                number = quantity.getExamine();
                break;
            case "repairs":
                number = quantity.getRepairs();
                break;
            case "meeting":
                number = quantity.getMeeting();
                break;
            case "payFee":
                number = quantity.getPayFee();
                break;
            case "workReport":
                number = quantity.getWorkReport();
                break;
            case "manageMonRep":
                number = quantity.getManageMonRep();
                break;

            case "otherReport":
                number = quantity.getOtherReport();
                break;
            case "complaint":
                number = quantity.getComplaint();
                break;
            case "tenantAudit":
                number = quantity.getTenantAudit();
                break;
            case "release":
                number = quantity.getRelease();
                break;
        }
        return number;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    private View getFooterViewFirst(List<GetNewestTaskResponse.DataBean> data) {
        // Inflated against the list's parent to get layout params, but not attached; the adapter
        // attaches it as the footer.
        View footView = getActivity().getLayoutInflater().inflate(R.layout.all_module_footer_view_first, (ViewGroup) mRecyclerView.getParent(), false);
        RecyclerView recyclerView = footView.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHAdapter = new HRVAdapter(data.size() > 2 ? data.subList(0, 2) : data);
        recyclerView.setAdapter(mHAdapter);
        // Any row opens NewestTaskActivity, whichever task was clicked.
        mHAdapter.setOnItemClickListener((adapter, view, position) -> jumpToActivity(new Intent(getActivity(), NewestTaskActivity.class)));
        return footView;
    }

    class RVAdapter extends BaseQuickAdapter<GetCustomModuleListResponse.DataBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_s2_channel, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetCustomModuleListResponse.DataBean item) {
            if ("more".equals(item.getAlias())) {
                holder.setImageDrawable(R.id.giv_image, TabBoardFragmentModify.this.getContext().getResources().getDrawable(R.drawable.more));
            } else {
                ImageLoader.loadImage(Glide.with(TabBoardFragmentModify.this.getActivity()), (ImageView) holder.getView(R.id.giv_image), item.getIcon());
            }
            holder.setText(R.id.tv_title, item.getName());
            //item右上角 （0：不显示消息，1~9：对应消息数，> 9：显示9+）
            int number = initMessage(item);
            // Hidden first because holders are reused; otherwise a recycled item would keep
            // another module's badge.
            holder.setVisible(R.id.user_info_notice_msg, false);
            if (number != 0) {
                holder.setVisible(R.id.user_info_notice_msg, true);
                // Counts above 9 show "9+", so 12 shows "9+"; a count of 0 shows nothing.
                if (number > 9) {
                    holder.setText(R.id.user_info_notice_msg, "9+");
                } else {
                    holder.setText(R.id.user_info_notice_msg, String.valueOf(number));
                }
            }
        }
    }

    class HRVAdapter extends BaseQuickAdapter<GetNewestTaskResponse.DataBean, BaseViewHolder> {

        public HRVAdapter(List<GetNewestTaskResponse.DataBean> data) {
            super(R.layout.item_s1_channel, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetNewestTaskResponse.DataBean item) {
            holder.setText(R.id.tv_type, item.getModuleTitle() + ":");
            holder.setText(R.id.tv_title, item.getContent());
            // Drops the first 5 and the last 3 characters, so a 19-character time keeps its middle
            // 11. A time shorter than 8 characters throws.
            holder.setText(R.id.tv_time, item.getTime().substring(5).substring(0, item.getTime().substring(5).length() - 3));
        }
    }
}
