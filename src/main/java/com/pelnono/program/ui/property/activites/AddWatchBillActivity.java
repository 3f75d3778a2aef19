/*
 * Edits the duty roster for one day: a general dispatcher, a general watch officer and the phone
 * numbers of three departments. show() starts it for a result with a type, the existing record and
 * the target day. initWidget needs a non-zero type and a record, and it fills the fields from that
 * record. Clicking the dispatcher or watch row opens a user picker, and the result replaces that
 * person's name, phone and stored user. The confirm action checks the inputs, then saveDispatch
 * merges the record's ids with any picked users and posts them, and on success returns
 * WatchBillActivity.RESULTE_CODE.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetDispatchResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.SelectUserActivity;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddWatchBillActivity extends BaseTitleActivity implements View.OnClickListener {
    TextView mTvDispatcher;
    EditText mDispatcherEt;
    TextView mTvWatch;
    EditText mWatchEt;
    EditText mEtServiceDept;
    EditText mEtProjectDept;
    EditText mEtOrderDept;

    /**
     * Users picked in the picker; saveDispatch treats a guid of 0 as no new pick and keeps the
     * record's id.
     */
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mDispatcher = new OrganDepartmentInfoResponse.DataBean.EmpListBean();
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mWatch = new OrganDepartmentInfoResponse.DataBean.EmpListBean();

    /**
     * The record being edited. It is required: initWidget closes the screen without it, and
     * saveDispatch reads its ids and names.
     */
    private GetDispatchResponse.DataBean mInfo;
    /**
     * Sent unchanged as watchDate.
     */
    private String mTargetDay;
    private int mType;

    public static void show(Activity context, int type, GetDispatchResponse.DataBean info, String targetDay) {
        Intent intent = new Intent(context, AddWatchBillActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("info", info);
        intent.putExtra("targetDay", targetDay);
        context.startActivityForResult(intent, WatchBillActivity.REQUEST_CODE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_watch_bill;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mType = getIntent().getIntExtra("type", 0);
        mTargetDay = getIntent().getStringExtra("targetDay");
        // Returning right after finish() keeps the code below from reading the record or filling
        // views on a screen that is closing.
        if (mType == 0) {
            finish();
            return;
        }

        mInfo = (GetDispatchResponse.DataBean) getIntent().getSerializableExtra("info");
        // The title bar is set before the record check, so it is set even when the screen then
        // closes.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "值班调度", this);

        if (mInfo == null) {
            finish();
            return;
        }
        mTvDispatcher.setText(mInfo.getDispatcherName());
        mDispatcherEt.setText(mInfo.getDispatcherPhone());
        mTvWatch.setText(mInfo.getWatchName());
        mWatchEt.setText(mInfo.getWatchPhone());
        mEtServiceDept.setText(mInfo.getCsPhone());
        mEtProjectDept.setText(mInfo.getPrPhone());
        mEtOrderDept.setText(mInfo.getOrPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_dispatcher:
                Intent intent1 = new Intent(this, SelectUserActivity.class);
                // The current selection goes out under user_info, and the picked user comes back
                // under the same key with request code 10001.
                intent1.putExtra("user_info", mDispatcher);
                startActivityForResult(intent1, 10001);
                break;
            case R.id.ll_watch:
                Intent intent2 = new Intent(this, SelectUserActivity.class);
                intent2.putExtra("user_info", mWatch);
                startActivityForResult(intent2, 10002);
                break;
            case R.id.text_right:
                // Only the two names are required here; the dispatcher and watch phone fields are
                // not checked.
                if (TextUtils.isEmpty(mTvDispatcher.getText().toString().trim())) {
                    showToast("请选择总调度", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (TextUtils.isEmpty(mTvWatch.getText().toString().trim())) {
                    showToast("请选择总值班", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                String serviceDept = mEtServiceDept.getText().toString().trim();
                if (TextUtils.isEmpty(serviceDept)) {
                    showToast("请填写客服部联系电话", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                String orderDept = mEtOrderDept.getText().toString().trim();
                if (TextUtils.isEmpty(orderDept)) {
                    showToast("请填写秩序部联系电话", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                String projectDept = mEtProjectDept.getText().toString().trim();
                if (TextUtils.isEmpty(projectDept)) {
                    showToast("请填写工程部联系电话", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                // All three department numbers must pass RegularUtils.isMobile, and one shared
                // format-error toast appears when any of them fails.
                if (!RegularUtils.isMobile(serviceDept)
                        || !RegularUtils.isMobile(orderDept)
                        || !RegularUtils.isMobile(projectDept)) {
                    showToast(UIUtils.getString(R.string.phone_format_error), R.drawable.mn_icon_dialog_fail);
                    return;
                }
                saveDispatch();
                break;
        }
    }

    /**
     * 保存派值班记录
     */
    private void saveDispatch() {
        Map<String, String> params = new HashMap<>();
        params.put("watchDate", mTargetDay);
        // orgGuid is the logged-in account's organization id from AccountHelper, sent as text.
        params.put("orgGuid", String.valueOf(AccountHelper.getOrganizationId()));

        // The record's id is put first and a picked user's id then replaces it, because put with
        // the same key overwrites. For example, a record dispatcherGuid "17" with a picked guid 42
        // sends "42".
        if (mInfo.getDispatcherGuid() != null) {
            params.put("dispatcherGuid", mInfo.getDispatcherGuid());
        }
        if (mDispatcher.getGuid() != 0) {
            params.put("dispatcherGuid", String.valueOf(mDispatcher.getGuid()));
        }
        // Names and phones are read from the fields, so text edited by hand is sent even without a
        // new pick.
        params.put("dispatcherName", mTvDispatcher.getText().toString().trim());
        params.put("dispatcherPhone", mDispatcherEt.getText().toString().trim());
        if (mInfo.getWatchGuid() != null) {
            params.put("watchGuid", mInfo.getWatchGuid());
        }
        if (mWatch.getGuid() != 0) {
            params.put("watchGuid", String.valueOf(mWatch.getGuid()));
        }
        params.put("watchName", mTvWatch.getText().toString().trim());
        params.put("watchPhone", mWatchEt.getText().toString().trim());

        // For each department the phone comes from the form, while its guid and name are copied
        // from the record only when they are non-null; null values are left out.
        params.put("csPhone", mEtServiceDept.getText().toString().trim());
        if (mInfo.getCsGuid() != null) {
            params.put("csGuid", mInfo.getCsGuid());
        }
        if (mInfo.getCsName() != null) {
            params.put("csName", mInfo.getCsName());
        }
        params.put("prPhone", mEtProjectDept.getText().toString().trim());
        if (mInfo.getPrGuid() != null) {
            params.put("prGuid", mInfo.getPrGuid());
        }
        if (mInfo.getPrName() != null) {
            params.put("prName", mInfo.getPrName());
        }

        params.put("orPhone", mEtOrderDept.getText().toString().trim());
        if (mInfo.getOrGuid() != null) {
            params.put("orGuid", mInfo.getOrGuid());
        }
        if (mInfo.getOrName() != null) {
            params.put("orName", mInfo.getOrName());
        }
        showProgressDialog();
        // The save runs on an IO thread and its result is handled on the main thread.
        ApiRetrofit.getInstance().saveDispatch(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
                if (response.getCode() == 1) {
                    dismissProgressDialog();
                    showToast("保存成功", R.drawable.mn_icon_dialog_ok);
                    // Success is reported to the caller as WatchBillActivity.RESULTE_CODE, with no
                    // data intent.
                    setResult(WatchBillActivity.RESULTE_CODE);
                    finish();
                } else {
                    // Any code other than 1 is wrapped in ServerException so a server rejection
                    // follows the same dismiss-and-toast path as a transport error, with the
                    // server's message as the text.
                    applyError(new ServerException(response.getMsg()));
                }
            }, this::applyError);
    }

    private void applyError(Throwable throwable) {
        dismissProgressDialog();
        // The toast shows the throwable's message, so it is the server's text for a rejection and
        // the exception's own message for a network failure.
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED; a cancelled pick keeps the current selection and fields.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case 10001:
                // The picked user's userName fills the name field and its account fills the phone
                // field, and the bean's guid is what saveDispatch will send.
                mDispatcher = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("user_info");
                mTvDispatcher.setText(mDispatcher.getUserName());
                mDispatcherEt.setText(mDispatcher.getAccount());
                break;
            case 10002:
                mWatch = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("user_info");
                mTvWatch.setText(mWatch.getUserName());
                mWatchEt.setText(mWatch.getAccount());
                break;
        }
    }
}
