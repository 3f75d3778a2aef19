/*
 * Edits an existing staff member. The member and the department name arrive through the launching
 * intent and fill the form, and the posts are picked in WorkerJobSelectActivity and returned as a
 * result. Saving validates the fields locally, then sends the edit to the server on an io thread
 * and closes the screen on success. mInfo is the state shared across these steps, holding the
 * current post ids from loading through selection to saving.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.DepartmentListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerUpdateActivity extends BaseTitleActivity implements View.OnClickListener {
    TextView mTvDepartmentName;
    EditText mEtUserName;
    EditText mEtPhone;
    TextView mTvSelected;
    private DepartmentListResponse.DataBean.EmpListBean mInfo;
    private String mDepartmentName;

    /**
     * The member goes through putExtra as a Serializable. Both extras are required, or initData
     * closes the screen.
     */
    public static void show(Context context, DepartmentListResponse.DataBean.EmpListBean user, String departmentName) {
        Intent intent = new Intent(context, WorkerUpdateActivity.class);
        intent.putExtra("user_info",user);
        intent.putExtra("department_name",departmentName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_worker_update;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存", "修改成员", this);
    }

    @Override
    protected void initData() {
        super.initData();
        mInfo = (DepartmentListResponse.DataBean.EmpListBean) getIntent().getSerializableExtra("user_info");
        mDepartmentName = getIntent().getStringExtra("department_name");

        // Without a member or a department name there is nothing to edit, so the screen finishes
        // before touching the views.
        if (mInfo == null || TextUtils.isEmpty(mDepartmentName)) {
            this.finish();
            return;
        }
        mTvDepartmentName.setText(mDepartmentName);
        mEtUserName.setText(mInfo.getUserName());
        mEtPhone.setText(mInfo.getAccount());
        mTvSelected.setText(mInfo.getPost());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.ll_job:
                // Passes the member's current post ids so the picker opens with them already
                // checked.
                WorkerJobSelectActivity.show(WorkerUpdateActivity.this,mInfo.getPostIds());
                break;
            case R.id.text_right:
                apply();
                break;
        }
    }

    private void apply() {
        String name = mEtUserName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        // Checks run in order and stop at the first failure: name present, phone present, phone
        // format, then at least one post.
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(UIUtils.getString(R.string.phone_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (!RegularUtils.isMobile(phone)) {
            showToast(UIUtils.getString(R.string.phone_format_error), R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (mInfo.getPostIds().size() <= 0){
            showToast("请选择岗位",R.drawable.mn_icon_dialog_fail);
            return;
        }

        showProgressDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance()
                .editStaff(AccountHelper.getOrganizationId(),
                        mInfo.getUserId(),
                        name,
                        phone,
                         getStr(mInfo.getPostIds()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    // Only code 1 counts as success; any other code goes through applyError with
                    // the server message.
                    if (response.getCode() == 1){
                        UIUtils.showToast("修改成功",R.drawable.mn_icon_dialog_ok);
                        finish();
                    }else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, throwable -> applyError(throwable));
    }

    private void applyError(Throwable throwable) {
        LogUtils.e(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        dismissProgressDialog();
    }

    /**
     * Joins the ids with commas and trims the trailing one, so ["a","b"] builds "a,b," and returns
     * "a,b". A null or empty list gives an empty string.
     */
    public static String getStr(List<String> list) {
        String tempStr = "";
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                tempStr = tempStr + list.get(j) + ",";
            }
            tempStr = tempStr.substring(0, tempStr.length() - 1);
        }
        return tempStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without confirming returns a non-OK code, which leaves the shown posts
        // and mInfo unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == WorkerJobSelectActivity.TYPE_SELECT) {
                mTvSelected.setText(data.getStringExtra("post_names"));
                // Storing the returned ids on mInfo makes them both the starting selection for the
                // next picker launch and the ids that apply sends.
                mInfo.setPostIds(data.getStringArrayListExtra("post_ids"));
            }
        }
    }
}
