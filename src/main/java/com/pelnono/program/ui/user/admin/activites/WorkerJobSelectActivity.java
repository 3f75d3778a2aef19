/*
 * Lets the user pick posts for a staff member: one fixed post as a single choice, plus any number
 * of dynamic posts that toggle on and off. The ids already chosen arrive through the launching
 * intent. The server's post list is fetched asynchronously and merged into one list ordered fixed
 * first, then dynamic, which the inner adapter renders with a category header at each category
 * change. Selection state lives in two static fields that the adapter reads and writes directly,
 * and confirming returns the chosen names and ids to the caller as a result.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.JobListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerJobSelectActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Guid of the single chosen fixed post. It is null before loading and empty after the user
     * deselects it, and confirming is refused in both cases.
     */
    public static String selectPosition;//选择的固定职务的positionid
    /**
     * Guids of the chosen dynamic posts, shared with the adapter through static access. The list
     * is replaced from the intent on start, and cleared and set to null on destroy.
     */
    public static ArrayList<String> positions = new ArrayList<>();//选择的职务的positionid
    /**
     * Request code passed to startActivityForResult; the caller compares it in onActivityResult to
     * recognise this screen's result.
     */
    public static final int TYPE_SELECT = 0X01;
    RecyclerView rlvJob;
    private JobSelectAdapter mJobSelectAdapter;
    /**
     * Single backing list for the adapter: fixed posts are appended first, then dynamic ones, each
     * tagged with its category id and name.
     */
    private List<JobListResponse.DataBean.PostBean> mAllJobList = new ArrayList<>();

    /**
     * Joins the names of selected posts with commas in list order, not click order. For example,
     * fixed A selected and dynamic B in positions builds "A,B," before the trailing comma is
     * trimmed to "A,B". It is called only after onClick has checked that selectPosition is
     * non-empty, which keeps the equals call off a null.
     */
    public String getPostNames() {
        StringBuilder stringBuilder = new StringBuilder();
        for (JobListResponse.DataBean.PostBean tb : mAllJobList) {
            if (tb.getCategoryId() == JobSelectAdapter.CATE_ID_FIXPOST) {
                if (selectPosition.equals(tb.getGuid())) {
                    stringBuilder.append(tb.getPostName());
                    stringBuilder.append(",");
                }
            } else if (tb.getCategoryId() == JobSelectAdapter.CATE_ID_DYPOST) {
                if (positions.contains(tb.getGuid())) {
                    stringBuilder.append(tb.getPostName());
                    stringBuilder.append(",");
                }
            }
        }
        // Drops the final comma; an empty builder comes back as an empty string.
        return stringBuilder.length()>0?stringBuilder.substring(0,stringBuilder.length()-1):stringBuilder.toString();
    }

    /**
     * Collects the same selected guids that getPostNames uses, in the same order, so the i-th id
     * matches the i-th name.
     */
    public ArrayList<String> getPostIds() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (JobListResponse.DataBean.PostBean tb : mAllJobList) {
            if (tb.getCategoryId() == JobSelectAdapter.CATE_ID_FIXPOST) {
                if (selectPosition.equals(tb.getGuid())) {
                    arrayList.add(tb.getGuid());
                }
            } else if (tb.getCategoryId() == JobSelectAdapter.CATE_ID_DYPOST) {
                if (positions.contains(tb.getGuid())) {
                    arrayList.add(tb.getGuid());
                }
            }
        }
        return arrayList;
    }

    /**
     * Launches the picker for a result with the ids already assigned. These may mix fixed and
     * dynamic post guids, which initData later separates.
     */
    public static void show(Activity context, ArrayList<String> selectedIds) {
        Intent intent = new Intent(context, WorkerJobSelectActivity.class);
        intent.putStringArrayListExtra("selectedIds", selectedIds);
        context.startActivityForResult(intent, TYPE_SELECT);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_worker_job_select;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Takes the incoming ids as the dynamic selection; any fixed-post ids among them are moved
        // out once the list loads. selectPosition is reset because the static value would
        // otherwise survive from an earlier visit.
        positions = bundle.getStringArrayList("selectedIds");
        selectPosition = null;
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择职务", this);

        // A missing extra leaves positions null, so an empty list is put in place before the
        // adapter adds to it.
        if (positions == null) {
            positions = new ArrayList<>();
        }

        rlvJob.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, so entries added in initData appear after
        // notifyDataSetChanged without passing in a new list.
        mJobSelectAdapter = new JobSelectAdapter(WorkerJobSelectActivity.this, mAllJobList);
        rlvJob.setAdapter(mJobSelectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is hidden both in the success handler and in loadError, so every response
        // path closes it.
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        // The request runs on the io scheduler and its results come back on the main thread, where
        // the list and views can be touched.
        ApiRetrofit.getInstance().getJobList(AccountHelper.getOrganizationId()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == 1){
                        for (int i = 0; i < response.getData().getFixedPost().size(); i++) {
                            JobListResponse.DataBean.PostBean tb = response.getData().getFixedPost().get(i);
                            tb.setCategoryId(JobSelectAdapter.CATE_ID_FIXPOST);
                            tb.setCategoryName(JobSelectAdapter.CATE_NAME_FIXPOST);
                            // A fixed post listed in the incoming ids becomes the single selection
                            // and is removed from positions, so it is not treated as a dynamic
                            // pick. If several match, the last one wins and all of them are
                            // removed.
                            if (positions != null && positions.contains(tb.getGuid())) {
                                selectPosition = tb.getGuid();
                                positions.remove(tb.getGuid());
                            }
                            mAllJobList.add(tb);
                        }
                        for (int i = 0; i < response.getData().getDynamicPost().size(); i++) {
                            JobListResponse.DataBean.PostBean tb = response.getData().getDynamicPost().get(i);
                            // Dynamic posts are not checked against positions here; the adapter
                            // reads positions directly when it binds each row.
                            tb.setCategoryId(JobSelectAdapter.CATE_ID_DYPOST);
                            tb.setCategoryName(JobSelectAdapter.CATE_NAME_DYPOST);
                            mAllJobList.add(tb);
                        }
                        mJobSelectAdapter.notifyDataSetChanged();
                    }else {
                        // A response code other than 1 is wrapped in a ServerException carrying
                        // the server message, so it shares the error path with transport failures.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, thr -> loadError(thr));
    }

    /**
     * Logs and toasts the message and closes the waiting dialog; the list keeps whatever it
     * already held.
     */
    private void loadError(Throwable throwable) {
        LogUtils.e(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        hideWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                // A fixed post is required. A null string or an empty one (left after deselecting)
                // blocks confirmation with a toast.
                if (TextUtils.isEmpty(selectPosition)) {
                    UIUtils.showToast("至少选择一个职务");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("post_names", getPostNames());
                // The ids travel as a Serializable ArrayList through putExtra; the caller reads
                // them with getStringArrayListExtra.
                intent.putExtra("post_ids",getPostIds());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static dynamic-selection list when the screen is destroyed; the next launch
        // sets it again in initBundle.
        if (positions != null) {
            positions.clear();
            positions = null;
        }
    }

    /**
     * Adapter over the activity's post list; it keeps no selection state of its own and reads and
     * writes the activity's static selection fields.
     */
    class JobSelectAdapter extends RecyclerView.Adapter<JobSelectAdapter.MyViewHolder> {
        /**
         * Category ids that initData stamps onto each post; both the header grouping and the
         * selection rules branch on them.
         */
        public static final int CATE_ID_FIXPOST = 1;
        public static final int CATE_ID_DYPOST = 2;
        public static final String CATE_NAME_FIXPOST = "职务";
        public static final String CATE_NAME_DYPOST = "权限";
        private List<JobListResponse.DataBean.PostBean> data;
        private Context context;

        public JobSelectAdapter(Context context, List<JobListResponse.DataBean.PostBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(WorkerJobSelectActivity.this).
                    inflate(R.layout.job_sel_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A header shows on the first row and wherever the category differs from the row
            // above, so [fixed, fixed, dynamic] shows headers at rows 0 and 2. Because views are
            // recycled, both branches set the visibility explicitly.
            if (position > 0) {
                if (data.get(position).getCategoryId() == data.get(position - 1).getCategoryId()) {
                    holder.llCategoryHeader.setVisibility(View.GONE);
                } else {
                    holder.llCategoryHeader.setVisibility(View.VISIBLE);
                    holder.tvCategory.setText(data.get(position).getCategoryName());
                }
            } else {
                holder.llCategoryHeader.setVisibility(View.VISIBLE);
                holder.tvCategory.setText(data.get(position).getCategoryName());
            }
            holder.tvJobName.setText(data.get(position).getPostName());

            if (data.get(position).getCategoryId() == CATE_ID_FIXPOST) {
                // TextUtils.equals accepts a null selectPosition, so before anything is selected
                // no fixed row is checked.
                if (TextUtils.equals(data.get(position).getGuid(), selectPosition)) {
                    holder.cbJobSel.setChecked(true);
                } else {
                    holder.cbJobSel.setChecked(false);
                }
            } else if (data.get(position).getCategoryId() == CATE_ID_DYPOST) {
                // A dynamic row is checked only when its check box is enabled and the shared list
                // exists; otherwise it is shown unchecked.
                if (holder.cbJobSel.isEnabled() && positions != null) {
                    holder.cbJobSel.setChecked(positions.contains(data.get(position).getGuid()));
                } else {
                    holder.cbJobSel.setChecked(false);
                }
            }

            // The whole row, not just the check box, toggles the selection; the listener captures
            // this bind's position.
            holder.llJobItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).getCategoryId() == CATE_ID_FIXPOST) {
                        // Tapping the fixed post that is already chosen clears it to an empty
                        // string, and tapping another fixed post replaces it, which gives a single
                        // choice.
                        if (selectPosition != null && selectPosition.equals(data.get(position).getGuid())) {
                            selectPosition = "";
                        } else {
                            selectPosition = data.get(position).getGuid();
                        }
                    } else if (data.get(position).getCategoryId() == CATE_ID_DYPOST) {
                        String positionId = data.get(position).getGuid();
                        // Dynamic posts toggle independently: an id already present is removed and
                        // an absent one is added.
                        if (positions.contains(positionId)) {
                            positions.remove(positionId);
                        } else {
                            positions.add(positionId);
                        }
                    }
                    // Rebinds every row, so choosing a new fixed post also unchecks the previous
                    // one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null.
            return data == null ? 0 : data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvJobName;
            CheckBox cbJobSel;
            LinearLayout llCategoryHeader;
            TextView tvCategory;
            LinearLayout llJobItem;


            public MyViewHolder(View itemView) {
                super(itemView);
                // Runs the holder's generated binder, which fills the five view fields from the
                // row layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
