/*
 * A post-management screen with a horizontal category tab bar above a paged, multi-selectable post
 * list, plus bulk block and close actions. initWidget derives circleType from the user's organ
 * type and requests the tabs, prepending an "All" tab that merges every category's children. It
 * then builds the post adapter and loads page 1. A tab tap stores that category's guid in typePid
 * and reloads from page 1, while reaching the list end calls loadMore with mNextRequestPage. The
 * positions list holds selected adapter indices and is shared by the row checkboxes, the
 * select-all toggle and getIds; after a block or close succeeds, the selection is cleared and page
 * 1 is reloaded.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.model.response.ListBbsResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostFragment extends BaseFragment implements View.OnClickListener {

    /**
     * A page with fewer items than this is treated as the last page and ends load-more.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Page number for the next loadMore: refresh resets it to 1 and setData then increments it, so
     * it is 2 after the first page arrives.
     */
    private int mNextRequestPage = 1;


    @Bind(R.id.rv_category)
    RecyclerView rvCategory;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    PullToRefreshAdapter mAdapter;

    private CategoryAdapter categoryAdapter;
    @Bind(R.id.select_all_cb)
    CheckBox mSelectAll;
    /**
     * Category filter sent with every list request; it is unset until a tab is tapped.
     */
    private String typePid;
    /**
     * Stays 0 when the organ type is not 1, 3 or 5.
     */
    private int circleType;
    /**
     * Adapter positions of selected rows. Entries are toggled singly or filled wholesale, and must
     * be cleared whenever the list contents are replaced.
     */
    public ArrayList<Integer> positions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Organ types 1 and 3 both map to circle type 1, and type 5 maps to 2.
        if (AccountHelper.getUser().getOrganType() == 1) {
            circleType = 1;
        } else if (AccountHelper.getUser().getOrganType() ==3) {
            circleType = 1;
        } else if (AccountHelper.getUser().getOrganType() ==5) {
            circleType = 2;
        }

        //顶部tab
        ApiRetrofit.getInstance().getBBsType(circleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 1 builds the tab bar; other codes and request errors are ignored,
                    // leaving it empty.
                    if (response.getCode() == 1) {
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
                        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvCategory.setLayoutManager(mLinearLayoutManager);
                        // The synthetic first tab's children are the children of every returned
                        // category combined.
                        GetBBsTypeResponse.DataBean dataBean = new GetBBsTypeResponse.DataBean();
                        dataBean.setDictDataName("全部");
                        List<GetBBsTypeResponse.DataBean.ChildDictDataBean> childDictDataBeans = new ArrayList<>();
                        for (GetBBsTypeResponse.DataBean item : response.getData()) {
                            childDictDataBeans.addAll(item.getChildDictData());
                        }
                        dataBean.setChildDictData(childDictDataBeans);
                        // Inserted at index 0 so it lines up with CategoryAdapter's default
                        // highlighted position 0.
                        response.getData().add(0, dataBean);
                        // A tab tap stores the tapped category's guid and reloads the list from
                        // page 1.
                        categoryAdapter = new CategoryAdapter(mContext, response.getData(), (position, typePid) -> {
                            this.typePid = typePid;
                            refresh();
                        });
                        rvCategory.setAdapter(categoryAdapter);
                    }
                }, throwable -> {
                });
        // mAdapter must exist before refresh runs, because refresh and the tab callback both use
        // it.
        initAdapter();
        initRefreshLayout();
        refresh();
    }


    private void initAdapter() {
        // The adapter reports whether every row is now selected, and the select-all checkbox
        // mirrors that value.
        mAdapter = new PullToRefreshAdapter(isSelected -> mSelectAll.setChecked(isSelected));
        mAdapter.setOnLoadMoreListener(this::loadMore);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 1 and status 4 open different web pages built from the post guid, user id
                // and token; a tap on any other status does nothing.
                if (mAdapter.getItem(position).getStatus() == 1) {
                    jumpToWebViewActivity("https://www.service-host.example/app/service/#/supply_app/article_pass/" + mAdapter.getItem(position).getGuid() + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                } else if (mAdapter.getItem(position).getStatus() == 4) {
                    jumpToWebViewActivity("https://www.service-host.example/app/service/#/rent/circle/article/" + mAdapter.getItem(position).getGuid() + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                }
            }
        });

    }

    private void refresh() {
        // Load-more is disabled while page 1 loads so a page request cannot interleave with it; it
        // is turned back on after both success and failure.
        mAdapter.setEnableLoadMore(false);
        // Always asks for page 1 with the current typePid.
        ApiRetrofit.getInstance().listBbs(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), typePid, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBbsResponse -> {
                    if (listBbsResponse.getCode() == 1) {
                        // Reset to 1 here; setData then advances it to 2.
                        mNextRequestPage = 1;
                        // Old selections point at rows that are about to be replaced, so they are
                        // dropped.
                        positions.clear();
                        mSelectAll.setChecked(false);
                        setData(true, listBbsResponse.getData().getList());
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        refreshError(new ServerException(listBbsResponse.getMsg()));
                    }
                }, throwable -> {
                    refreshError(throwable);
                });
    }

    /**
     * A failed refresh only re-enables load-more and shows no message.
     */
    private void refreshError(Throwable e) {
        mAdapter.setEnableLoadMore(true);
    }

    /**
     * Replaces the rows on a refresh and appends them on a load-more, then settles the footer. For
     * example, a refresh with 15 items calls loadMoreComplete; with 7 items it calls
     * loadMoreEnd(true); a load-more returning 0 or null items adds nothing and calls
     * loadMoreEnd(false).
     */
    private void setData(boolean isRefresh, List data) {
        // Advances even when the page is empty.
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

    private void loadMore() {
        // Requests the next page for the current category; on success the rows are appended by
        // setData(false, ...).
        ApiRetrofit.getInstance().listBbs(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), typePid, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBbsResponse -> {
                    if (listBbsResponse.getCode() == 1) {
                        setData(false, listBbsResponse.getData().getList());
                    } else {
                        loadMoreError(new ServerException(listBbsResponse.getMsg()));
                    }
                }, throwable -> {
                    loadMoreError(throwable);
                });
    }


    /**
     * A failed page load shows a toast and marks load-more failed, so a tap retries it.
     */
    private void loadMoreError(Throwable e) {
        mAdapter.loadMoreFail();
        showToast("加载失败", R.drawable.mn_icon_dialog_fail);
    }

    private void initRefreshLayout() {
    }


    /**
     * Binds post rows. Only rows with status 1 or 4 show text and can be selected.
     */
    class PullToRefreshAdapter extends BaseQuickAdapter<ListBbsResponse.DataBean.ListBean, BaseViewHolder> {
        private OnPostClickListener listener;

        public PullToRefreshAdapter(OnPostClickListener listener) {
            // Starts with no data; rows arrive through setNewData and addData.
            super(R.layout.list_item_post, null);
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder holder, ListBbsResponse.DataBean.ListBean bean) {
            if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_date, bean.getCreateDate());
                holder.setOnClickListener(R.id.rl_select, (view) -> {
                    // Boxed as an Integer so that positions.remove removes this value rather than
                    // the element at that index.
                    Integer id = holder.getAdapterPosition();
                    if (positions.contains(id)) {
                        positions.remove(id);
                        // After the toggle, reports true only when the selected count equals the
                        // row count. For example, 3 of 3 rows selected gives true, and 2 of 3
                        // gives false.
                        if (positions.size() == getData().size()) {
                            listener.onSelectGroupClick(true);
                        } else {
                            listener.onSelectGroupClick(false);
                        }
                    } else {
                        positions.add(id);
                        if (positions.size() == getData().size()) {
                            listener.onSelectGroupClick(true);
                        } else {
                            listener.onSelectGroupClick(false);
                        }
                    }
                    // Redraws every row so each checkbox matches positions again.
                    notifyDataSetChanged();
                });

                CheckBox checkBox = holder.getView(R.id.select_cb);
                // The checkbox is checked only when it is enabled and its row's position is
                // selected.
                if (checkBox.isEnabled() && positions != null) {
                    checkBox.setChecked(positions.contains(holder.getAdapterPosition()));
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                holder.setText(R.id.tv_title, "");
                holder.setText(R.id.tv_content, "");
                holder.setText(R.id.tv_date, "");
                holder.getView(R.id.rl_select).setOnClickListener(null);
                ((CheckBox) holder.getView(R.id.select_cb)).setChecked(false);
            }

        }
    }

    /**
     * Horizontal tab list. Exactly one tab, at mSelectPosition, is highlighted.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.RVHolder> {
        private List<GetBBsTypeResponse.DataBean> data = new ArrayList<>();
        /**
         * Starts at 0, so the prepended "All" tab is highlighted first.
         */
        private int mSelectPosition = 0;
        private Context context;
        private UpdateListener listener;

        public CategoryAdapter(Context context, List<GetBBsTypeResponse.DataBean> data, UpdateListener listener) {
            this.context = context;
            this.data = data;
            this.listener = listener;
        }

        @Override
        public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_rv, null);
            return new RVHolder(view);
        }

        @Override
        public void onBindViewHolder(RVHolder holder, int position) {
            GetBBsTypeResponse.DataBean bean = data.get(position);
            holder.mTvTabName.setText(bean.getDictDataName());
            // The selected tab gets blue text and a blue underline; the others get grey text and a
            // white underline.
            if (mSelectPosition == position) {
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_1e82d2));
                holder.mLine.setBackgroundResource(R.color.color_1e82d2);
            } else {
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_333));
                holder.mLine.setBackgroundResource(R.color.white);
            }

            // The click captures the position from bind time. It moves the highlight with a full
            // redraw, then passes the position and category guid to the listener.
            holder.itemView.setOnClickListener(v -> {
                mSelectPosition = position;
                notifyDataSetChanged();
                if (null != listener) {
                    listener.update(position, bean.getGuid());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Its fields are filled by ButterKnife through the generated RVHolder binder.
         */
        class RVHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_tab_name)
            TextView mTvTabName;
            @Bind(R.id.line)
            View mLine;

            public RVHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Reached from the select-all row, the block button and the close button, which are wired by
     * the generated binder.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_all://全选
                // When the checkbox is unchecked, every index is selected, so 3 rows give
                // positions [0, 1, 2]; when it is checked, the selection is cleared. The checkbox
                // is flipped afterwards.
                if (!mSelectAll.isChecked()) {
                    positions.clear();
                    for (Integer i = 0; i < mAdapter.getData().size(); i++) {
                        positions.add(i);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    positions.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mSelectAll.setChecked(!mSelectAll.isChecked());

                break;
            case R.id.btn_block://拉黑
                // With nothing selected, a toast is shown and no request is sent.
                if (positions.size() == 0) {
                    showToast("请选择帖子", R.drawable.mn_icon_dialog_fail);
                } else {
                    // Blocking needs confirmation; the request is sent only from the positive
                    // button.
                    CommonDialog dialog = new CommonDialog(mContext);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.setMessage("加黑帖子即将发帖者加入黑名单，该用户将不能继续发帖，确定加黑？");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setNegativeButton(R.string.cancle, null);
                    dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                            showProgressDialog();
                            // The guid list is read when the user confirms, so it reflects the
                            // selection at that moment.
                            ApiRetrofit.getInstance().blackByManege(AccountHelper.getUserId(), getIds())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        if (response.getCode() == 1) {
                                            dismissProgressDialog();
                                            showToast("加黑成功", R.drawable.mn_icon_dialog_ok);
                                            // collect first so removals don't shift the remaining positions
                                            List<ListBbsResponse.DataBean.ListBean> blocked = new ArrayList<>();
                                            for (Integer position : positions) {
                                                blocked.add(mAdapter.getItem(position));
                                            }
                                            // Drops the blocked rows at once; the refresh below
                                            // then reloads page 1 in any case.
                                            mAdapter.getData().removeAll(blocked);
                                            positions.clear();
                                            mAdapter.notifyDataSetChanged();
                                            mSelectAll.setChecked(false);
                                            refresh();
                                        } else {
                                            dismissProgressDialog();
                                            showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                        }

                                    }, throwable -> applyError(throwable));
                        }

                        // The error lambda inside this dialog listener resolves to this copy,
                        // which behaves like the fragment's applyError.
                        private void applyError(Throwable e) {
                            UIUtils.showToast("网络异常");
                            dismissProgressDialog();
                        }
                    });
                    dialog.show();
                }

                break;
            case R.id.btn_close://关闭

                if (positions.size() == 0) {
                    showToast("请选择帖子", R.drawable.mn_icon_dialog_fail);
                } else {
                    showProgressDialog();
                    // Closing sends only the joined guids, with no user id and no confirmation
                    // dialog.
                    ApiRetrofit.getInstance().closeBbsList(getIds())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("关闭成功", R.drawable.mn_icon_dialog_ok);
                                    positions.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mSelectAll.setChecked(false);
                                    refresh();
                                } else {
                                    dismissProgressDialog();
                                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                }

                            }, throwable -> applyError(throwable));
                }
                break;
        }
    }

    /**
     * For network failures: shows a generic toast and hides the progress dialog.
     */
    private void applyError(Throwable e) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    /**
     * Joins the guids of the selected rows with commas, in selection order, and skips positions
     * with no item. For example, positions [0, 2] with guids a and c give "a,c", and an empty
     * selection gives "".
     */
    public String getIds() {
        StringBuilder builder = new StringBuilder();
        for (Integer i : positions) {
            ListBbsResponse.DataBean.ListBean item = mAdapter.getItem(i);
            if (null != item) {
                builder.append(item.getGuid());
                builder.append(",");
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing comma left by the loop.
            return builder.substring(0, builder.length() - 1);
        } else {
            return "";
        }
    }


    /**
     * Receives true only when every row in the post list is selected.
     */
    public interface OnPostClickListener {
        void onSelectGroupClick(boolean isSelected);
    }


    /**
     * Called on a tab tap with the tab position and that category's guid.
     */
    interface UpdateListener {
        void update(int position, String typePid);
    }

}
