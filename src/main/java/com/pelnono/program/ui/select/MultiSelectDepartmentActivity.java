/*
 * Shows a checkable list of the current organization's departments and hands the checked ones back
 * to the caller. show starts it for a result with a comma-separated string of department guids to
 * pre-check. initWidget builds the list, where a row click toggles a selected flag on that item,
 * and initData fills the adapter and pre-checks the rows whose guid appears in that string.
 * Confirming returns comma-joined guids and names in department_id and department_name with
 * RESULT_OK; load failures show a toast.
 */
package com.pelnono.program.ui.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiSelectDepartmentActivity extends BaseTitleActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    /**
     * Comma-separated department guids from the intent, e.g. "11,25"; initData splits them to
     * pre-check the matching rows.
     */
    private String departments;

    /**
     * Request code used by show so the caller's onActivityResult can match this screen's result.
     */
    public static final int TYPE_DEPARTMENT = 2;

    /**
     * Starts this screen for a result with the guids to pre-check.
     */
    public static void show(Activity appCompatActivity, String departments) {
        Intent intent = new Intent(appCompatActivity, MultiSelectDepartmentActivity.class);
        intent.putExtra("departments", departments);
        appCompatActivity.startActivityForResult(intent, TYPE_DEPARTMENT);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        departments = bundle.getString("departments");
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_multi_select_department;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The activity itself is the click listener; onClick finishes on btn_left and returns the
        // selection on text_right.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择部门", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The selection lives in the item objects: a click flips the item's flag and rebinds only
        // that row, and getSelects later reads the same flags.
        mAdapter.setOnItemClickListener((position, itemId) -> {
            OrganDepartmentInfoResponse.DataBean dept = mAdapter.getItem(position);
            if (dept == null) return;
            dept.setSelected(!dept.isSelected());
            mAdapter.updateItem(position);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the organization's departments on an IO thread and handles the response on the
        // main thread, where the adapter may be changed.
        ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null list or any code other than 1 goes to loadError with the server
                    // message.
                    if (response.getData() == null || !(response.getCode() == 1)) {
                        loadError(new ServerException(response.getMsg()));
                        return;
                    }

                    // An empty list leaves the adapter untouched and skips pre-checking.
                    if (null != response.getData() && response.getData().size()>0) {
                        mAdapter.resetItem(response.getData());
                        String[] split = departments.split(",");
                        if (split == null || split.length == 0) {
                            return;
                        }
                        // Mark the previously selected departments as checked
                        for (String id : split) {
                            // Each id has its own try, so an id that fails to parse, or whose
                            // lookup throws, is skipped and the remaining ids are still processed.
                            try {
                                // A probe holding only the guid; indexOf finds a row only if the
                                // item's equals matches on guid, and this lookup depends on that.
                                OrganDepartmentInfoResponse.DataBean department = new OrganDepartmentInfoResponse.DataBean();
                                department.setGuid(Long.parseLong(id));
                                mAdapter.getItem(mAdapter.getItems().indexOf(department)).setSelected(true);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, this::loadError);
    }

    private void loadError(Throwable error) {
        // Only a ServerException's message is shown; any other error, or an empty message, shows
        // the generic load-failure text.
        String msg = error instanceof ServerException ? error.getMessage() : null;
        showToast(TextUtils.isEmpty(msg) ? "加载失败" : msg, R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // Names and ids come from separate getSelects calls that walk the items in the
                // same order, so they line up, e.g. "Sales,Ops" with "11,25".
                String departments = mAdapter.getDepartments(mAdapter.getSelects());
                // An empty names string means nothing is checked; a failure toast asks the user to
                // pick a department and the screen stays open.
                if (TextUtils.isEmpty(departments)) {
                    showToast("请选择部门", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                Intent result = new Intent();
                result.putExtra("department_id", mAdapter.getDepartmentsIds(mAdapter.getSelects()));
                result.putExtra("department_name", departments);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * Rows show a checkbox that mirrors the item's selected flag, plus the department name; the
     * helpers below turn the checked items into comma-joined result strings.
     */
    class RVAdapter extends BaseRecyclerAdapter<OrganDepartmentInfoResponse.DataBean> {
        public RVAdapter(Context context) {
            super(context, 0);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new RVHolder(mInflater.inflate(R.layout.item_list_department, parent, false));
        }

        @Override
        protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrganDepartmentInfoResponse.DataBean data, int position) {
            RVHolder h = (RVHolder) holder;
            // The checkbox is set from the data on every bind, so a recycled row never keeps
            // another row's state.
            h.mCheck.setChecked(data.isSelected());
            h.mTextName.setText(data.getDeptName());
        }

        private class RVHolder extends RecyclerView.ViewHolder {
            CheckBox mCheck;
            TextView mTextName;

            public RVHolder(View itemView) {
                super(itemView);
                mCheck = (CheckBox) itemView.findViewById(R.id.checkbox);
                mTextName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

        /**
         * Returns the checked items in list order, or an empty list when none are checked.
         */
        List<OrganDepartmentInfoResponse.DataBean> getSelects() {
            List<OrganDepartmentInfoResponse.DataBean> selects = new ArrayList<>();
            for (OrganDepartmentInfoResponse.DataBean result : mItems) {
                if (!result.isSelected()) continue;
                if (result.isSelected()) {
                    selects.add(result);
                }
            }

            return selects;
        }

        /**
         * Joins names with commas and cuts the last comma, e.g. Sales and Ops give "Sales,Ops"; a
         * null or empty list gives "", which onClick treats as no selection.
         */
        String getDepartments(List<OrganDepartmentInfoResponse.DataBean> list) {
            if (list == null || list.size() == 0) return "";
            StringBuilder builder = new StringBuilder();
            for (OrganDepartmentInfoResponse.DataBean result : list) {
                builder.append(result.getDeptName());
                builder.append(",");
            }

            return builder.substring(0, builder.length() - 1);
        }

        /**
         * Does the same join over guids, e.g. 11 and 25 give "11,25", the same comma format that
         * initData splits when pre-checking.
         */
        String getDepartmentsIds(List<OrganDepartmentInfoResponse.DataBean> list) {
            if (list == null || list.size() == 0) return "";
            StringBuilder builder = new StringBuilder();
            for (OrganDepartmentInfoResponse.DataBean result : list) {
                builder.append(String.valueOf(result.getGuid()));
                builder.append(",");
            }

            return builder.substring(0, builder.length() - 1);
        }
    }
}
