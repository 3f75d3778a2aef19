/*
 * Shows the income details screen: a pull-to-refresh list whose rows use layout_item_cost. Every
 * refresh, the first one started from initWidget and each later pull, runs synchronously without
 * any request. It loads ten empty strings into the adapter, stops the spinner and marks load-more
 * as ended. The back button in the top bar closes the screen.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class CostActivity extends BaseTitleActivity implements View.OnClickListener {

    private CostAdapter mAdapter;
    private int mNextRequestPage = 1;

    public static void show(Context context){
        context.startActivity(new Intent(context,CostActivity.class));
    }

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,"清空","收入明细",this);
        // Sets the refresh spinner's colour to RGB 47, 223, 189.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before refresh runs below, since refresh calls setNewData and
        // setEnableLoadMore on it.
        initAdapter();
        addHeadView();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new CostAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Always yields the same ten rows. The page counter returns to 1, the spinner is stopped in
     * the same call, and loadMoreEnd(true) closes load-more right after it is re-enabled.
     */
    private void refresh() {
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        List<String> datas = new ArrayList<>();
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        datas.add(new String());
        mAdapter.setNewData(datas);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreEnd(true);
    }

    private void loadMore() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    private void addHeadView(){

    }

    /**
     * Each String item is one row of layout_item_cost. convert sets nothing on the holder, so each
     * row shows the layout as inflated.
     */
    class CostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CostAdapter() {
            super(R.layout.layout_item_cost, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }

}
