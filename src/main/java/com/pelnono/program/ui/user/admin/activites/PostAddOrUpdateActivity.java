/*
 * Screen for adding, editing or viewing one job post and the permissions assigned to it. The
 * "type" extra picks the mode. initData closes the screen on bad input, sets the top bar, and in
 * edit or view mode fills the name and fetches the post's permissions into the comma-separated
 * permission string. That string goes to PermissionActivity when the permission row is tapped, and
 * onActivityResult replaces it with the picker's result. Save checks the name and permission, then
 * calls addJob or updateJob, which close the screen on a server code of 1.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPermissionResponse;
import com.pelnono.program.model.response.JobListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：新增或修改岗位
 */

public class PostAddOrUpdateActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Values of the "type" extra. A missing extra reads as 0, which makes initData close the
     * screen.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_LOOK = 3;


    EditText mEtJobName;
    TextView mTvPermission;

    private JobListResponse.DataBean.PostBean mPostInfo;
    private int mType;
    /**
     * Holds comma-separated function ids such as "3,7,12", or "-1" when the server returned none.
     * It stays null until loaded or picked.
     */
    private String permission; //所有权限的id

    /**
     * jobBean may be null for TYPE_ADD. It travels as a Serializable extra and initData reads it
     * back.
     */
    public static void show(Context context, JobListResponse.DataBean.PostBean jobBean, int type) {
        Intent intent = new Intent(context, PostAddOrUpdateActivity.class);
        intent.putExtra("job_info", jobBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        mType = bundle.getInt("type");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        // The type is read from the intent again with default 0. This value is the one the rest of
        // the screen uses.
        mPostInfo = (JobListResponse.DataBean.PostBean) getIntent().getSerializableExtra("job_info");
        mType = getIntent().getIntExtra("type", 0);
        // A missing type, or edit mode without a post, ends the screen. The return keeps later
        // steps from touching a null post.
        if (mType == 0 || (mType == TYPE_UPDATE && mPostInfo == null)) {
            finish();
            return;
        }
        if (mType == TYPE_ADD) {
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存", "添加岗位", this);
        } else if (mType == TYPE_UPDATE) {
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存", "修改岗位", this);
            mEtJobName.setText(mPostInfo.getPostName());
            //获取权限信息
            showProgressDialog();
            // Long.parseLong needs a numeric guid. A non-numeric one throws before any request is
            // sent.
            ApiRetrofit.getInstance()
                    .getPermissionById(Long.parseLong(mPostInfo.getGuid()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getPermissionResponse -> {
                        dismissProgressDialog();
                        // A code of 1 means success. The label shows the number of returned
                        // permissions, for example "3种权限" for three entries.
                        if (getPermissionResponse.getCode() == 1) {
                            mTvPermission.setText(getPermissionResponse.getData().size() + "种权限");
                            permission = getPermissions(getPermissionResponse.getData());
                        } else
                            loadError(new ServerException(getPermissionResponse.getMsg()));
                    }, this::loadError);

            // Runs right after subscribing, not after the response, and puts the cursor at the end
            // of the pre-filled name.
            mEtJobName.setSelection(mEtJobName.getText().toString().length());
        } else if (mType == TYPE_LOOK) {
            // The right title is empty, so view mode offers no save button.
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "岗位信息", this);
            mEtJobName.setText(mPostInfo.getPostName());
            //获取权限信息
            showProgressDialog();
            ApiRetrofit.getInstance()
                    .getPermissionById(Long.parseLong(mPostInfo.getGuid()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getPermissionResponse -> {
                        dismissProgressDialog();
                        if (getPermissionResponse.getCode() == 1) {
                            mTvPermission.setText(getPermissionResponse.getData().size() + "种权限");
                            permission = getPermissions(getPermissionResponse.getData());
                        } else
                            loadError(new ServerException(getPermissionResponse.getMsg()));
                    }, this::loadError);

            mEtJobName.setSelection(mEtJobName.getText().toString().length());
            // Turning off both focus flags makes the name read-only in view mode.
            mEtJobName.setFocusable(false);
            mEtJobName.setFocusableInTouchMode(false);
        }

    }

    /**
     * Shared error path for the permission fetch. It handles both thrown errors and non-1 server
     * codes wrapped as ServerException.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
        dismissProgressDialog();
    }

    /**
     * 组装权限信息
     */
    public String getPermissions(List<GetPermissionResponse.DataBean> data) {
        // An empty list yields "-1", the marker that addJob and updateJob reject as "no permission
        // chosen".
        if(data.size() == 0) return String.valueOf(-1);
        StringBuilder builder = new StringBuilder();
        for (GetPermissionResponse.DataBean bean : data) {
            builder.append(bean.getFunctionId());
            builder.append(",");
        }
        // Drops the trailing comma. For ids 3, 7 and 12 the builder holds "3,7,12," and the result
        // is "3,7,12".
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_post;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_permission: //分配权限
                // Passes the current permission string, possibly null or "-1", and the mode, so
                // the picker can preselect.
                PermissionActivity.show(this, permission, mType);
                break;
            case R.id.text_right: //保存
                // In TYPE_LOOK the save branch does nothing.
                if (mType == TYPE_ADD) {
                    addJob();
                } else if (mType == TYPE_UPDATE) {
                    updateJob();
                }
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * 新增岗位
     */
    private void addJob() {
        String jobname = mEtJobName.getText().toString().trim();
        if (StringUtils.isEmpty(jobname)) {
            UIUtils.showToast("请填写岗位名称");
            return;
        }
        // The checks reject a null or empty string and the "-1" marker from getPermissions.
        if (StringUtils.isEmpty(permission) || permission.equals("-1")) {
            UIUtils.showToast("请选择权限分配");
            return;
        }

        showProgressDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance()
                .addJob(AccountHelper.getOrganizationId(), jobname, permission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addJobResponse -> {
                    hideWaitingDialog();
                    // On code 1 the screen shows success and closes. Any other code sends the
                    // server's message through applyError.
                    if (addJobResponse.getCode() == 1) {
                        showToast("添加成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else applyError(new ServerException(addJobResponse.getMsg()));
                }, this::applyError);
    }


    /**
     * 修改岗位信息
     */
    private void updateJob() {
        String jobname = mEtJobName.getText().toString().trim();
        if (StringUtils.isEmpty(jobname)) {
            UIUtils.showToast("请填写岗位名称");
            return;
        }
        if (StringUtils.isEmpty(permission) || permission.equals("-1")) {
            UIUtils.showToast("请选择权限分配");
            return;
        }

        showProgressDialog(UIUtils.getString(R.string.please_wait));

        ApiRetrofit.getInstance()
                .updateJob(Long.parseLong(mPostInfo.getGuid()), jobname, permission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applyResponse -> {
                    hideWaitingDialog();
                    if (applyResponse.getCode() == 1) {
                        showToast("修改成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else applyError(new ServerException(applyResponse.getMsg()));
                }, this::applyError);
    }


    private void applyError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null intent updates the permissions.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                permission = data.getStringExtra("permission");
                // The label counts the ids. "3,7,12" splits into 3 parts and shows "3种权限".
                String[] split = permission.split(",");
                mTvPermission.setText(split.length + "种权限");
            }
        }
    }
}
