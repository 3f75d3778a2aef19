package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetEarningListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业收入：企业账户的商机点收益记录
 */
public class IncomeActivity extends BaseTitleActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<GetEarningListResponse.DataBean.ListBean, BaseViewHolder> mAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, IncomeActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "企业收入", this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<GetEarningListResponse.DataBean.ListBean, BaseViewHolder>(R.layout.layout_item_point, null) {
            @Override
            protected void convert(BaseViewHolder holder, GetEarningListResponse.DataBean.ListBean data) {
                holder.setText(R.id.tvContent, data.getOrganName());
                holder.setText(R.id.tvDate, data.getCreateTime());
                holder.setText(R.id.tvMoney, "+" + data.getBp());
            }
        };
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        ApiRetrofit.getInstance().getEarningList(AccountHelper.getOrganization().getOrganAccount(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (response.getCode() == 1 && response.getData() != null) {
                        mAdapter.setNewData(response.getData().getList());
                    } else {
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    showToast("网络异常", R.drawable.mn_icon_dialog_fail);
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }
}
