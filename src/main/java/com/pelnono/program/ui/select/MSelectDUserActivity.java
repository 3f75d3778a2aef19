/*
 * Shows a checkable list of employees loaded for the logged-in user and hands the checked ones
 * back to the caller. show starts it for a result with a title and a comma-separated string of
 * user ids to pre-check, and initBundle keeps both. initWidget builds the list, where a row click
 * toggles a selected flag on that item, and initData fills the adapter and pre-checks the matching
 * rows. Confirming returns comma-joined ids and names in users_id and users_name with RESULT_OK.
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
import com.pelnono.program.model.response.GetEmpResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MSelectDUserActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Request code passed by show; the caller matches it in onActivityResult to pick up this
     * screen's result.
     */
    public static final int TYPE_MULTI_SELECT_USERS = 5;
    RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    /**
     * Comma-separated user ids from the intent, for example "3,7"; initData splits them to
     * pre-check the matching rows.
     */
    private String users;
    private String title;


    /**
     * Starts this screen for a result; title becomes the top bar title and users holds the ids to
     * pre-check.
     */
    public static void show(Activity appCompatActivity, String title, String users) {
        Intent intent = new Intent(appCompatActivity, MSelectDUserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("users", users);
        appCompatActivity.startActivityForResult(intent, TYPE_MULTI_SELECT_USERS);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        title = bundle.getString("title");
        users = bundle.getString("users");
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mselect_user;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The activity itself is the click listener; onClick finishes on btn_left and returns the
        // selection on text_right.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", title, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The selection lives in the item objects, not in the views: a click flips the item's flag
        // and rebinds only that row, and getSelects later reads the same flags.
        mAdapter.setOnItemClickListener((position, itemId) -> {
            GetEmpResponse.DataBean dept = mAdapter.getItem(position);
            if (dept == null) return;
            dept.setSelected(!dept.isSelected());
            mAdapter.updateItem(position);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads employees on an IO thread and handles the response on the main thread, where the
        // adapter may be changed.
        ApiRetrofit.getInstance().getEmp(AccountHelper.getUserId())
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
                        // For example "3,7" splits into "3" and "7".
                        String[] split = users.split(",");
                        if (split == null || split.length == 0) {
                            return;
                        }
                        // The try wraps the whole loop, so the first id that fails to parse ends
                        // pre-checking: ids before it stay checked and later ones are never looked
                        // at.
                        try {
                            // Mark the previously selected users as checked
                            for (String id : split) {
                                // A probe holding only the user id; indexOf finds a row only if
                                // the item's equals matches on that id, and this lookup depends on
                                // that.
                                GetEmpResponse.DataBean department = new GetEmpResponse.DataBean();
                                department.setUserId(Long.parseLong(id));
                                int index = mAdapter.getItems().indexOf(department);
                                // Ids that are not in the loaded list give -1 and are skipped.
                                if (index >= 0) {
                                    mAdapter.getItem(index).setSelected(true);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, this::loadError);
    }

    /**
     * Errors from both the server-code check and the stream end here, and nothing is shown to the
     * user.
     */
    private void loadError(Throwable error) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // Names and ids come from separate getSelects calls that walk the items in the
                // same order, so they line up, e.g. "Ann,Bo" with "3,7".
                String departments = mAdapter.getDepartments(mAdapter.getSelects());
                // An empty names string means nothing is checked; a failure toast asks the user to
                // pick people and the screen stays open.
                if (TextUtils.isEmpty(departments)) {
                    showToast("请选择人员", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                Intent result = new Intent();
                result.putExtra("users_id", mAdapter.getDepartmentsIds(mAdapter.getSelects()));
                result.putExtra("users_name", departments);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * Rows show a checkbox that mirrors the item's selected flag, plus the user name; the helpers
     * below turn the checked items into comma-joined result strings.
     */
    class RVAdapter extends BaseRecyclerAdapter<GetEmpResponse.DataBean> {
        public RVAdapter(Context context) {
            super(context, 0);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            // Reuses the department row layout, which must hold the checkbox and tv_name views
            // that RVHolder looks up.
            return new RVHolder(mInflater.inflate(R.layout.item_list_department, parent, false));
        }

        @Override
        protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GetEmpResponse.DataBean data, int position) {
            RVHolder h = (RVHolder) holder;
            // The checkbox is set from the data on every bind, so a recycled row never keeps
            // another row's state.
            h.mCheck.setChecked(data.isSelected());
            h.mTextName.setText(data.getUserName());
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
        List<GetEmpResponse.DataBean> getSelects() {
            List<GetEmpResponse.DataBean> selects = new ArrayList<>();
            for (GetEmpResponse.DataBean result : mItems) {
                if (!result.isSelected()) continue;
                if (result.isSelected()) {
                    selects.add(result);
                }
            }

            return selects;
        }

        /**
         * Joins names with commas and cuts the last comma, e.g. Ann and Bo give "Ann,Bo"; a null
         * or empty list gives "", which onClick treats as no selection.
         */
        String getDepartments(List<GetEmpResponse.DataBean> list) {
            if (list == null || list.size() == 0) return "";
            StringBuilder builder = new StringBuilder();
            for (GetEmpResponse.DataBean result : list) {
                builder.append(result.getUserName());
                builder.append(",");
            }

            return builder.substring(0, builder.length() - 1);
        }

        /**
         * Does the same join over user ids, e.g. 3 and 7 give "3,7", the same comma format in
         * which show's users argument is split.
         */
        String getDepartmentsIds(List<GetEmpResponse.DataBean> list) {
            if (list == null || list.size() == 0) return "";
            StringBuilder builder = new StringBuilder();
            for (GetEmpResponse.DataBean result : list) {
                builder.append(String.valueOf(result.getUserId()));
                builder.append(",");
            }

            return builder.substring(0, builder.length() - 1);
        }
    }
}
