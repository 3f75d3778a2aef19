/*
 * Shows the details of one owners' committee binding and lets the user remove it. show passes the
 * DataBean as an extra under "info". initData reads it back and fills the committee section from
 * getOwnersComInfo and the property section from getManagementInfo. The status value picks the
 * status label and decides whether the unbind button appears. Tapping that button calls ocUnBind
 * with the committee's organ id; the work runs on an IO thread and the result is handled on the
 * main thread. A success closes the screen, and any other outcome goes through applyError.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OCInfoResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 业委会信息
 */

public class RelationInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Holds the record read from the intent in initData. onClick reads it again to get the organ
     * id for the unbind call.
     */
    OCInfoResponse.DataBean mInfo;

    TextView mTvOwnerCommittee;
    TextView mTvContact;
    TextView mTvPhone;
    TextView mTvAddress;
    TextView mTvOrganization;
    TextView mTvBuildingName;
    TextView mTvOrganizationAddress;
    TextView mTvArea;
    TextView mTvOfficeroperty;
    TextView mTvDirector4Management;
    TextView mTvOrganizationPhone;
    TextView mTvStatus;
    Button mBtnUnBind;

    /**
     * The "info" key must match the key initData reads with getSerializableExtra.
     */
    public static void show(Context context, OCInfoResponse.DataBean info) {
        Intent intent = new Intent(context, RelationInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this as the listener sends top-bar taps to onClick, where btn_left closes the
        // screen.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "业委会详情", this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_relation_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // There is no null check here, so the intent must carry the "info" extra.
        mInfo = (OCInfoResponse.DataBean) getIntent().getSerializableExtra("info");
        // 业委会信息
        mTvOwnerCommittee.setText(mInfo.getOwnersComInfo().getOrganName());
        mTvContact.setText(mInfo.getOwnersComInfo().getName());
        mTvPhone.setText(mInfo.getOwnersComInfo().getAccount());
        mTvAddress.setText(mInfo.getOwnersComInfo().getAddress());
        // 物业信息
        mTvOrganization.setText(mInfo.getManagementInfo().getOrganName());
        mTvBuildingName.setText(mInfo.getManagementInfo().getBuildingName());
        mTvOrganizationAddress.setText(mInfo.getManagementInfo().getAddress());
        mTvArea.setText(mInfo.getManagementInfo().getArea());
        // Only types 1 and 2 set a label. Any other type leaves the view showing its layout text.
        if (mInfo.getManagementInfo().getType() == 1) {
            mTvOfficeroperty.setText("商务综合楼");
        } else if (mInfo.getManagementInfo().getType() == 2) {
            mTvOfficeroperty.setText("纯写字楼");
        }
        mTvDirector4Management.setText(mInfo.getManagementInfo().getName());
        mTvOrganizationPhone.setText(mInfo.getManagementInfo().getAccount());

        // The unbind button is visible only for status 1. A status outside 0 to 2 leaves both the
        // label and the button as the layout defines them.
        if (mInfo.getStatus() == 0) {
            mTvStatus.setText("未绑定");
            mBtnUnBind.setVisibility(View.GONE);
        } else if (mInfo.getStatus() == 1) {
            mTvStatus.setText("已绑定");
            mBtnUnBind.setVisibility(View.VISIBLE);
        } else if (mInfo.getStatus() == 2) {
            mTvStatus.setText("待确认");
            mBtnUnBind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btnUnBind:
                // The dialog is dismissed on every path: directly on success before finish, or
                // inside applyError on failure.
                showProgressDialog();
                ApiRetrofit.getInstance().ocUnBind(mInfo.getOwnersComInfo().getOrganId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // A code of 1 means success. Any other code wraps the server's message
                            // in a ServerException so it shares the error path with transport
                            // failures.
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                showToast("解绑成功", R.drawable.mn_icon_dialog_ok);
                                finish();
                            } else {
                                applyError(new ServerException(response.getMsg()));
                            }
                        }, this::applyError);
                break;
        }
    }

    /**
     * Shared failure handler: it closes the dialog and shows the error text as a fail toast.
     */
    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }
}
