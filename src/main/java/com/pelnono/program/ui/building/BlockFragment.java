/*
 * Shows the current user's block list as a paged RecyclerView with multi-select, and removes the
 * selected entries in one batch request. initWidget builds the adapter and calls refresh, which
 * fetches page 1 and resets paging. The adapter's load-more callback fetches mNextRequestPage, and
 * setData adds the rows and advances the page. Selection is stored as adapter indexes in
 * positions, which row clicks, the select-all row and getIds all share. The select-all checkbox
 * follows the selection through the adapter's listener. A successful removal clears positions and
 * reloads from page 1.
 */
package com.pelnono.program.ui.building;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ListBlackListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 屏蔽管理
 */
public class BlockFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Rows per page; a page that returns fewer rows than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 15;

    RecyclerView mRecyclerView;
    CheckBox mSelectAll;

    /**
     * Holds adapter indexes of selected rows, not item ids, so they only describe the data
     * currently in the adapter.
     */
    public ArrayList<Integer> positions = new ArrayList<>();

    PullToRefreshAdapter mAdapter;
    /**
     * Page to request on the next load-more; setData increments it after every successful load, so
     * it points one past the last page loaded.
     */
    private int mNextRequestPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plock;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        // The layout manager and the adapter must be set before refresh, because its callback
        // writes into mAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initRefreshLayout();
        initAdapter();
        //获取数据
        refresh();
    }

    private void initAdapter() {
        // The callback runs after each row toggle and copies whether every row is selected onto
        // the select-all checkbox.
        mAdapter = new PullToRefreshAdapter(isChecked -> mSelectAll.setChecked(isChecked));

        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        // Load-more stays off while page 1 is in flight, so reaching the bottom cannot start a
        // competing page request; the success path and refreshError both turn it back on.
        mAdapter.setEnableLoadMore(false);
        ApiRetrofit.getInstance().listBlackList(AccountHelper.getUserId(),1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBlackListResponse -> {
                    if (listBlackListResponse.getCode() == 1) {
                        //重置页码
                        mNextRequestPage = 1;
                        // The page is reset to 1 and setData raises it to 2, so the next load-more
                        // asks for page 2.
                        setData(true, listBlackListResponse.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        refreshError(new ServerException(listBlackListResponse.getMsg()));
                    }
                }, this::refreshError);
    }


    private void refreshError(Throwable e) {
        mAdapter.setEnableLoadMore(true);
    }

    private void setData(boolean isRefresh, List data) {
        // Every successful load counts as one page, even an empty one.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: a page of 15 rows calls loadMoreComplete and keeps load-more open; 7 rows, or a
        // null list counted as 0, ends paging.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        // Requests the page left by setData; a failure does not advance it, so a retry asks for
        // the same page again.
        ApiRetrofit.getInstance().listBlackList(AccountHelper.getUserId(),mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBlackListResponse -> {
                    if (listBlackListResponse.getCode() == 1) {
                        setData(false, listBlackListResponse.getData().getList());
                    } else {
                        loadMoreError(new ServerException(listBlackListResponse.getMsg()));
                    }
                }, this::loadMoreError);

    }

    private void loadMoreError(Throwable e) {
        // loadMoreFail puts the adapter into its retry state instead of ending paging.
        mAdapter.loadMoreFail();
        showToast("加载失败",R.drawable.mn_icon_dialog_fail);
    }



    /**
     * Inner class, so row clicks can read and change the fragment's positions list directly.
     */
    class PullToRefreshAdapter extends BaseQuickAdapter<ListBlackListResponse.DataBean.ListBean, BaseViewHolder> {
        private OnPostClickListener listener;


        public PullToRefreshAdapter(OnPostClickListener listener) {
            // Starts with no data; rows arrive through setNewData and addData.
            super(R.layout.list_item_block, null);
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder holder, ListBlackListResponse.DataBean.ListBean bean) {
            holder.setText(R.id.tv_title,bean.getOrganName());
            // An empty level or registration year falls back to fixed placeholder text instead of
            // a blank cell.
            holder.setText(R.id.tv_level, TextUtils.isEmpty(bean.getVipLevel())?"无":bean.getVipLevel());
            holder.setText(R.id.tv_year,TextUtils.isEmpty(bean.getRegYear())?"0年":bean.getRegYear());
            holder.setText(R.id.tv_location,bean.getOrganAddr());
            holder.setText(R.id.tv_date,bean.getCreateDate());

            holder.setOnClickListener(R.id.rl_select, v -> {
                // Boxed as Integer so that positions.remove below removes this value, not the
                // element at this index.
                Integer adapterPosition = holder.getAdapterPosition();
                if (positions.contains(adapterPosition)) {
                    positions.remove(adapterPosition);
                    if(positions.size() == getData().size()){
                        listener.onSelectGroupClick(true);
                    }else{
                        listener.onSelectGroupClick(false);
                    }
                } else {
                    positions.add(adapterPosition);
                    // The select-all box is checked only when the count of selected indexes equals
                    // the row count, e.g. 3 of 3.
                    if(positions.size() == getData().size()){
                        listener.onSelectGroupClick(true);
                    }else{
                        listener.onSelectGroupClick(false);
                    }
                }
                // Rebinds every row, so convert recomputes each checkbox from positions.
                notifyDataSetChanged();
            });

            // The checkbox is driven only by positions; a disabled checkbox always shows
            // unchecked.
            CheckBox mCheckBox = holder.getView(R.id.select_cb);
            if(mCheckBox.isEnabled()){
                if(positions != null) {
                    mCheckBox.setChecked(positions.contains(holder.getAdapterPosition()));
                }else{
                    mCheckBox.setChecked(false);
                }
            }else{
                mCheckBox.setChecked(false);
            }
        }
    }

    public interface OnPostClickListener {
        void onSelectGroupClick(boolean isChecked);
    }

    private void initRefreshLayout() {
    }

    /**
     * Maps each selected index to its row's blocked user id, joins the ids with commas and drops
     * the trailing comma, e.g. ids 5 and 8 give "5,8". Indexes for which getItem returns null are
     * skipped, and no selection gives an empty string.
     */
    public String getIds() {
        StringBuilder ids = new StringBuilder();
        for(Integer position : positions){
            ListBlackListResponse.DataBean.ListBean bean=  mAdapter.getItem(position);
            if(bean != null){
                ids.append(bean.getBlackUserId()).append(",");
            }
        }
        if(ids.length() > 0){
            return ids.substring(0,ids.length()-1);
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_select_all:
                // Reads the state before flipping it at the end. Unchecked means select every row
                // (e.g. 3 rows give positions [0, 1, 2]); checked means clear the selection.
                if(!mSelectAll.isChecked()){
                    positions.clear();
                    for(int i=0;i<mAdapter.getData().size();i++){
                        positions.add(i);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    positions.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mSelectAll.setChecked(!mSelectAll.isChecked());
                break;

            case R.id.btn_remove:
                // An empty selection stops here with a toast, so no request goes out with an empty
                // id list.
                if(positions.size() == 0) {
                    showToast("请选择帖子", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                // Every outcome below dismisses this dialog: both response branches and
                // applyError.
                showProgressDialog();
                ApiRetrofit.getInstance().removeBlackBatch(getIds())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                showToast("移除成功", R.drawable.mn_icon_dialog_ok);
                                // The selection is cleared before refresh because the stored
                                // indexes would point at different rows once the list reloads.
                                positions.clear();
                                mAdapter.notifyDataSetChanged();
                                mSelectAll.setChecked(false);
                                refresh();
                            } else {
                                dismissProgressDialog();
                                showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                            }
                        }, this::applyError);
                break;
        }
    }

    /**
     * Stream errors during removal show a generic toast; the selection is kept, so the user can
     * tap remove again.
     */
    private void applyError(Throwable throwable) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

}
