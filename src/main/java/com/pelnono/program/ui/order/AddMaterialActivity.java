/*
 * Screen for entering one material line (name, unit price and quantity) and saving it through a
 * single insert-or-update request. initWidget reads the optional "bundle" extra to choose new or
 * edit mode. initData then reads the isNew and bean fields to prefill the inputs when editing.
 * Saving validates the three inputs and builds a MaterialBean with the current account as creator
 * and updater. It adds the existing guid when editing and posts the bean as JSON; the subscription
 * is kept so onDestroy can cancel it.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.MaterialBean;
import com.pelnono.program.model.response.MaterialBillDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddMaterialActivity extends BaseTitleActivity implements View.OnClickListener {

    EditText mEtTitle;
    EditText mEtPrice;
    EditText mEtCount;
    TextView mSave;
    /**
     * Stays 0 when the screen is opened through the one-argument show, and is still sent as "0" on
     * save.
     */
    private long taskId;
    private boolean isNew;
    /**
     * Null in new mode: it is read only when isNew is false.
     */
    private MaterialBillDetailResponse.DataBean bean;
    private Subscription mSubscription;

    /**
     * No bundle extra is attached, so initWidget forces new mode.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AddMaterialActivity.class));
    }

    /**
     * 编辑耗材
     */
    public static void show(Context context, long taskId, boolean isNew, MaterialBillDetailResponse.DataBean dataBean) {
        // The values travel in a nested Bundle under the key "bundle", and initWidget reads them
        // back with the same keys.
        Intent intent = new Intent(context, AddMaterialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("taskId", taskId);
        bundle.putBoolean("isNew", isNew);
        bundle.putSerializable("bean", dataBean);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, null, "物料填写", this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no bundle the screen is always treated as a new entry.
        if (bundle == null) {
            isNew = true;
            return;
        }
        taskId = bundle.getLong("taskId");
        isNew = bundle.getBoolean("isNew");
        // When isNew is true, the bean passed to show is ignored.
        if (!isNew)
            bean = (MaterialBillDetailResponse.DataBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initData() {
        super.initData();
        if (!isNew) {
            mEtTitle.setText(bean.getMaterielName());
            mEtCount.setText(String.valueOf(bean.getMaterielNum()));
            mEtPrice.setText(String.valueOf(bean.getMaterielPrice()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;

            case R.id.save:
                apply();
                break;
        }
    }

    private void apply() {
        // Trimmed text is checked in the order name, price, count. The first empty value shows its
        // toast and stops the save; for example, a blank price and a blank count report only the
        // price.
        String title = mEtTitle.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        String count = mEtCount.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写耗材名称", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            showToast("请填写单价", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(count)) {
            showToast("请填写数量", R.drawable.mn_icon_dialog_fail);
            return;
        }
        MaterialBean materialBean = new MaterialBean();
        materialBean.setTaskId(String.valueOf(taskId));
        materialBean.setMaterielName(title);
        // Count and price are sent as the entered strings, with no numeric parsing here.
        materialBean.setMaterielNum(count);
        materialBean.setMaterielPrice(price);
        materialBean.setCreateUserId(String.valueOf(AccountHelper.getUserId()));
        materialBean.setCreateUserName(String.valueOf(AccountHelper.getUserName()));
        materialBean.setUpdateUserId(String.valueOf(AccountHelper.getUserId()));
        materialBean.setUpdateUserName(String.valueOf(AccountHelper.getUserName()));
        // The guid points the request at the existing record; without it the same call creates a
        // new one.
        if (!isNew)
            materialBean.setGuid(bean.getGuid());

        String json = JSONObject.toJSON(materialBean).toString();
        showProgressDialog();
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the callbacks can touch dialogs and toasts.
        mSubscription = ApiRetrofit.getInstance()
                .insertAndUpdateMateriel(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalMessage -> {
                    // Code 1 means success. Any other code becomes a ServerException carrying the
                    // server message and is handled like a network failure.
                    if (totalMessage.getCode() == 1) {
                        dismissProgressDialog();
                        showToast("保存成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else
                        loadError(new ServerException(totalMessage.getMsg()));
                }, throwable -> loadError(throwable));
    }

    /**
     * Closes the progress dialog and shows the throwable's message as a failure toast.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending save so its callbacks do not run after destruction. The field is null
        // if save was never tapped.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * 收起键盘
     */
    protected void hideKeyBoard() {
        // Hiding needs the focused view's window token, so nothing happens when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null)
                return;
            if (imm.isActive()) {
                // make sure IMM is active.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_material;
    }

}
