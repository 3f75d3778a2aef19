/*
 * Screen for adding a staff member to a department. show passes the organization id, department id
 * and department name as extras, and initBundle reads them. The job row opens JobSelectActivity,
 * and its result fills both the shown post names and the post id string. Confirm validates name,
 * phone and posts, then sends addStaff. The screen closes on a server code of 1; otherwise the
 * error is shown.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：新增人员
 */

public class WorkerAddActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * 组织id
     */
    private long organizationId;
    /**
     * 部门id
     */
    private long departmentId;
    /**
     * 部门名称
     */
    private String departmentName;
    /**
     * 岗位id字符串
     */
    private String postIds;

    TextView mTvDepartmentName;
    EditText mEtUserName;
    EditText mEtphone;
    TextView mTvSelected;

    public static void show(Context context, long organizationId, long departmentId, String departmentName) {
        Intent intent = new Intent(context, WorkerAddActivity.class);
        intent.putExtra("organization_id", organizationId);
        intent.putExtra("department_id", departmentId);
        intent.putExtra("department_name", departmentName);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing long extra reads as 0 and is sent unchanged to addStaff.
        organizationId = bundle.getLong("organization_id");
        departmentId = bundle.getLong("department_id");
        departmentName = bundle.getString("department_name");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "新增成员", this);
        // Runs after initBundle has filled departmentName, so the label shows the passed name.
        mTvDepartmentName.setText(departmentName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right://确定
                apply();
                break;
            case R.id.ll_job: //选择岗位
                // The chosen posts come back through onActivityResult under request code 1.
                JobSelectActivity.show(this);
                break;
        }
    }

    /**
     * 新增成员
     */
    private void apply() {
        String username = mEtUserName.getText().toString().trim();
        String userphone = mEtphone.getText().toString().trim();
        // Checks run in order: empty name, empty phone, phone format, then posts. The first
        // failure shows a toast and stops.
        if (TextUtils.isEmpty(username)) {
            UIUtils.showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(userphone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
            return;
        }

        if (!RegularUtils.isMobile(userphone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_format_error));
            return;
        }
        // postIds stays null until the job picker returns, so confirming before picking a post is
        // refused.
        if (TextUtils.isEmpty(postIds)) {
            UIUtils.showToast("请选择岗位");
            return;
        }
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        // All five values go to the server in one request, with postIds as the string returned by
        // the picker.
        ApiRetrofit.getInstance()
                .addStaff(organizationId, departmentId, username, userphone, postIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applyResponse -> {
                    hideWaitingDialog();
                    // A code of 1 means the member was added and the screen closes. Other codes
                    // route the server message to applyError.
                    if (applyResponse.getCode() == 1) {
                        UIUtils.showToast("新增成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else applyError(new ServerException(applyResponse.getMsg()));
                }, this::applyError);
    }


    /**
     * Handles both network errors and rejected responses, then closes the waiting dialog opened in
     * apply.
     */
    private void applyError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        UIUtils.showToast(e.getLocalizedMessage());
        hideWaitingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data from request 1 is used. post_names is shown to the user, and
        // post_ids is kept for the request.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {
                mTvSelected.setText(data.getStringExtra("post_names"));
                postIds = data.getStringExtra("post_ids");
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_contact;
    }
}
