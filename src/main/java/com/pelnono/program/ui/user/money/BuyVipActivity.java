/*
 * Shows a pull-to-refresh list of VIP offers fetched from the server and opens a detail screen
 * when one is tapped. initWidget sets up the title bar, layout manager, adapter and refresh
 * listener, then starts the first load. The swipe gesture and that first load go through the same
 * refresh request, and its result replaces the adapter data on the main thread. Failed requests
 * and non-success codes both end in loadError, which clears the spinner and turns load-more back
 * on.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.BuyVipListResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyVipActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Assigned by the view binder, which is why this field and mSwipeRefreshLayout are not
     * private.
     */
    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    private BuyVipAdapter mAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, BuyVipActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "会员购买", this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before refresh runs below, since refresh calls into mAdapter
        // right away.
        initAdapter();
        initRefreshLayout();
        // Setting the spinner by hand does not fire the refresh listener, so refresh is called
        // directly for the first load.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> BuyVipActivity.this.refresh());
    }

    protected void refresh() {
        // Load-more stays off while the list is being replaced and is turned back on in both the
        // success and error paths.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().getBuyVipList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 1 marks success; any other code is turned into a Throwable
                    // carrying the server message, so it takes the same path as a failed request.
                    if (response.getCode() == 1) {
                        mAdapter.setNewData(response.getData());
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadError(new Throwable(response.getMsg()));
                    }
                }, (e) -> loadError(e));
    }

    /**
     * Logs and toasts the message, then undoes the loading state set by refresh so the list can be
     * pulled again.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        UIUtils.showToast(e.getLocalizedMessage());
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initAdapter() {
        mAdapter = new BuyVipAdapter();
        mAdapter.openLoadAnimation(1);
        // False lets the load animation replay each time a row comes into view, not only the first
        // time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        //点击跳转至会员详情
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's item is cast to the list's data type and handed to the detail
                // screen.
                VipDetailActivity.show(BuyVipActivity.this, (BuyVipListResponse.DataBean) adapter.getItem(position));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    class BuyVipAdapter extends BaseQuickAdapter<BuyVipListResponse.DataBean, BaseViewHolder> {
        public BuyVipAdapter() {
            // Starts with no data; rows arrive through setNewData in refresh.
            super(R.layout.list_item_vip, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyVipListResponse.DataBean item) {
            // Loads the item's image into the row, then fills the title and content text from its
            // name and detail.
            Glide.with(mContext)
                    .load(item.getImage())
                    .into((ImageView) helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_content, item.getDetail());
        }
    }
}
