/*
 * Lists the payment collection accounts of either the current user or their organization, and lets
 * the user add a WeChat or Alipay account from a popup menu, delete one by long-press, or mark one
 * as default. mType, read from the intent, picks the owner: 1 uses the user id and any other
 * non-zero value uses the organization account. The list is reloaded on every onResume, so coming
 * back from the add screen shows the new account. The empty and error views are built once in
 * initWidget and handed to the adapter by onRefresh and loadError, and tapping either one retries
 * the load.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetCollectionAccountListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.PopupWindowUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionAccountActivity extends BaseTitleActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;

    private CollectionAccountAdapter mCollectionAccountAdapter;
    private View notDataView;
    private View errorView;
    /**
     * Account owner type passed through show; 0 is treated as missing and closes the screen.
     */
    private int mType;

    public static void show(Context context, int mType) {
        Intent intent = new Intent(context, CollectionAccountActivity.class);
        intent.putExtra("type", mType);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing extra defaults to 0, which triggers finish.
        mType = bundle.getInt("type", 0);
        if (mType == 0) {
            finish();
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_add, "收款账户", this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent without attaching it, so its layout params suit that
        // parent; the adapter later shows it in place of rows.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_not_data)).setText("暂无收款账号");
        // Tapping the empty view reloads the list, as does tapping the error view below.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // The adapter is created here but is filled only by onRefresh, called from onResume.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display and the return from AddPaymentActivity with
        // a new account.
        onRefresh();
    }

    private void initAdapter() {
        mCollectionAccountAdapter = new CollectionAccountAdapter();
        mRecyclerView.setAdapter(mCollectionAccountAdapter);
        mCollectionAccountAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long-press asks for confirmation before deleting the pressed account.
                final CommonDialog dialog = new CommonDialog(CollectionAccountActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setMessage("是否删除收款账号？");
                dialog.setNegativeButton(R.string.cancle, null);
                dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // The confirm dialog closes first, and a progress dialog stays up while
                        // the delete request runs.
                        di.dismiss();
                        showProgressDialog();
                        // The item is read by the position captured at long-press time, and that
                        // same position is removed from the adapter on success.
                        GetCollectionAccountListResponse.DataBean dataBean = ((CollectionAccountAdapter) adapter).getItem(position);
                        ApiRetrofit.getInstance().deletePaymentAccount(AccountHelper.getUserId(), dataBean.getGuid())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(getCollectionAccountListResponse -> {
                                    // Code 1 means the server deleted the account, so only that
                                    // row is removed locally without reloading the list; any other
                                    // code shows the server message as a failure toast.
                                    if (getCollectionAccountListResponse.getCode() == 1) {
                                        dismissProgressDialog();
                                        adapter.remove(position);
                                    } else {
                                        showToast(getCollectionAccountListResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                                        dismissProgressDialog();
                                    }
                                }, e -> applyError(e));
                    }

                    // Request failures show a generic network error toast rather than the
                    // exception text, then close the progress dialog.
                    private void applyError(Throwable e) {
                        LogUtils.e(e.getLocalizedMessage());
                        UIUtils.showToast("网络异常");
                        dismissProgressDialog();
                    }
                });
                dialog.show();
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // The right title button opens the menu layout in a popup anchored to the top
                // right of the window, offset from that corner.
                View view1 = View.inflate(this, R.layout.menu_main, null);
                final PopupWindow popupWindowAtLocation = PopupWindowUtils.getPopupWindowAtLocation(view1, getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, UIUtils.dip2Px(5), UIUtils.dip2Px(50) + 30);

                // Each menu entry opens the add screen with its payment kind and this screen's
                // mType, then closes the popup.
                view1.findViewById(R.id.tvWeChat).setOnClickListener(view2 -> {
                    AddPaymentActivity.show(CollectionAccountActivity.this, AddPaymentActivity.WX_PAY, mType);
                    popupWindowAtLocation.dismiss();
                });
                view1.findViewById(R.id.tvAliPay).setOnClickListener(view2 -> {
                    AddPaymentActivity.show(CollectionAccountActivity.this, AddPaymentActivity.ALI_PAY, mType);
                    popupWindowAtLocation.dismiss();
                });
                break;
        }
    }

    private void onRefresh() {
        // mType 1 loads the user's own accounts; any other value loads the organization's, keyed
        // by its organ account.
        ApiRetrofit.getInstance().getCollectionAccountList(mType == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getCode() == 1) {
                        // A null or empty list clears the rows and shows notDataView.
                        if (response.getData() == null || response.getData().size() == 0) {
                            mCollectionAccountAdapter.setNewData(null);
                            mCollectionAccountAdapter.setEmptyView(notDataView);
                        } else {
                            mCollectionAccountAdapter.setNewData(response.getData());
                        }
                    } else {
                        // A non-success code becomes a ServerException with the server message, so
                        // it shares loadError with request failures.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, (e) -> loadError(e));
    }

    /**
     * Shows the error view through the adapter; tapping it calls onRefresh again.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        UIUtils.showToast(e.getLocalizedMessage());
        mCollectionAccountAdapter.setEmptyView(errorView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_no_refresh_base_rv;
    }

    class CollectionAccountAdapter extends BaseQuickAdapter<GetCollectionAccountListResponse.DataBean, BaseViewHolder> {

        public CollectionAccountAdapter() {
            // Starts empty; onRefresh supplies the rows.
            super(R.layout.item_list_payment, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCollectionAccountListResponse.DataBean item) {

            // Type 1 styles the card as WeChat and type 2 as Alipay, each with its own background,
            // logo, titles and account label; any other type sets none of these.
            switch (item.getType()) {
                case 1://微信
                    helper.setBackgroundRes(R.id.card_view, R.drawable.shape_wxpay)
                            .setBackgroundRes(R.id.iv_logo, R.mipmap.ic_wechat_white)
                            .setText(R.id.tv_title, "微信")
                            .setText(R.id.tv_sub_title, "Wechat")
                            .setText(R.id.tv_account, "微信账号：" + item.getAccount());
                    break;
                case 2://支付宝
                    helper.setBackgroundRes(R.id.card_view, R.drawable.shape_alipay)
                            .setBackgroundRes(R.id.iv_logo, R.mipmap.ic_alipay_white)
                            .setText(R.id.tv_title, "支付宝")
                            .setText(R.id.tv_sub_title, "AliPay")
                            .setText(R.id.tv_account, "支付宝账号：" + item.getAccount());
                    break;
            }

            // Status 1 marks the default account and labels its button as the default; status 0
            // offers to make it the default.
            switch (item.getStatus()) {
                case 0:
                    helper.setText(R.id.btnSetDefalut, "设置默认");
                    break;
                case 1:
                    helper.setText(R.id.btnSetDefalut, "默认账号");
                    break;
            }

            helper.setOnClickListener(R.id.btnSetDefalut, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the button of the account that is already the default does nothing.
                    if (item == null || item.getStatus() == 1) return;
                    showProgressDialog();
                    // Sets this account as the default for the same owner that onRefresh uses.
                    ApiRetrofit.getInstance().setDefalutAccount(mType == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount(), item.getGuid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((response) -> {
                                if (response.getCode() == 1) {
                                    // On success the whole list is fetched again, so every row's
                                    // status, including the previous default's, comes from the
                                    // server.
                                    ApiRetrofit.getInstance().getCollectionAccountList(mType == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((response1) -> {
                                                if (response1.getCode() == 1) {
                                                    dismissProgressDialog();
                                                    // An empty reply only sets the empty view.
                                                    if (response1.getData() == null || response1.getData().size() == 0) {
                                                        mCollectionAccountAdapter.setEmptyView(notDataView);
                                                    } else {
                                                        mCollectionAccountAdapter.setNewData(response1.getData());
                                                    }
                                                } else {
                                                    // A non-success reply is passed to error and is also
                                                    // shown as a failure toast with the server message.
                                                    error(new ServerException(response1.getMsg()));
                                                    showToast(response1.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                    dismissProgressDialog();
                                                }
                                            }, (e) -> error(e));
                                } else {
                                    error(new ServerException(response.getMsg()));
                                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                    dismissProgressDialog();
                                }
                            }, (e) -> error(e));
                }

                private void error(Throwable e) {
                    // An error carrying the re-login message returns early, with no logging and no
                    // toast.
                    if ("请重新登录".equals(e.getMessage())) {
                        return;
                    }
                    LogUtils.e(e.getLocalizedMessage());
                    dismissProgressDialog();
                    UIUtils.showToast("网络异常");
                }
            });
        }
    }
}
