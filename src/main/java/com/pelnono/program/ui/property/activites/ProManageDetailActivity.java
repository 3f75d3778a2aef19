/*
 * Shows one property relation, identified by oaId, and lets the user bind, rebind, unbind or
 * confirm it. show passes the id as an intent extra; initWindow reads it, finishes if it is 0, and
 * requests the detail on the io scheduler with the result delivered on the main thread. fillUI
 * writes the company and management info into the bound views and, based on status, sets the
 * status label and the button's text, visibility and click action. Each action sends its own
 * request and closes the screen when the response code is 1, while failures go through applyError
 * or loadError, which hide the progress dialog and show a toast. Only the detail request's
 * Subscription is stored, and onDestroy unsubscribes it.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetProManageDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.dialog.SelectDialog;
import com.pelnono.program.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 物业关系详情
 */

public class ProManageDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * These views are assigned by the generated ViewBinder, so they are package-private and not
     * final.
     */
    TextView mTvStatus;
    TextView mTvRelation;
    TextView mTvCompany;
    TextView mTvAddress;
    TextView mTvContact;
    TextView mTvPhone;
    TextView mTvOrganization;
    TextView mTvBuildingName;
    TextView mTvOrganizationAddress;
    TextView mTvArea;
    TextView mTvOfficeroperty;
    TextView mTvDirector4Management;
    TextView mTvOrganizationPhone;
    Button mBtnUnBind;
    LinearLayout mLlInfo;
    /**
     * The relation id taken from the launching intent. 0 means the extra was missing.
     */
    private long oaId;
    /**
     * Set in fillUI when the relation code is 1 or 2, and otherwise left at its default of 0. A
     * status-3 rebind sends this value without asking the user.
     */
    private int relation;
    /**
     * Kept so onDestroy can cancel the detail request if the screen closes before the response
     * arrives.
     */
    private Subscription mDetailSubscription;

    /**
     * The "oaId" key here must match the one initWindow reads.
     */
    public static void show(Context activity, long oaId) {
        Intent intent = new Intent(activity, ProManageDetailActivity.class);
        intent.putExtra("oaId", oaId);
        activity.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The activity itself is passed as the top bar's click listener, and onClick reacts to
        // R.id.btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "物业关系详情", this);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // A missing extra yields the default 0, which is treated as an invalid id. The return also
        // stops the request below from being sent.
        oaId = getIntent().getLongExtra("oaId", 0);
        if (oaId == 0) {
            finish();
            return;
        }

        // On a success code, the success branch closes this dialog before filling the views. On
        // any other outcome, loadError closes it.
        showProgressDialog();
        mDetailSubscription = ApiRetrofit.getInstance().getProManageDetail(AccountHelper.getUserId(), oaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getProManageDetailResponse -> {
                    // Only code 1 counts as success. Any other code wraps the server's message in
                    // a ServerException, so it goes down the same path as a network error.
                    if (getProManageDetailResponse.getCode() == 1) {
                        dismissProgressDialog();
                        fillUI(getProManageDetailResponse.getData());
                    } else {
                        loadError(new ServerException(getProManageDetailResponse.getMsg()));
                    }
                }, throwable -> loadError(throwable));
    }

    /**
     * data, getProCompanyInfo() and getManagementInfo() are used without null checks, so the
     * response must include both info objects.
     */
    private void fillUI(final GetProManageDetailResponse.DataBean data) {
        mTvCompany.setText(data.getProCompanyInfo().getOrganName());
        // Each address part becomes "" when StringUtils.isEmpty reports it empty. For example, an
        // address "A" with an empty detailAddr shows "A", and an empty address with detailAddr "B"
        // shows "B".
        mTvAddress.setText((StringUtils.isEmpty(data.getProCompanyInfo().getAddress()) ? "" : data.getProCompanyInfo().getAddress()) +
                (!StringUtils.isEmpty(data.getProCompanyInfo().getDetailAddr()) ? data.getProCompanyInfo().getDetailAddr() : ""));
        mTvContact.setText(data.getProCompanyInfo().getName());
        mTvPhone.setText(data.getProCompanyInfo().getAccount());
        Log.e("TAG", data.getStatus() + "+++");
        Log.e("TAG", data.getProCompanyInfo().getRelation() + "......");
        // Only codes 1 and 2 set the label and the relation field. Any other code leaves the label
        // as laid out and relation at 0.
        switch (data.getProCompanyInfo().getRelation()) {
            case 1:
                mTvRelation.setText("管理关系：直属");
                relation = 1;
                break;
            case 2:
                mTvRelation.setText("管理关系：托管");
                relation = 2;
                break;
        }

        mTvOrganization.setText(data.getManagementInfo().getOrganName());
        mTvBuildingName.setText(data.getManagementInfo().getBuildingName());
        mTvOrganizationAddress.setText(data.getManagementInfo().getAddress());
        mTvArea.setText(data.getManagementInfo().getArea());
        // Types other than 1 or 2 leave the property text unchanged.
        if (data.getManagementInfo().getType() == 1) {
            mTvOfficeroperty.setText("商务综合楼");
        } else if (data.getManagementInfo().getType() == 2) {
            mTvOfficeroperty.setText("纯写字楼");
        }
        mTvDirector4Management.setText(data.getManagementInfo().getName());
        mTvOrganizationPhone.setText(data.getManagementInfo().getAccount());

        // Statuses 0 and 3 share this branch. Status 3 then overwrites the status and button
        // labels set for 0, while the click logic below still tells the two apart.
        if (data.getStatus() == 0 || data.getStatus() == 3) {
            mTvStatus.setText("未绑定");
            mBtnUnBind.setText("绑定");
            if (data.getStatus() == 3) {
                mTvStatus.setText("已解除");
                mBtnUnBind.setText("重新绑定");
            }
            mBtnUnBind.setVisibility(View.VISIBLE);
            //绑定关系
            mBtnUnBind.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // data is captured final, so status is the value from the load, not a
                            // refreshed one. Status 3 rebinds straight away using the stored
                            // relation and shows no selection dialog.
                            if (data.getStatus() == 3) {
                                ApiRetrofit.getInstance().bindProManageRel(AccountHelper.getUserId(), oaId, relation).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(applyResponse -> {
                                            if (applyResponse.getCode() == 1) {
                                                showToast("绑定成功", R.drawable.mn_icon_dialog_ok);
                                                finish();
                                            } else {
                                                applyError(new ServerException(applyResponse.getMsg()));
                                            }
                                        }, throwable -> applyError(throwable));

                            } else {
                                // For status 0 the user has to pick the relation type in a
                                // SelectDialog before anything is sent.
                                final SelectDialog dialog = new SelectDialog(ProManageDetailActivity.this);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.setTitle("请选择绑定关系");
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setNegativeButton(R.string.cancle, null);
                                dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    int type = dialog.getType();
                                    // A type of -1 means nothing is selected. Only a toast is
                                    // shown, and no request is made.
                                    if (type == -1) {
                                        showToast("请选择绑定关系", R.drawable.mn_icon_dialog_fail);
                                    } else {
                                        dialog.dismiss();
                                        // The chosen type is sent as the relation argument, in
                                        // place of the relation field.
                                        ApiRetrofit.getInstance().bindProManageRel(AccountHelper.getUserId(), oaId, type).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(applyResponse -> {
                                                    if (applyResponse.getCode() == 1) {
                                                        showToast("绑定成功", R.drawable.mn_icon_dialog_ok);
                                                        finish();
                                                    } else {
                                                        applyError(new ServerException(applyResponse.getMsg()));
                                                    }
                                                }, throwable -> applyError(throwable));
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
            );
            mLlInfo.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 1) {
            mTvStatus.setText("已绑定");
            mBtnUnBind.setText("解绑");
            mBtnUnBind.setVisibility(View.VISIBLE);
            mBtnUnBind.setOnClickListener(v -> {
                final CommonDialog dialog = new CommonDialog(ProManageDetailActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setTitle("删除");
                dialog.setMessage("是否解除绑定关系？");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNegativeButton(R.string.cancle, null);
                dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    showProgressDialog();
                    // The last argument is 2 for unbinding, while the status-2 confirm below sends
                    // 1 through the same call.
                    ApiRetrofit.getInstance().updateBindRel(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), oaId, 2).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(applyResponse -> {
                                // The dialog is dismissed before the code is checked, so it closes
                                // on both success and server error. A thrown error goes to
                                // applyError without this dismiss.
                                dialog.dismiss();
                                if (applyResponse.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("解绑成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    applyError(new ServerException(applyResponse.getMsg()));
                                }
                            }, throwable -> applyError(throwable));
                });
                dialog.show();
            });
            mLlInfo.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 2) {
            mTvStatus.setText("待对方确定");
            mBtnUnBind.setText("确认");
            mBtnUnBind.setVisibility(View.GONE);
            mLlInfo.setVisibility(View.VISIBLE);
            mBtnUnBind.setOnClickListener(v -> {
                final CommonDialog dialog = new CommonDialog(ProManageDetailActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setTitle("绑定");
                dialog.setMessage("是否确认绑定关系？");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNegativeButton(R.string.cancle, null);
                dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    showProgressDialog();
                    ApiRetrofit.getInstance().updateBindRel(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), oaId, 1).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(applyResponse -> {
                                dialog.dismiss();
                                if (applyResponse.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("确认成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    applyError(new ServerException(applyResponse.getMsg()));
                                }
                            }, throwable -> applyError(throwable));
                });
                dialog.show();
            });
        }
    }

    /**
     * Handles failures of the bind, unbind and confirm requests. It hides the progress dialog,
     * shows the error's localized message as a toast, and leaves the screen open.
     */
    private void applyError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Handles a failed detail load in the same way. The screen stays open, with only the views
     * already filled showing data.
     */
    private void loadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onClick(View view) {
        // Only the top bar's back button is handled here. Other clicks are ignored.
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is null when initWindow finished early because the id was 0, since no request
        // was ever subscribed.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        // The layout has to contain every id that the ViewBinder requires.
        return R.layout.activity_pro_manage_detail;
    }
}
