/*
 * Shows one tenant audit record and lets the user approve or reject it. show passes the record id
 * under "tid". initData reads the id back, finishes at once when it is missing, and otherwise
 * loads the detail into the text fields through fillUI. fillUI chooses which bottom bar appears
 * from the record's status. The agree and disagree buttons post a decision of 1 or 0 for the same
 * id and close the screen on success. loadError and applyError share one rule: they dismiss the
 * progress dialog and show a network toast only for errors that are neither a ServerException nor
 * the re-login message.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.TenantAuditDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TenantAuditDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    TextView mTvName;
    TextView mTvBuilding;
    TextView mTvIndustry;
    TextView mTvUsername;
    TextView mTvPhone;
    LinearLayout mLlBottom;
    LinearLayout mLlBottom2;
    /**
     * Id of the record shown; 0 means no id was passed.
     */
    private long mId;

    public static void show(Context context, long id) {
        Intent intent = new Intent(context, TenantAuditDetailActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("tid", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tenant_audit_detail;
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "详情", this);
    }

    @Override
    protected void initData() {
        super.initData();
        mId = getIntent().getLongExtra("tid", 0);
        // A missing extra reads as 0, so the screen closes without making any request.
        if (mId == 0) {
            finish();
            return;
        }
        showProgressDialog();
        ApiRetrofit.getInstance().tenantAuditDetail(AccountHelper.getUserId(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tenantAuditDetailResponse -> {
                    // A code of 1 means success; any other code carries a message shown as a
                    // failure toast.
                    if (tenantAuditDetailResponse.getCode() == 1) {
                        dismissProgressDialog();
                        fillUI(tenantAuditDetailResponse.getData());
                    } else {
                        // loadError neither dismisses nor toasts for a server refusal; the next
                        // lines do both.
                        loadError(new ServerException(tenantAuditDetailResponse.getMsg()));
                        dismissProgressDialog();
                        showToast(tenantAuditDetailResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, this::loadError);
    }

    private void fillUI(TenantAuditDetailResponse.DataBean data) {
        mTvName.setText(data.getUserInfo().getOrganName());
        mTvBuilding.setText(data.getUserInfo().getBuildingName());
        mTvIndustry.setText(data.getUserInfo().getIndustry());
        mTvUsername.setText(data.getUserInfo().getName());
        mTvPhone.setText(data.getUserInfo().getAccount());
        // Status 0 shows the decision bar. Otherwise the second bar appears only when isHandle is
        // 0; neither bar is hidden here.
        if (data.getAuthenStatus() == 0) {
            mLlBottom.setVisibility(View.VISIBLE);
        } else {
            if (data.getIsHandle() == 0)
                mLlBottom2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * For a server refusal or the re-login text, neither the dismiss nor the toast runs.
     */
    private void loadError(Throwable throwable) {
        // Errors that are neither a ServerException nor the re-login message dismiss the dialog
        // and show a generic network toast.
        if (!(throwable instanceof ServerException) && !"请重新登录".equals(throwable.getMessage())) {
            dismissProgressDialog();
            UIUtils.showToast("网络异常");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_bottom_2:
                // The web page URL carries the current user id and token as query parameters.
                jumpToWebViewActivity("https://www.service.example/app/service/#/estate/serviceList/wuye/settled/add?userId=" +
                        AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                break;
            case R.id.ll_agree:
                showProgressDialog();
                // The third argument is the decision: 1 here for approval, 0 in the reject case
                // below.
                ApiRetrofit.getInstance().auditTenantAudit(AccountHelper.getUserId(), mId, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tenantAuditDetailResponse -> {
                            final int code = tenantAuditDetailResponse.getCode();
                            dismissProgressDialog();
                            if (code == 1) {
                                // After approval the web page opens and this screen finishes, so
                                // returning lands on the list, which reloads in onResume.
                                jumpToWebViewActivity("https://www.service.example/app/service/#/estate/serviceList/wuye/settled/add?userId=" +
                                        AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                                finish();
                            } else {
                                // For a ServerException applyError does nothing; the dialog is
                                // already dismissed, and the next line shows the server's message.
                                applyError(new ServerException(tenantAuditDetailResponse.getMsg()));
                                showToast(tenantAuditDetailResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                            }
                        }, this::applyError);
                break;
            case R.id.ll_disagree:
                showProgressDialog();
                ApiRetrofit.getInstance().auditTenantAudit(AccountHelper.getUserId(), mId, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tenantAuditDetailResponse -> {
                            dismissProgressDialog();
                            if (tenantAuditDetailResponse.getCode() == 1) {
                                showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                finish();
                            } else {
                                applyError(new ServerException(tenantAuditDetailResponse.getMsg()));
                                showToast(tenantAuditDetailResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                            }
                        }, this::applyError);
                break;
        }
    }

    /**
     * Uses the same rule as loadError for which errors dismiss the dialog and show a toast.
     */
    private void applyError(Throwable throwable) {
        if (!(throwable instanceof ServerException) && !"请重新登录".equals(throwable.getMessage())) {
            dismissProgressDialog();
            UIUtils.showToast("网络异常");
        }
    }
}
