/*
 * Lists business modules for the current organization. The type extra and the organization id are
 * sent to the module list request on every resume. Bought modules go to the FloorView. Modules not
 * bought are grouped into an expandable two-level list: group headers carry their items as
 * sub-items, tapping a header expands or collapses it, and each item's open button starts
 * ModuleDetailActivity. Server errors appear as a toast.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetModuleListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.widget.FloorView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModuleActivity extends BaseTitleActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;

    FloorView mLyModules;

    ModuleItemAdapter adapter;

    private int type;

    public static void show(Context context, int type) {
        context.startActivity(new Intent(context, ModuleActivity.class).putExtra("type",type));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_module;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra reads as -1, which is still sent as the type in the request.
        type = getIntent().getIntExtra("type",-1);
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "业务模块", this);
    }

    private int id;

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, and each success replaces the adapter, so
        // expansion state is not kept.
        ApiRetrofit.getInstance()
                .getModuleList(AccountHelper.getOrganizationId(),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Only code 1 counts as success; other codes become a ServerException
                            // with the server's message.
                            if (response.getCode() == 1) filterData(response.getData());
                            else loadError(new ServerException(response.getMsg()));
                        },
                        throwable -> loadError(throwable));
    }

    private void filterData(GetModuleListResponse.DataBean data) {
        // Each group bean goes into the list by itself; its children are attached as sub-items so
        // that expand can insert them below it later.
        List<GetModuleListResponse.DataBean.NotBuyBusinessBean> mBasicPlans = data.getNotBuyBusiness();
        ArrayList<MultiItemEntity> mResults = new ArrayList<>();
        for (int i = 0; i < mBasicPlans.size(); i++) {
            GetModuleListResponse.DataBean.NotBuyBusinessBean mBean = mBasicPlans.get(i);
            // Groups without a child list stay in the list with no sub-items.
            if (mBean.getList() != null){
                for (int j = 0; j < mBean.getList().size(); j++) {
                    mBean.addSubItem(mBean.getList().get(j));
                }
            }
            mResults.add(mBean);
        }
        mLyModules.setModule(data.getBuyBusiness());
        adapter = new ModuleItemAdapter(mResults);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void loadError(Throwable throwable) {
        showToast(throwable.getMessage(),R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    public class ModuleItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        /**
         * Item types: level 0 rows are NotBuyBusinessBean groups and level 1 rows are their
         * ListBean items, which is what the casts in convert rely on.
         */
        public static final int TYPE_LEVEL_0 = 0;
        public static final int TYPE_LEVEL_1 = 1;

        public ModuleItemAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_LEVEL_0, R.layout.item_module_lv0);
            addItemType(TYPE_LEVEL_1, R.layout.item_module_lv1);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_LEVEL_0:
                    // Expanding inserts children after their header, so position 0 is always the
                    // first group header, and the tip shows only above it.
                    if (helper.getAdapterPosition() == 0) {
                        helper.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_tip).setVisibility(View.GONE);
                    }
                    final GetModuleListResponse.DataBean.NotBuyBusinessBean lv0 = (GetModuleListResponse.DataBean.NotBuyBusinessBean) item;
                    // The arrow icon reflects whether this group is expanded at bind time.
                    helper.setText(R.id.tv_title, lv0.getName())
                            .setImageResource(R.id.iv_expend, lv0.isExpanded() ? R.mipmap.arrow_b : R.mipmap.arrow_r);
                    helper.itemView.setOnClickListener(v -> {
                        // The position is read at click time, because expanding or collapsing
                        // other groups shifts it after binding.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });
                    break;
                case TYPE_LEVEL_1:
                    final GetModuleListResponse.DataBean.NotBuyBusinessBean.ListBean lv1 = (GetModuleListResponse.DataBean.NotBuyBusinessBean.ListBean) item;
                    ((TextView) helper.getView(R.id.tv_title)).setText(lv1.getName());
                    ((TextView) helper.getView(R.id.tv_icon)).setText(lv1.getName().substring(0, 1));
                    // The detail screen gets this row's bean and the type this screen was opened
                    // with.
                    helper.getView(R.id.btnOpen).setOnClickListener(v -> ModuleDetailActivity.show(ModuleActivity.this,lv1,type));
                    break;
            }
        }
    }
}
