/*
 * Lists the current organization's join messages in a pull-to-refresh RecyclerView. initWidget
 * builds the adapter, which binds title, relative time, content and a fixed icon for each row, and
 * then starts the first load. refresh fetches page 1 and replaces the adapter's data on success.
 * clear empties the list in place without contacting the server.
 */
package com.pelnono.program.ui.user.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetMessageListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 组织的加入消息（消息类型 2）
 */
public class JoinMessageFragment extends BaseFragment {

    private static final int TYPE_JOIN = 2;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<GetMessageListResponse.DataBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        RecyclerView recyclerView = root.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data, and only setNewData in refresh fills it.
        mAdapter = new BaseQuickAdapter<GetMessageListResponse.DataBean.ListBean, BaseViewHolder>(R.layout.item_list_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, GetMessageListResponse.DataBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, StringUtils.formatSomeAgo(item.getCreateDate()));
                helper.setText(R.id.tv_content, item.getContent());
                helper.setImageResource(R.id.iv_msg, R.mipmap.ic_join_msg);
            }
        };
        // The adapter shows this view whenever its data list is empty, including after clear.
        mAdapter.setEmptyView(mInflater.inflate(R.layout.empty_msg_view, null));
        recyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        // refresh is called directly rather than through the listener, so the spinner is switched
        // on here to match a user's pull.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        // Always asks for page 1, so each refresh replaces the whole list rather than appending to
        // it.
        ApiRetrofit.getInstance().getSystemOrJoinMessageList(AccountHelper.getOrganizationId(), TYPE_JOIN, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The spinner is stopped before the result is checked, so it clears on success
                    // and on server errors alike. The error callback does the same for transport
                    // failures.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (response.getCode() == 1 && response.getData() != null) {
                        mAdapter.setNewData(response.getData().getList());
                    } else {
                        UIUtils.showFailToast(response.getMsg());
                    }
                }, e -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    UIUtils.showFailToast(e.getLocalizedMessage());
                });
    }

    /**
     * Clears the adapter's backing list directly and then notifies, which brings the empty view
     * back.
     */
    public void clear() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }
}
