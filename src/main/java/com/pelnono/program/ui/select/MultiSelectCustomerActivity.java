/*
 * Lets the user tick child entries of the organization's customer data, grouped under
 * getOrganBuildingRid, and hands the ticked ones back to the caller. initData loads the data once,
 * sets the header text and builds an ExpandableListAdapter from it. The adapter reports a checked
 * state through a listener that sets the select-all box. In onClick, confirming collects every
 * selected child's guid and organ name into comma-joined customer_ids and customer_names extras,
 * and the select-all box sets or clears every group and child flag before the list is redrawn.
 */
package com.pelnono.program.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetCustomerInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiSelectCustomerActivity extends BaseTitleActivity implements View.OnClickListener {

    TextView mTvTitle;
    ExpandableListView expandableListView;
    CheckBox mCbAllItem;
    ExpandableListAdapter adapter;
    /**
     * Loaded data, null until the response arrives; onClick checks for null before reading or
     * writing its flags.
     */
    GetCustomerInfoResponse.DataBean listBean;

    /**
     * Request code used by show so the caller can match this screen's result.
     */
    public static final int TYPE_SELECT_CUSTOMER = 3;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, MultiSelectCustomerActivity.class);
        activity.startActivityForResult(intent, TYPE_SELECT_CUSTOMER);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_multi_select_customer;
    }

    @Override
    protected void initWidget() {
        // The activity handles the top bar clicks; onClick finishes on btn_left and confirms on
        // text_right.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择客户", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is closed on success and also in loadError, so every outcome of the request
        // ends it.
        showProgressDialog();
        ApiRetrofit.getInstance().getCustomerInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any code other than 1 is reported with the server message, and loadError
                    // then closes the dialog.
                    if (response.getCode() != 1) {
                        loadError(new ServerException(response.getMsg()));
                        return;
                    }
                    dismissProgressDialog();
                    mTvTitle.setText(response.getData().getBuildingName());
                    listBean = response.getData();
                    adapter = new ExpandableListAdapter(MultiSelectCustomerActivity.this, listBean);
                    expandableListView.setAdapter(adapter);
                    expandableListView.setGroupIndicator(null);//去掉默认带的箭头
                    //监听某个分组的打开事件
                    expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                        boolean isExpanded = parent.isGroupExpanded(groupPosition);
                        adapter.setIndicatorState(groupPosition, isExpanded);
                        return false;
                    });
                    // Keeps the select-all box in step with checks made inside the list.
                    adapter.setChangedListener(isChecked -> {
                        mCbAllItem.setChecked(isChecked);
                    });
                }, this::loadError);
    }

    /**
     * Handles both server-code failures and stream errors: it closes the dialog and shows the
     * error's message as a failure toast.
     */
    private void loadError(Throwable error) {
        dismissProgressDialog();
        showToast(error.getMessage(), R.drawable.mn_icon_dialog_fail);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                StringBuilder guids = new StringBuilder();
                StringBuilder keys = new StringBuilder();
                // Appends each selected child's guid and name, each followed by a comma, e.g. two
                // picks give "g1,g2," and "n1,n2,"; while listBean is null nothing is collected.
                for (int i = 0; listBean != null && i < listBean.getOrganBuildingRid().size(); i++) {
                    if (listBean.getOrganBuildingRid().get(i).getBuildingUnitList() != null) {
                        for (int j = 0; j < listBean.getOrganBuildingRid().get(i).getBuildingUnitList().size(); j++) {
                            if (listBean.getOrganBuildingRid().get(i).getBuildingUnitList().get(j).isselected()) {
                                guids.append(listBean.getOrganBuildingRid().get(i).getBuildingUnitList().get(j).getGuid());
                                guids.append(",");
                                keys.append(listBean.getOrganBuildingRid().get(i).getBuildingUnitList().get(j).getOrganName());
                                keys.append(",");

                            }
                        }
                    }
                }
                // If nothing is selected, a toast asks the user to choose a customer and the
                // screen stays open.
                if (TextUtils.isEmpty(guids.toString()) || TextUtils.isEmpty(keys.toString())) {
                    showToast("请选择客户", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                String substring = guids.substring(0, guids.length() - 1);
                Intent intent = new Intent();
                // Cuts the trailing comma, so "g1,g2," becomes "g1,g2".
                intent.putExtra("customer_ids", guids.substring(0, guids.length() - 1));
                intent.putExtra("customer_names", keys.substring(0, keys.length() - 1));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.cb_AllItem:
                // Before the data has loaded, the box is reset to unchecked because there is
                // nothing to select.
                if (listBean == null || adapter == null) {
                    mCbAllItem.setChecked(false);
                    break;
                }
                // The checkbox has already toggled when the click arrives, so its new state
                // decides whether every group and child is set or cleared.
                if (mCbAllItem.isChecked()) {
                    for (int i = 0; i < listBean.getOrganBuildingRid().size(); i++) {
                        listBean.getOrganBuildingRid().get(i).setIsselected(true);
                        if (listBean.getOrganBuildingRid().get(i).getBuildingUnitList() != null) {
                            for (int j = 0; j < listBean.getOrganBuildingRid().get(i).getBuildingUnitList().size(); j++) {
                                if (!listBean.getOrganBuildingRid().get(i).getBuildingUnitList().get(j)
                                        .isselected()) {
                                    listBean.getOrganBuildingRid().get(i).getBuildingUnitList().get(j).setIsselected(true);
                                }

                            }
                        }
                    }
                } else {
                    for (int i = 0; i < listBean.getOrganBuildingRid().size(); i++) {
                        listBean.getOrganBuildingRid().get(i).setIsselected(false);
                        if (listBean.getOrganBuildingRid().get(i).getBuildingUnitList() != null) {
                            for (int j = 0; j < listBean.getOrganBuildingRid().get(i).getBuildingUnitList().size(); j++) {
                                listBean.getOrganBuildingRid().get(i).getBuildingUnitList().get(j)
                                        .setIsselected(false);
                            }
                        }
                    }
                }
                // Redraws all rows so the changed flags show.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
