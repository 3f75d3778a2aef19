/*
 * Lets the user edit one building unit. show() passes the unit bean as the "info" extra, and
 * initData fills the four fields from it. The right top-bar button runs apply(), which validates
 * the trimmed fields in order, then sends an edit request off the main thread. On success it
 * closes the screen; on failure it shows a toast and stays open. mEditSubscription holds the
 * pending request so onDestroy can cancel it.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.model.response.GetUnitListResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateUnitActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Assigned by UpdateUnitActivity$$ViewBinder from et_unit_name, et_covered_area, et_user_name
     * and et_user_phone.
     */
    EditText mEtUnitName;
    EditText mEtCoveredArea;
    EditText mEtUserName;
    EditText mEtUserPhone;

    /**
     * Unit being edited, read from the intent in initData. Its guid and rid id are sent unchanged
     * along with the edited values.
     */
    GetUnitListResponse.DataBean.BuildingUnitListBean mInfo;

    /**
     * Pending edit request. Kept so onDestroy can unsubscribe before the result callbacks touch a
     * destroyed activity.
     */
    private Subscription mEditSubscription;

    /**
     * initData reads the bean back with getSerializableExtra under the same "info" key, so the key
     * and the stored type must stay in step.
     */
    public static void show(Context context, GetUnitListResponse.DataBean.BuildingUnitListBean info) {
        Intent intent = new Intent(context, UpdateUnitActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Both the left icon and the right text button report to this activity's onClick, which
        // routes the btn_left and text_right ids.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "修改单元", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs the extra set by show(); the lines below dereference mInfo straight away.
        mInfo = (GetUnitListResponse.DataBean.BuildingUnitListBean) getIntent().getSerializableExtra("info");
        mEtUnitName.setText(mInfo.getUnitName());
        // The area is shown through String.valueOf; apply later sends whatever text the field then
        // holds.
        mEtCoveredArea.setText(String.valueOf(mInfo.getAreas()));
        // Owner name and account fill the user fields, and apply checks the account text as a
        // mobile number.
        mEtUserName.setText(mInfo.getOwnerInfo().getName());
        mEtUserPhone.setText(mInfo.getOwnerInfo().getAccount());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_unit;
    }

    @Override
    public void onClick(View v) {
        // Only back and confirm are handled; any other clicked id is ignored.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                apply();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns, so only one
     * message appears. For example, with a blank unit name and a malformed phone, only the
     * unit-name message is shown.
     */
    private void apply() {
        final String unitName = mEtUnitName.getText().toString().trim();
        final String area = mEtCoveredArea.getText().toString().trim();
        final String username = mEtUserName.getText().toString().trim();
        final String phone = mEtUserPhone.getText().toString().trim();

        if (TextUtils.isEmpty(unitName)) {
            showToast("单元名称不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(area)) {
            showToast("建筑面积不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(username)) {
            showToast("姓名不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(UIUtils.getString(R.string.phone_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }
        // Runs only after the empty check, so an empty phone gets the empty-phone message rather
        // than the format message.
        if (!RegularUtils.isMobile(phone)) {
            showToast(UIUtils.getString(R.string.phone_format_error), R.drawable.mn_icon_dialog_fail);
            return;
        }
        // Shown just before the request; the success, server-failure and error paths each dismiss
        // it.
        showProgressDialog();
        // The guid string is parsed to a long id. The arguments go as id, unit name, rid id,
        // phone, user name and area, with the area as its trimmed text. The call runs on the io
        // scheduler and results arrive on the main thread.
        mEditSubscription = ApiRetrofit.getInstance().editUnit(Long.parseLong(mInfo.getGuid()), unitName, mInfo.getRidId(),
                        phone, username, area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplyResponse>() {
                    @Override
                    public void call(ApplyResponse response) {
                        // Code 1 means success. Any other code shows the server's message and
                        // keeps the screen open so the user can correct the input.
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("修改成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            dismissProgressDialog();
                            showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport or parsing failures land here and get only the generic network
                        // toast.
                        applyError(throwable);
                    }
                });
    }

    /**
     * The throwable is not inspected. This toast goes through UIUtils rather than the activity's
     * showToast with an icon.
     */
    private void applyError(Throwable throwable) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Null if apply never ran, and already unsubscribed once the request finished, so
        // unsubscribe is called only while the request is still pending.
        if (mEditSubscription != null && !mEditSubscription.isUnsubscribed()) {
            mEditSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
