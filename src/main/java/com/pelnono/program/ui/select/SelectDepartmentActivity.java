/*
 * Lets the user choose one department of the organization and returns it to the activity that
 * launched the screen. show starts the screen for a result with the current department. initData
 * loads the organization's departments into RVAdapter and preselects the entry whose name matches.
 * Tapping a row moves the single selection, and the confirm button hands the chosen department
 * back with RESULT_OK under the same extra key it was passed in.
 */
package com.pelnono.program.ui.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 部门选择界面
 */

public class SelectDepartmentActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request code that show passes to startActivityForResult.
     */
    public static final int TYPE_SELECT_DEPARTMENT = 2;

    RecyclerView mRecyclerView;
    private RVAdapter mAdapter;

    public static void show(Activity activity, OrganDepartmentInfoResponse.DataBean department) {
        Intent intent = new Intent(activity, SelectDepartmentActivity.class);
        // The department travels as a serializable extra and marks which entry to preselect.
        intent.putExtra("department_info", department);
        activity.startActivityForResult(intent, TYPE_SELECT_DEPARTMENT);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择部门", this);
    }

    @Override
    protected void initData() {
        super.initData();

        // 判断是否传入部门信息
        final OrganDepartmentInfoResponse.DataBean department = (OrganDepartmentInfoResponse.DataBean) getIntent().getSerializableExtra("department_info");
        // With no department passed in, the screen closes at once and loads nothing.
        if (department == null) {
            finish();
            return;
        }

        // 初始化列表布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a row only records it as the single selection; the confirm button reads it.
        mAdapter.setOnItemClickListener((position, itemId) -> mAdapter.setSelectedPosition(position));

        // 获取部门信息
        ApiRetrofit.getInstance()
                .organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs code 1 and a non-null list. An empty list leaves the adapter
                    // empty with no toast, while a failing code goes to loadError.
                    if (response.getData() != null && response.getCode() == 1) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            mAdapter.addAll(response.getData());
                            String departmentName = department.getDeptName();
                            if (!TextUtils.isEmpty(departmentName)) {
                                // The preselect lookup uses indexOf with a bean that carries only
                                // the name, so whether it finds the passed department depends on
                                // DataBean's equals. When nothing matches, no entry is selected
                                // and the list does not scroll.
                                OrganDepartmentInfoResponse.DataBean tempDepartment = new OrganDepartmentInfoResponse.DataBean();
                                tempDepartment.setDeptName(departmentName);
                                int position = mAdapter.getItems().indexOf(tempDepartment);
                                if (position >= 0 && position < mAdapter.getCount()) {
                                    mAdapter.setSelectedPosition(position);
                                    mRecyclerView.scrollToPosition(position);
                                }
                            }
                        }
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, throwable -> loadError(throwable));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // 获取选择的部门
                OrganDepartmentInfoResponse.DataBean selectedDepartment = mAdapter.getSelectedDepartment();
                if (selectedDepartment == null) {
                    showToast("请选择部门", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                // The chosen department goes back under the same key the screen was opened with.
                Intent intent = new Intent();
                intent.putExtra("department_info", selectedDepartment);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shows a ServerException's message when it has one; any other error, or an empty message,
     * shows the fixed department-load failure text.
     */
    private void loadError(Throwable throwable) {
        String message = throwable instanceof ServerException ? throwable.getMessage() : null;
        showToast(TextUtils.isEmpty(message) ? "加载部门失败" : message, R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_department;
    }

    /**
     * Single-choice list of departments, where a mSelectedPosition of -1 means nothing is
     * selected.
     */
    class RVAdapter extends BaseRecyclerAdapter<OrganDepartmentInfoResponse.DataBean> {

        RVAdapter(Context context) {
            super(context, 0);
            mSelectedPosition = -1;
        }

        OrganDepartmentInfoResponse.DataBean getSelectedDepartment() {
            // Checks the selection against the current items, so a -1 or out-of-range position
            // gives null instead of throwing.
            if (mSelectedPosition >= 0 && mSelectedPosition < mItems.size()) {
                return mItems.get(mSelectedPosition);
            }
            return null;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new RVHolder(mInflater.inflate(R.layout.item_list_department, parent, false));
        }

        @Override
        protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrganDepartmentInfoResponse.DataBean item, int position) {
            RVHolder realHolder = (RVHolder) holder;
            realHolder.mTextName.setText(item.getDeptName());
            // Only the row at the selected position is checked, and every other bound row is
            // unchecked on purpose, because reused holders may still show an earlier check.
            realHolder.mCheckBox.setChecked(position == mSelectedPosition);
        }

        private class RVHolder extends RecyclerView.ViewHolder {
            // 列表项控件
            CheckBox mCheckBox;
            TextView mTextName;

            RVHolder(View itemView) {
                super(itemView);
                // 初始化列表项控件
                mCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                mTextName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
