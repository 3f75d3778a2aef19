/*
 * Provides a form for adding a unit under the item whose id and name arrive as intent extras from
 * show. initData reads those extras and closes the screen when no id is present. The right top-bar
 * action runs apply, which checks the four inputs in order and sends them through ApiRetrofit on
 * the io scheduler, handling the reply on the main thread. Success closes the screen. A server
 * refusal or a network error is reported with a toast, with applyError deciding which failures get
 * the network message.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddUnitActivity extends BaseTitleActivity implements View.OnClickListener {
    TextView mTvRidName;
    EditText mEtUnitName;
    EditText mEtCoveredArea;
    EditText mEtUserName;
    EditText mEtUserPhone;
    /**
     * 0 means the extra was missing, and initData finishes the activity in that case.
     */
    private long rigID;
    private String rigName;

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void show(Context context, long rigID, String rigName) {
        Intent intent = new Intent(context, AddUnitActivity.class);
        intent.putExtra("rigID", rigID);
        intent.putExtra("rigName", rigName);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The "确定" text is the view with id text_right, which onClick routes to apply.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "新增单元", this);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // getLongExtra returns 0 when the extra is absent.
        rigID = intent.getLongExtra("rigID", 0);
        rigName = intent.getStringExtra("rigName");
        if (rigID == 0) {
            finish();
            return;
        }
        // mTvRidName must already be bound at this point; rigName can be null if that extra was
        // absent.
        mTvRidName.setText(rigName);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_left) {
            finish();
        } else if (id == R.id.text_right) {
            apply();
        }
    }

    private void apply(){
        // Trimmed, so input made only of spaces counts as empty.
        String UnitName = mEtUnitName.getText().toString().trim();
        String CoveredArea = mEtCoveredArea.getText().toString().trim();
        String UserName = mEtUserName.getText().toString().trim();
        String UserPhone = mEtUserPhone.getText().toString().trim();

        // Checks run in this order, and the first failure shows a toast and returns before any
        // dialog or request.
        if (TextUtils.isEmpty(UnitName)) {
            showToast("单元名称不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(CoveredArea)) {
            showToast("建筑面积不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(UserName)) {
            showToast("姓名不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(UserPhone)) {
            showToast(UIUtils.getString(R.string.phone_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }else if(!RegularUtils.isMobile(UserPhone)){
            showToast(UIUtils.getString(R.string.phone_format_error), R.drawable.mn_icon_dialog_fail);
            return;
        }
        // The dialog is shown only after every check has passed.
        showProgressDialog();
        // The arguments go in the order unit name, id, phone, user name, area, which differs from
        // the order the inputs are read.
        ApiRetrofit.getInstance().addUnit(UnitName, rigID, UserPhone, UserName, CoveredArea).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 1 means success; the dialog is dismissed before the activity finishes.
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        showToast("新增成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else {
                        // applyError skips ServerException, so this branch dismisses the dialog
                        // and shows the server message itself.
                        applyError(new ServerException(response.getMsg()));
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e ->{
                    // Transport failures end up here and get the network message, except for the
                    // cases excluded in applyError.
                    applyError(e);
                });
    }


    private void applyError(Throwable e) {
        // A server refusal, or the message "请重新登录", leaves the dialog open and shows no toast.
        if(!(e instanceof ServerException) && !"请重新登录".equals(e.getMessage())){
            dismissProgressDialog();
            UIUtils.showToast("网络异常");
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_unit;
    }
}
