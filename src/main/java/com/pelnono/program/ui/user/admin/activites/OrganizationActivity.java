/*
 * Shows the logged-in organization's name, building, address and logo, and opens the edit screen
 * for them. onResume shows a loading state and requests the organization info. A code-1 response
 * hides that state, and fillUI fills the views and keeps the data; any failure switches the layout
 * to its network error state. The edit button only acts once that data is kept.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetOrganizationInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrganizationActivity extends BaseTitleActivity implements View.OnClickListener {

    TextView mTvOrganization;
    TextView mTvBuilding;
    TextView mTvLocation;
    ImageView mIvLogo;
    ImageView mIvEmptyPhoto;
    EmptyLayout mErrorLayout;
    /**
     * Null until the first successful load, and onClick ignores the edit button until then; each
     * later successful load replaces it.
     */
    private GetOrganizationInfoResponse.DataBean mOrganizationInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_admin_account;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "账户管理", this);
    }

    /**
     * Requests fresh data on every resume, so changes made on the edit screen show when the user
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().getOrganizationInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        fillUI(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    private void fillUI(GetOrganizationInfoResponse.DataBean dataBean) {
        mTvOrganization.setText(dataBean.getOrganName());
        mTvBuilding.setText(dataBean.getBuildingName());
        mTvLocation.setText(dataBean.getBuildingAddress());
        // With no logo URL, the placeholder image replaces the logo view; otherwise Glide loads
        // the URL into the logo view.
        if (TextUtils.isEmpty(dataBean.getOrganLogo())) {
            mIvLogo.setVisibility(View.GONE);
            mIvEmptyPhoto.setVisibility(View.VISIBLE);
        } else {
            mIvLogo.setVisibility(View.VISIBLE);
            mIvEmptyPhoto.setVisibility(View.GONE);
            Glide.with(this).load(dataBean.getOrganLogo()).into(mIvLogo);
        }
        mOrganizationInfo = dataBean;
    }

    /**
     * The message is only logged, not shown; the user sees just the error layout.
     */
    private void loadError(Throwable e) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        LogUtils.sf(e.getLocalizedMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.iv_info_edit:
                if (mOrganizationInfo != null) {
                    EditOrganizationActivity.show(this, mOrganizationInfo);
                }
                break;
        }
    }
}
