/*
 * Shows the employees of the logged-in user's department as a checkable list and lets an admin
 * add, edit or batch-delete them. Each onResume calls organDepartmentInfo, whose result filterData
 * stores in mEmpList and hands to RVAdapter. Row checkboxes and the select-all checkbox write a
 * selected flag on those employees. The delete button leads to batchDelStaff, which builds the id
 * string with getUsers, asks for confirmation, sends the request and reloads the list on success.
 * The add and update screens are opened from here, and the reload on resume shows their changes.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.DepartmentListResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManagmentEmploeeActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Assigned by ManagmentEmploeeActivity$$ViewBinder and set back to null on unbind.
     */
    RecyclerView mRecyclerView;
    CheckBox mAllSelect;
    private RVAdapter mAdapter;
    public static void show(Context context) {
        Intent intent = new Intent(context, ManagmentEmploeeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_managment_emploee;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passes this activity as the click listener; onClick finishes on btn_left and opens the
        // add-worker screen on text_right.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "添加", "人员信息", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation(1);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        // Checking or unchecking select-all sets every loaded employee's flag to the same state
        // and redraws all rows. convert then re-reads each flag with the row listener detached, so
        // the redraw does not write anything back.
        mAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAllSelect.setChecked(isChecked);
                // The list is not there until the first load has finished
                if (mEmpList != null) {
                    if (isChecked) {
                        for (OrganDepartmentInfoResponse.DataBean.EmpListBean empListBean : mEmpList) {
                            empListBean.setSelected(true);
                        }
                    } else {
                        for (OrganDepartmentInfoResponse.DataBean.EmpListBean empListBean : mEmpList) {
                            empListBean.setSelected(false);
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:

                WorkerAddActivity.show(this, AccountHelper.getOrganizationId(),
                        AccountHelper.getUser().getDeptId(),
                        AccountHelper.getUser().getDeptName());
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                batchDelStaff();
                break;
        }
    }

    /**
     * Reloads the list every time the screen comes back, including on first start and after
     * returning from the add or update screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        organDepartmentInfo();
    }

    // Comma-separated user ids of the selected employees
    private String getUsers() {
        if (mEmpList == null || mEmpList.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (OrganDepartmentInfoResponse.DataBean.EmpListBean bean : mEmpList) {
            if (bean.isSelected()) {
                builder.append(bean.getUserId());
                builder.append(",");
            }
        }
        // For selected user ids 3 and 7 the builder holds "3,7," and the substring drops the final
        // comma to give "3,7". With nothing selected the builder stays empty and the empty string
        // is returned, which batchDelStaff treats as nothing to delete.
        if (builder.length() == 0) return "";
        return (builder.substring(0,builder.length()-1));
    }

    /**
     * Rows start with no data; filterData supplies the list through setNewData.
     */
    public class RVAdapter extends BaseQuickAdapter<OrganDepartmentInfoResponse.DataBean.EmpListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.list_item_with_add_dept_staff, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganDepartmentInfoResponse.DataBean.EmpListBean item) {
            helper.setText(R.id.et_user_name, item.getUserName());
            helper.setText(R.id.tv_user_phone, item.getAccount());
            helper.setText(R.id.tv_user_post, UIUtils.getString(R.string.postname, item.getPost()));
            CheckBox cb = helper.getView(R.id.cb_user_select);
            ImageView imgUpdate = helper.getView(R.id.btn_update_child);

            // A recycled row still holds the listener of the employee it showed before.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(item.isSelected());
            // The flag lives on the item, not on the view, so a row's choice survives recycling.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setSelected(isChecked);
                }
            });

            // WorkerUpdateActivity takes a DepartmentListResponse bean, so the row's fields are
            // copied one by one into that type. The department name passed along is the logged-in
            // user's, not a field of the row.
            imgUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DepartmentListResponse.DataBean.EmpListBean bean = new DepartmentListResponse.DataBean.EmpListBean();
                    bean.setGuid(item.getGuid());
                    bean.setUserId(item.getUserId());
                    bean.setDeptId(item.getDeptId());
                    bean.setOrganId(item.getOrganId());
                    bean.setType(item.getType());
                    bean.setUserName(item.getUserName());
                    bean.setPost(item.getPost());
                    bean.setSelected(item.isSelected());
                    bean.setAccount(item.getAccount());
                    bean.setPostIds(item.getPostIds());
                    WorkerUpdateActivity.show(ManagmentEmploeeActivity.this, bean,AccountHelper.getUser().getDeptName());
                }
            });
        }
    }

    private void batchDelStaff() {
        // With no employee selected, the confirmation dialog is never shown and nothing happens.
        if (getUsers().isEmpty())
        {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setCancelable(true);
        commonDialog.setMessage("是否删除？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setNegativeButton(R.string.cancle,null);
        commonDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commonDialog.dismiss();
                showProgressDialog(UIUtils.getString(R.string.please_wait));
                // getUsers is evaluated again when the user confirms. The call runs on the io
                // scheduler, and its result is delivered on the main thread, where the progress
                // dialog and toasts are handled.
                ApiRetrofit.getInstance().batchDelStaff(getUsers())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            // Code 1 means success, and the list is then reloaded so deleted
                            // employees disappear. Any other code is turned into a ServerException
                            // carrying the server message.
                            if (response.getCode() == 1) {
                                showToast("删除成功",R.drawable.mn_icon_dialog_ok);
                                organDepartmentInfo();
                            } else {
                                applyError(new ServerException(response.getMsg()));
                            }
                        }, e -> applyError(e));
            }

            // Both a failure code and a thrown error end here, so the progress dialog is dismissed
            // on every path, as it also is on success.
            private void applyError(Throwable e) {
                LogUtils.e(e.getLocalizedMessage());
                showToast(e.getLocalizedMessage(),R.drawable.mn_icon_dialog_fail);
                dismissProgressDialog();
            }
        });

        commonDialog.show();
    }
    /**
     * Null until the first response with data arrives; it then holds the employees of the first
     * department in that response.
     */
    private List<OrganDepartmentInfoResponse.DataBean.EmpListBean> mEmpList;
    public void organDepartmentInfo() {
        // The department id is sent as a string taken from the logged-in user. Code 1 marks
        // success; any other code, or a thrown error, goes to loadError.
        ApiRetrofit.getInstance().organDepartmentInfo(
                AccountHelper.getOrganizationId(),
                String.valueOf(AccountHelper.getUser().getDeptId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (1 == response.getCode()) {
                        filterData(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }
    private void filterData(List<OrganDepartmentInfoResponse.DataBean> data) {
        // An empty response leaves the current list and rows untouched.
        if (!data.isEmpty()) {
            if (mEmpList == null) {
                mEmpList = new ArrayList<>();
            } else {
                mEmpList.clear();
            }
            // Only the first department's employee list is kept. If getEmpList returns null,
            // mEmpList is null again, a case getUsers and the select-all listener check before
            // use.
            mEmpList = data.get(0).getEmpList();
            mAdapter.setNewData(mEmpList);
        }
    }

    /**
     * Load failures show the message; the previous list stays.
     */
    private void loadError(Throwable e) {
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }
}
