/*
 * Lets the user pick posts and returns their names and ids to the activity that opened it. show
 * starts it for a result with request code TYPE_SELECT. initWidget prepares JobSelectAdapter's
 * static selection list and gives the adapter mAllJobList, and initData then fills that list from
 * the API. The right-hand button returns the adapter's chosen names and ids, and onDestroy resets
 * the adapter's static selection so the next opening starts empty.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.JobListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.admin.adapter.JobSelectAdapter;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择岗位
 */
public class JobSelectActivity extends BaseTitleActivity implements View.OnClickListener {
    RecyclerView rlvJob;

    /**
     * The request code passed to startActivityForResult; the calling activity receives it in
     * onActivityResult.
     */
    static final int TYPE_SELECT = 1;

    /**
     * The adapter receives this list in initWidget; initData fills it in place and then notifies
     * the adapter.
     */
    private List<JobListResponse.DataBean.PostBean> mAllJobList = new ArrayList<>();

    private JobSelectAdapter mJobSelectAdapter;


    public static void show(Activity context) {
        Intent intent = new Intent(context, JobSelectActivity.class);
        context.startActivityForResult(intent, TYPE_SELECT);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_admin_job_select;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapter's selection list is static and nulled in onDestroy, so it is recreated
        // before the adapter can use it.
        if (JobSelectAdapter.positions == null) {
            JobSelectAdapter.positions = new ArrayList<>();
        }
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择岗位", this);
        rlvJob.setLayoutManager(new LinearLayoutManager(this));
        mJobSelectAdapter = new JobSelectAdapter(this, mAllJobList);
        rlvJob.setAdapter(mJobSelectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The waiting dialog is hidden both on success and in loadError.
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance().getJobList(AccountHelper.getOrganizationId())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(res -> {
                       hideWaitingDialog();
                       if (res.getCode() == 1) {
                           // Fixed posts get category 1 and dynamic posts get category 2, each
                           // with a matching name, before they are appended; fixed posts come
                           // first.
                           for (int i = 0; i < res.getData().getFixedPost().size(); i++) {
                               JobListResponse.DataBean.PostBean post = res.getData().getFixedPost().get(i);
                               post.setCategoryId(1);
                               post.setCategoryName("职务");
                               mAllJobList.add(post);
                           }
                           for (int i = 0; i < res.getData().getDynamicPost().size(); i++) {
                               JobListResponse.DataBean.PostBean post = res.getData().getDynamicPost().get(i);
                               post.setCategoryId(2);
                               post.setCategoryName("权限");
                               mAllJobList.add(post);
                           }
                           // One notify after both loops redraws the whole list.
                           mJobSelectAdapter.notifyDataSetChanged();
                       } else {
                           loadError(new ServerException(res.getMsg()));
                       }
                   }, e -> loadError(e));
    }


    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        UIUtils.showToast(e.getLocalizedMessage());
        hideWaitingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting selectPosition to -1 and nulling the list resets the static selection shared
        // with the adapter; initWidget rebuilds the list the next time the screen opens.
        JobSelectAdapter.selectPosition = -1;
        if (JobSelectAdapter.positions != null) {
            JobSelectAdapter.positions.clear();
            JobSelectAdapter.positions = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // A result is returned only when getSingleJobId is non-empty; otherwise a toast is
                // shown and the screen stays open.
                if (TextUtils.isEmpty(mJobSelectAdapter.getSingleJobId())) {
                    UIUtils.showToast("至少选择一个固定岗位");
                } else {
                    // The "post_names" and "post_ids" extras carry the adapter's selected names
                    // and ids back with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("post_names", mJobSelectAdapter.getJobsName());
                    intent.putExtra("post_ids", mJobSelectAdapter.getJobsIds());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
