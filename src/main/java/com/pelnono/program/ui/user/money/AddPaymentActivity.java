/*
 * Adds a WeChat or Alipay account for payouts. show passes the payment method and an account type
 * as intent extras; initData reads them and titles the page for the method, and submit checks that
 * both inputs are filled before sending them with the chosen account id, closing the page once the
 * server accepts.
 */
package com.pelnono.program.ui.user.money;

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
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加微信或支付宝账号
 *
 */
public class AddPaymentActivity extends BaseTitleActivity implements View.OnClickListener {

    TextView mTvAccount;

    EditText mEtPwd;

    EditText mEtAccount;

    /**
     * mPayment holds WX_PAY or ALI_PAY; mType picks the account id sent: 1 uses the user id,
     * anything else the organization account.
     */
    private int mPayment;
    private int mType;

    // 支付方式：微信、支付宝
    public static final int WX_PAY = 1;
    public static final int ALI_PAY = 2;

    /**
     * 显示添加账号页面
     * @param context
     */
    public static void show(Context context, int payment, int type) {
        Intent intent = new Intent(context, AddPaymentActivity.class);
        intent.putExtra("payment", payment);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_payment;
    }

    @Override
    protected void initData() {
        super.initData();
        mPayment = getIntent().getIntExtra("payment", 0);
        mType = getIntent().getIntExtra("type", 0);
        // A missing extra reads as 0. finish does not return from this method, so the title code
        // below still runs while the activity closes.
        if (mPayment == 0 || mType == 0) {
            finish();
        }

        String title = "";
        if (mPayment == WX_PAY) {
            title = "微信账号";
        } else if (mPayment == ALI_PAY) {
            title = "支付宝账号";
        }

        // Passing this as listener routes the top bar's back button to onClick as btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, title, this);
        mTvAccount.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    private void submit() {
        String pwd = mEtPwd.getText().toString().trim();
        String account = mEtAccount.getText().toString().trim();

        // The password is checked first, so with both fields blank only the password message
        // appears.
        if (TextUtils.isEmpty(pwd)) {
            showToast("账号密码不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(account)) {
            // Any mPayment other than WX_PAY gets the Alipay wording.
            showToast(mPayment == WX_PAY ? "微信账号不能为空" : "支付宝账号不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // Shown before the request; each completion path below dismisses it except an error whose
        // message is the re-login text.
        showProgressDialog();

        ApiRetrofit.getInstance().addPayment(mType == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount(), pwd, mPayment, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    // Code 1 is success; the activity closes after the toast.
                    if (response.getCode() == 1) {
                        showToast("添加成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else {
                        LogUtils.e(new ServerException(response.getMsg()).getLocalizedMessage());
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        dismissProgressDialog();
                    }
                }, this::applyError);
    }

    /**
     * Errors whose message equals the re-login text skip the log, toast and dialog dismissal;
     * every other error shows a generic network message.
     */
    private void applyError(Throwable e) {
        if (!"请重新登录".equals(e.getMessage())) {
            LogUtils.e(e.getLocalizedMessage());
            UIUtils.showToast("网络异常");
            dismissProgressDialog();
        }
    }
}
