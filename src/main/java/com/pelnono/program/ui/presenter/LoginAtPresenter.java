/*
 * Drives the login form. It looks up the roles tied to a phone number and lets the user pick one.
 * For the chosen role it asks the server whether that phone needs an invite code, and shows or
 * hides the code row to match. Login checks the inputs and sends them with the chosen role's guid;
 * on success it stores the account and token, then opens the main page with a cleared task. The
 * role index, its guid and the invite-code flag are fields shared by these callbacks, so the role
 * lookup has to run before login for a guid to be sent.
 */
package com.pelnono.program.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetMultiRole;
import com.pelnono.program.model.response.login.LoginResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.ui.dialog.SelectUserDialog;
import com.pelnono.program.ui.view.ILoginAtView;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAtPresenter extends MVPBasePresenter<ILoginAtView> {

    private String mUsername;
    private String mPassword;
    private String mToken;      //im的token
    /**
     * True means the phone check did not ask for an invite code, and login() demands the code only
     * while this is false. Only a check result of -1 sets it false; code 1, any other code and a
     * request error all set it true.
     */
    private boolean mCheckPhone = true;     //默认检查手机可用
    /**
     * Guid of the currently selected role. It is set by the role lookup and by the role dialog,
     * sent with login and passed as the phone check's second argument. It stays null until roles
     * have been loaded.
     */
    private String mUserId;

    public LoginAtPresenter(MVPBaseActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Reshapes the form by result code. -1 hides the error tip and reveals the code row. 1 hides
     * the tip, hides the code row and clears the code field. Any other code shows the server
     * message in the error tip and leaves the code row as it was.
     */
    public void checkPhoneAvailable(String orgId) {
        String phone = getView().getEtPhone().getText().toString().trim();
        ApiRetrofit.getInstance()
                .checkPhoneAvailable(phone, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkPhoneResponse -> {
                    int code = checkPhoneResponse.getCode();
                    if (code == -1) {
                        mCheckPhone = false;
                        getView().getTvErrorTip().setText(null);
                        getView().getLyErrorTip().setVisibility(View.INVISIBLE);
                        getView().getLyCode().setVisibility(View.VISIBLE);
                        getView().getVLineCode().setVisibility(View.VISIBLE);
                    } else if (code == 1) {      //可用
                        mCheckPhone = true;
                        getView().getTvErrorTip().setText(null);
                        getView().getLyErrorTip().setVisibility(View.INVISIBLE);
                        getView().getLyCode().setVisibility(View.GONE);
                        getView().getVLineCode().setVisibility(View.GONE);
                        getView().getEtCode().setText(null);
                    } else {        //不可用
                        mCheckPhone = true;
                        getView().getTvErrorTip().setText(checkPhoneResponse.getMsg());
                        getView().getLyErrorTip().setVisibility(View.VISIBLE);
                    }
                }, throwable -> checkPhoneError(throwable));
    }


    /**
     * Validates the phone, the password and, only when mCheckPhone is false, the invite code,
     * stopping at the first empty one. It then shows the waiting dialog and sends the login with
     * mUserId. Only code 1 continues to imLogin, which either hides the dialog or leaves the
     * screen.
     */
    public void login() {
        String phone = getView().getEtPhone().getText().toString().trim();
        String password = getView().getEtPwd().getText().toString().trim();
        String code = getView().getEtCode().getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(code) && !mCheckPhone) {
            UIUtils.showToast("邀请码不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        //显示进度栏
        ((MVPBaseActivity) mContext).showWaitingDialog(UIUtils.getString(R.string.please_wait));

        //登录网路请求
        ApiRetrofit.getInstance()
                .login(phone, password, code, 2, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginResponse -> {
                    //数据拿到了
                    if (loginResponse.getCode() == 1) {
                        imLogin(loginResponse.getData());
                    } else {
                        ((MVPBaseActivity) mContext).hideWaitingDialog();
                        UIUtils.showToast(loginResponse.getMsg());
                    }
                }, this::loginError);
    }

    /**
     * Shared failure handler for both the login and the role lookup requests. It hides the waiting
     * dialog and shows a fixed network message; the throwable's detail is not shown.
     */
    private void loginError(Throwable throwable) {
        //隐藏进度条
        ((MVPBaseActivity) mContext).hideWaitingDialog();
        UIUtils.showToast("网络异常");
    }

    //保存登录账号和token,成功后进入主页
    public void imLogin(LoginResponse.DataBean data) {
        //清楚上次登录保留的值
        SPUtils.getInstance(mContext).putString("planId", null);
        // Plan and inspection-address values kept from a previous login are cleared first, so the
        // new account does not start with them.
        SPUtils.getInstance(mContext).putString("lastInspectAddressId", null);
        // Success needs both the account login and the token write to return true. If the token
        // write fails, the dialog is hidden with no message. If the account login fails, the
        // dialog is hidden and an error toast is shown.
        if (AccountHelper.login(data)) {
            if (SPUtils.getInstance(UIUtils.getContext()).putStringToken("user_token", data.getToken())) {
                //登录成功,跳转到主页面,并结束当前活动,同时清除任务栈
                ((MVPBaseActivity) mContext).jumpToActivityAndClearTask(MainActivity.class);
                mContext.finish();
            } else {
                ((MVPBaseActivity) mContext).hideWaitingDialog();
            }
        } else {
            ((MVPBaseActivity) mContext).hideWaitingDialog();
            UIUtils.showToast("登录异常");
        }
    }


    private void deviceTokenError(Throwable throwable) {
        UIUtils.showToast(throwable.getLocalizedMessage());
    }

    /**
     * A failed phone check falls back to not requiring the invite code and leaves the form's
     * visibility as it was.
     */
    private void checkPhoneError(Throwable throwable) {
        mCheckPhone = true;
    }

    /**
     * Activity handed to the constructor, kept as the concrete base type so the role selection
     * dialog can be built from it.
     */
    private MVPBaseActivity context;
    /**
     * Index into the loaded role list of the selected role. It is reset to 0 on each lookup and
     * passed to the dialog so the dialog opens on the current choice.
     */
    public int position = 0;

    /**
     * With code 1 and at least one role, the first role becomes the selection. Its guid goes to
     * mUserId, the click handler is bound to this list, the phone check is rerun for that guid and
     * the role row shows "label-name". A null or empty list reports the account as unregistered,
     * and a code other than 1 shows the server message.
     */
    public void getMultiRole(String phone) {
        //获取账号角色网路请求
        ApiRetrofit.getInstance()
                .getMultiRole(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMultiRole -> {
                    //数据拿到了
                    if (getMultiRole.getCode() == 1) {
                        if (getMultiRole.getData() != null && getMultiRole.getData().size() > 0) {
                            mUserId = getMultiRole.getData().get(0).getGuid();
                            position = 0;
                            getView().getLyRole().setVisibility(View.VISIBLE);
                            // organType 1 to 6 each pick a fixed label, and any other value falls
                            // through to the last label. For example, organType 4 with name "A"
                            // shows the fourth label followed by "-A".
                            String roleName = getMultiRole.getData().get(0).getOrganType() == 1 ? "租户" :
                                    getMultiRole.getData().get(0).getOrganType() == 2 ? "商家" :
                                            getMultiRole.getData().get(0).getOrganType() == 3 ? "管理处" :
                                                    getMultiRole.getData().get(0).getOrganType() == 4 ? "物业公司" :
                                                            getMultiRole.getData().get(0).getOrganType() == 5 ? "个人" :
                                                                    getMultiRole.getData().get(0).getOrganType() == 6 ? "业主" : "业委会";
                            getMultiRole(getMultiRole);
                            checkPhoneAvailable(mUserId);
                            getView().getTvRole().setText(roleName + "-" + getMultiRole.getData().get(0).getName());


                        } else {
                            //隐藏进度条
                            ((MVPBaseActivity) mContext).hideWaitingDialog();
                            UIUtils.showToast("账号未注册");
                        }

                    } else {
                        //隐藏进度条
                        ((MVPBaseActivity) mContext).hideWaitingDialog();
                        UIUtils.showToast(getMultiRole.getMsg());
                    }
                }, this::loginError);

    }


    /**
     * Binds the role row's click to a dialog over this response's role list. Confirm stores the
     * dialog's position, updates mUserId and the label with the same organType mapping, and reruns
     * the phone check so the code row matches the new role. Cancel only dismisses and keeps the
     * earlier choice. Each call replaces the row's previous listener.
     */
    public void getMultiRole(GetMultiRole role) {
        getView().getLyRole().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList data = new ArrayList();
                SelectUserDialog loginSelectSexDialog = new SelectUserDialog(context,
                        role.getData(), position);
                loginSelectSexDialog.show();

                loginSelectSexDialog.setClicklistener(new SelectUserDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        loginSelectSexDialog.dismiss();
                        position = loginSelectSexDialog.getPosition();
                        mUserId = role.getData().get(position).getGuid();
                        String roleName = role.getData().get(position).getOrganType() == 1 ? "租户" :
                                role.getData().get(position).getOrganType() == 2 ? "商家" :
                                        role.getData().get(position).getOrganType() == 3 ? "管理处" :
                                                role.getData().get(position).getOrganType() == 4 ? "物业公司" :
                                                        role.getData().get(position).getOrganType() == 5 ? "个人" :
                                                                role.getData().get(position).getOrganType() == 6 ? "业主" : "业委会";
                        mUserId = role.getData().get(position).getGuid();

                        checkPhoneAvailable(mUserId);
                        getView().getTvRole().setText(roleName + "-" + role.getData().get(position).getName());


                    }

                    @Override
                    public void doCancel() {

                        loginSelectSexDialog.dismiss();


                    }
                });
            }
        });

    }
}
