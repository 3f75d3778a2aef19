/*
 * Shows the organization's posts, lets the user tick the editable ones, and deletes the ticked
 * ones through the API. onResume clears the selection and calls requestJobList, which fills mDatas
 * and the adapter and switches the EmptyLayout between loading, error, no-data and hidden. The
 * static positions list holds the ticked adapter indexes. Row clicks, the item listener and
 * select-all change it, notifyClick keeps the select-all box in step, and getJobs turns it into
 * the comma-separated id string sent for deletion. editableCount is also static and counts the
 * editable dynamic posts from the last successful load.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.JobListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 岗位列表
 */
public class JobActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * These four views are set by the generated view binder, so they are null before bind and
     * after unbind.
     */
    ListView mListView;
    CheckBox cbSelectAll;
    LinearLayout mLlBottom;
    EmptyLayout mErrorLayout;

    private JobAdapter mAdapter;
    /**
     * Holds fixed posts first, then dynamic posts, in the same order the adapter holds them, so an
     * index in positions points at the same post in both.
     */
    private List<JobListResponse.DataBean.PostBean> mDatas = new ArrayList<>();
    /**
     * Static and written only by requestJobList; notifyClick compares the selection size against
     * it.
     */
    public static int editableCount;

    private CommonDialog mDeleteDialog;
    private Subscription mDeleteSubscription;

    /**
     * Static, so the adapter shares it and it outlives a single load. It stores adapter indexes,
     * not ids, which is why onResume and a successful delete clear it before reloading.
     */
    public static ArrayList<Integer> positions = new ArrayList<>();

    /**
     * Starts the screen as a normal activity, not for a result.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, JobActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when coming back from the add or update screen, so the list is
        // reloaded and old indexes, which could point at different rows afterwards, are dropped.
        // notifyClick(0) then unticks the select-all box.
        positions.clear();
        notifyClick(positions.size());
        // 2: loading
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        requestJobList();
    }

    /**
     * Loads the signed-in organization's posts on an io thread and handles the result on the main
     * thread, where views may be touched.
     */
    private void requestJobList() {
        ApiRetrofit.getInstance().getJobList(AccountHelper.getOrganizationId())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(res -> {
                       // Code 1 means success; any other code becomes a ServerException and is
                       // shown the same way as a network failure.
                       if (res.getCode() == 1) {
                           // A successful response with no data leaves the list, the bottom bar
                           // and the layout as they were.
                           if (res.getData() != null) {
                               // Reset before counting, so a reload does not add to the previous
                               // total.
                               editableCount = 0;
                               mDatas.clear();
                               if (res.getData().getFixedPost() != null) {
                                   mDatas.addAll(res.getData().getFixedPost());
                               }
                               if (res.getData().getDynamicPost() != null) {
                                   mDatas.addAll(res.getData().getDynamicPost());
                                   // Only dynamic posts are counted. Example: dynamic types [99,
                                   // 0, 99] give editableCount 2, which shows the delete bar.
                                   for (JobListResponse.DataBean.PostBean post : res.getData().getDynamicPost()) {
                                       if (JobAdapter.TYPE_EDITABLE == post.getType()) {
                                           editableCount++;
                                       }
                                   }
                                   if (editableCount > 0) {
                                       mLlBottom.setVisibility(View.VISIBLE);
                                   } else {
                                       mLlBottom.setVisibility(View.GONE);
                                   }
                               } else {
                                   mLlBottom.setVisibility(View.GONE);
                               }
                               mAdapter.setData(mDatas);
                               // 3: no data, 4: hide layout
                               if (mDatas.size() == 0) {
                                   mErrorLayout.setErrorType(EmptyLayout.NODATA);
                               } else {
                                   mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                               }
                           }
                       } else {
                           loadError(new ServerException(res.getMsg()));
                       }
                   }, e -> loadError(e));
    }

    /**
     * Handles both transport errors and non-success codes; the error layout's click listener set
     * in initWidget retries the load.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        UIUtils.showToast(e.getLocalizedMessage());
        // 1: network error
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Example: with 3 editable posts, ticking the third gives selected 3 and checks the box, and
     * unticking one gives 2 and clears it. With no editable posts, selected 0 equals editableCount
     * 0, but the > 0 guard keeps the box clear.
     */
    private void notifyClick(int selected) {
        if (selected == editableCount && selected > 0) {
            cbSelectAll.setChecked(true);
        } else {
            cbSelectAll.setChecked(false);
        }

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // onDestroy sets the static list to null, so a new instance recreates it before any click
        // uses it.
        if (positions == null) {
            positions = new ArrayList<>();
        }
        // Passing this as the listener sends taps on the back button (btn_left) and the right-hand
        // text (text_right) to onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "添加", "选择岗位", this);
        mListView.setOnItemClickListener(onItemClickListener);
        // The adapter must exist before onResume, because the load callback and the item clicks
        // both call it.
        mAdapter = new JobAdapter(this);
        mListView.setAdapter(mAdapter);
        // Tapping the error or empty view shows loading again and repeats the request.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestJobList();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_job;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                PostAddOrUpdateActivity.show(this, null, PostAddOrUpdateActivity.TYPE_ADD);
                break;
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_select_all:
                // The checkbox's current state decides the direction: if unchecked, every editable
                // row is selected; if checked, the selection is cleared.
                if (!cbSelectAll.isChecked()) {
                    cbSelectAll.setChecked(true);
                    for (int i = 0; i < mDatas.size(); i++) {
                        // The contains check keeps an index from being added twice when some rows
                        // were already ticked.
                        if (mDatas.get(i).getType() == JobAdapter.TYPE_EDITABLE && !positions.contains(i)) {
                            positions.add(i);
                        }
                    }
                    // Redraws the rows so each checkbox reads the new positions.
                    mAdapter.notifyDataSetChanged();
                } else {
                    cbSelectAll.setChecked(false);
                    positions.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_delete:
                // getJobs returns an empty string when nothing is ticked or when no ticked index
                // maps to an item.
                if (TextUtils.isEmpty(getJobs())) {
                    UIUtils.showToast("请选择岗位");
                    return;
                }

                // The dialog is built once and reused. Its positive button calls getJobs when
                // pressed, so it deletes the current selection, not the selection from when the
                // dialog was first built.
                if (mDeleteDialog == null) {
                    mDeleteDialog = new CommonDialog(this);
                    mDeleteDialog.setCanceledOnTouchOutside(true);
                    mDeleteDialog.setCancelable(true);
                    mDeleteDialog.setMessage("是否删除所选岗位？");
                    mDeleteDialog.setCanceledOnTouchOutside(true);
                    mDeleteDialog.setNegativeButton(R.string.cancle, null);
                    mDeleteDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDeleteDialog.dismiss();
                            showWaitingDialog(UIUtils.getString(R.string.please_wait));
                            // The subscription is kept so onDestroy can cancel it.
                            mDeleteSubscription = ApiRetrofit.getInstance().deleteJobs(getJobs())
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(model -> {
                                           hideWaitingDialog();
                                           if (model.getCode() == 1) {
                                               // Cleared before the reload, because once the
                                               // deleted posts are gone the old indexes would point
                                               // at the wrong rows.
                                               positions.clear();
                                               requestJobList();
                                           } else {
                                               applyError(new ServerException(model.getMsg()));
                                           }
                                       }, e -> applyError(e));
                        }

                        // Reports the failure but keeps the selection, so the user can try the
                        // delete again.
                        private void applyError(Throwable e) {
                            LogUtils.e(e.getLocalizedMessage());
                            UIUtils.showToast(e.getLocalizedMessage());
                            hideWaitingDialog();
                        }
                    });
                }
                mDeleteDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Example: positions [0, 2] whose posts have guids "a" and "c" give "a,c". A comma follows
     * each guid and the last one is cut off. The order follows positions, which is the order the
     * rows were ticked.
     */
    public String getJobs() {
        StringBuilder sb = new StringBuilder();
        for (Integer position : positions) {
            JobListResponse.DataBean.PostBean data = mAdapter.getItem(position);
            if (data != null) {
                sb.append(data.getGuid())
                  .append(",");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delete still under way answers no more, since its callback reads the list cleared here.
        if (mDeleteSubscription != null) {
            mDeleteSubscription.unsubscribe();
        }
        // The list is static and would otherwise carry ticks into the next JobActivity, so it is
        // cleared and nulled here; initWidget recreates it.
        if (positions != null) {
            positions.clear();
            positions = null;
        }
    }

    /**
     * Toggles only rows of the editable type; taps on other rows are ignored here.
     */
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mAdapter != null && mAdapter.getItem(position) != null && mAdapter.getItem(position).getType() == JobAdapter.TYPE_EDITABLE) {
                if (positions.contains(position)) {
                    // The Integer cast calls remove(Object), which removes that value; a plain int
                    // would call remove(int) and drop whatever entry sits at that index.
                    positions.remove((Integer) position);
                } else {
                    positions.add(position);
                }
                notifyClick(positions.size());
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Built with resource 0 because getView inflates its own row layout and never uses
     * ArrayAdapter's default view creation.
     */
    class JobAdapter extends ArrayAdapter<JobListResponse.DataBean.PostBean> {

        /**
         * Compared with PostBean.getType to decide whether a row can be ticked, edited and
         * deleted.
         */
        public final static int TYPE_EDITABLE = 99;
        Context mContext;

        public JobAdapter(Context context) {
            super(context, 0);
            mContext = context;
        }

        /**
         * Turning notification off for clear() avoids redrawing an empty list. Each add()
         * afterwards notifies the ListView, because notification is on again. An empty list is
         * notified once at the end, so the ListView drops the rows it showed.
         */
        public void setData(List<JobListResponse.DataBean.PostBean> list) {
            setNotifyOnChange(false);
            clear();
            setNotifyOnChange(true);
            if (list != null) {
                for (JobListResponse.DataBean.PostBean post : list) {
                    add(post);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewholder;
            // A recycled view without a tag is treated as new, so every row that reaches the
            // binding code below has a ViewHolder.
            if (convertView == null || convertView.getTag() == null) {
                viewholder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.job_select_list_item, null);
                viewholder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
                viewholder.checkBox = (CheckBox) convertView.findViewById(R.id.job_select_cb);
                viewholder.fixed_iv = (ImageView) convertView.findViewById(R.id.job_fixed_iv);
                viewholder.line_view = convertView.findViewById(R.id.line_view);
                viewholder.update_btn = (ImageView) convertView.findViewById(R.id.btn_update);
                viewholder.contact_item_ll = (LinearLayout) convertView.findViewById(R.id.contact_item_ll);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // Every visibility and listener is set on each call, because a recycled view keeps the
            // state of the row it showed before.
            final JobListResponse.DataBean.PostBean post = getItem(position);
            viewholder.name_tv.setText(post.getPostName());
            if (TYPE_EDITABLE == post.getType()) {
                viewholder.fixed_iv.setVisibility(View.GONE);
                viewholder.checkBox.setVisibility(View.VISIBLE);
                viewholder.line_view.setVisibility(View.VISIBLE);
                viewholder.update_btn.setVisibility(View.VISIBLE);
                // positions can be null after onDestroy; in that case the box is shown unticked.
                if (viewholder.checkBox.isEnabled() && positions != null) {
                    viewholder.checkBox.setChecked(positions.contains(position));
                } else {
                    viewholder.checkBox.setChecked(false);
                }
            } else {
                viewholder.checkBox.setVisibility(View.GONE);
                viewholder.line_view.setVisibility(View.GONE);
                viewholder.update_btn.setVisibility(View.GONE);
                viewholder.fixed_iv.setVisibility(View.VISIBLE);

            }

            // Each row's listener captures its own post; the edit screen receives that post and
            // the update type.
            viewholder.update_btn.setOnClickListener(v -> PostAddOrUpdateActivity.show(JobActivity.this, post, PostAddOrUpdateActivity.TYPE_UPDATE));

            viewholder.contact_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Non-editable rows open the post read-only. Editable rows toggle their tick
                    // the same way as the list's item click listener.
                    if (TYPE_EDITABLE != post.getType()) {
                        PostAddOrUpdateActivity.show(JobActivity.this, post, PostAddOrUpdateActivity.TYPE_LOOK);
                    } else {
                        if (positions.contains(position)) {
                            positions.remove((Integer) position);
                        } else {
                            positions.add(position);
                        }
                        notifyClick(positions.size());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds a row's child views so that findViewById runs only when the row is inflated.
         */
        class ViewHolder {
            public TextView       name_tv;
            public CheckBox       checkBox;
            public ImageView      fixed_iv, update_btn;
            public View           line_view;
            public LinearLayout   contact_item_ll;
        }
    }

}
