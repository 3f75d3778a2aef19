/*
 * Collects an owners' committee's name, contact person and phone number, with the address fixed to
 * the current organization's address, and submits them to the server. onClick sends the confirm
 * button to confirm, which checks the inputs in order and stops at the first problem with a toast.
 * Only after every check passes does it show a progress dialog and call ocEdit off the main
 * thread. A reply with code 1 closes the screen after a success toast, while other codes and
 * request errors go through confirmError.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RelationEditActivity extends BaseTitleActivity implements View.OnClickListener {

    EditText mEtTitle;
    EditText mEtContact;
    EditText mEtPhone;
    TextView mTvAddress;

    public static void show(Context context) {
        context.startActivity(new Intent(context, RelationEditActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_relation_edit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "添加业委会", this);
        // The address comes from the logged-in organization rather than being typed, and confirm
        // later reads it back from this view.
        mTvAddress.setText(AccountHelper.getOrganization().getOrganAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    private void confirm() {
        String title = mEtTitle.getText().toString().trim();
        String contact = mEtContact.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        // All values are trimmed, so input made only of spaces counts as empty.
        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入业委会", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            showToast("请输入联系人", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // The format check runs after the empty check, so a blank phone field gets the specific
        // "enter a phone number" prompt instead of the format error.
        if (!RegularUtils.isMobile(phone)) {
            showToast(UIUtils.getString(R.string.phone_format_error), R.drawable.mn_icon_dialog_fail);
            return;
        }
        showProgressDialog();
        ApiRetrofit.getInstance().ocEdit(AccountHelper.getUserId(), title, address, contact, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ocEditResponse -> {
                    if (ocEditResponse.getCode() == 1) {
                        dismissProgressDialog();
                        showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else {
                        confirmError(new ServerException(ocEditResponse.getMsg()));
                    }
                },e -> confirmError(e));
    }

    /**
     * Handles both a non-1 response code, wrapped in a ServerException with the server's message,
     * and transport errors, and dismisses the dialog that confirm opened.
     */
    private void confirmError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }
}
