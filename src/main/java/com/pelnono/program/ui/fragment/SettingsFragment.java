/*
 * Settings screen fragment. It shows the app's cache size and opens the cache-clearing, password,
 * footprint, invitation, about and privacy-policy screens. It also handles logout and quitting the
 * organisation. After ButterKnife binds the views, initView wires the identity switch, and
 * initData asks the server whether to show that switch and restores its saved state. The switch
 * shares state through the SPUtils keys switchStatus, switch_userid and switch_token, and through
 * AccountHelper, whose token and user guid are swapped on each toggle. Every network call here
 * subscribes on the io scheduler and delivers its result on the main thread.
 */
package com.pelnono.program.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.AppContext;
import com.pelnono.program.app.MyApp;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.push.MyNotificationService;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.accout.PwdSettingsActivity;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.activity.WebViewActivity;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.user.activites.MyInvitationActivity;
import com.pelnono.program.ui.user.activites.UserFootPrintActivity;
import com.pelnono.program.util.FileUtil;
import com.pelnono.program.util.MethodsCompat;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.ShortcutBadger;
import com.pelnono.program.util.UIHelper;
import com.pelnono.program.util.UIUtils;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsFragment extends BaseFragment {

    /**
     * Filled by SettingsFragment$$ViewBinder during ButterKnife.bind, so these stay null until
     * onCreateView has bound them.
     */
    TextView mTvCacheSize;
    Button mCancel;
    TextView mTvSwitch;
    SwitchButton mSwitchButton;
    LinearLayout mLlSwitch;

    // 为 true 时忽略程序设置选中状态所触发的一次回调
    private boolean isFirst = false;

    /**
     * Only the switch-off branch reads this. After a switch-on response with a code other than 1
     * it is false, and the saved account is then not copied back into AccountHelper.
     */
    private boolean isSuccess = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by the inflater.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before initView and initData, since both dereference the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        mCancel.setOnClickListener(this);
        mSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // initData sets isFirst just before checking the switch from saved preferences. That
            // one callback is swallowed, so restoring the state sends no switchIdentity request.
            if (isFirst) {
                isFirst = false;
                return;
            }
            mTvSwitch.setText(isChecked ? "开启" : "关闭");
            // A missing preference gives "0", so userId 0 means no saved original account and the
            // current AccountHelper id is used instead.
            long userId = Long.parseLong(SPUtils.getInstance(UIUtils.getContext()).getString("switch_userid", "0"));
            String token = SPUtils.getInstance(UIUtils.getContext()).getString("switch_token", "");
            if (isChecked) {
                // Sends the saved original token and id when present, else the current account's.
                // For example, switch_userid "0" and an empty switch_token send AccountHelper's
                // own id and token.
                ApiRetrofit.getInstance().switchIdentity(
                        TextUtils.isEmpty(token) ? AccountHelper.getToken() : token,
                        userId == 0 ? AccountHelper.getUserId() : userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(switchIdentityResponse -> {
                            // Code 1 is success. The current account is saved as the one to return
                            // to before AccountHelper takes the server's id and token; in the
                            // reverse order, the saved values would already be the new identity.
                            if (switchIdentityResponse.getCode() == 1) {
                                isSuccess = true;
                                // isChecked is always true inside this branch, so this stores 1.
                                SPUtils.getInstance(UIUtils.getContext()).putInt("switchStatus", isChecked ? 1 : 0);
                                SPUtils.getInstance(UIUtils.getContext()).putString("switch_userid", String.valueOf(AccountHelper.getUserId()));
                                SPUtils.getInstance(UIUtils.getContext()).putString("switch_token", AccountHelper.getToken());
                                User user = AccountHelper.getUser();
                                user.setGuid(switchIdentityResponse.getData().getUserId());
                                AccountHelper.setToken(switchIdentityResponse.getData().getToken());
                                AccountHelper.updateUserCache(user);
                            } else {
                                // On failure the stored state goes back to not switched. The saved
                                // id is reset to "0", switch_token keeps the current token, and
                                // the switch is unchecked.
                                isSuccess = false;
                                SPUtils.getInstance(UIUtils.getContext()).putString("switch_token", AccountHelper.getToken());
                                SPUtils.getInstance(UIUtils.getContext()).putString("switch_userid", "0");
                                SPUtils.getInstance(UIUtils.getContext()).putInt("switchStatus", 0);
                                mTvSwitch.setText("关闭");
                                mSwitchButton.setCheckedImmediately(false);
                                CheckedError(new ServerException(switchIdentityResponse.getMsg()));
                                UIUtils.showToast(switchIdentityResponse.getMsg());
                            }
                        }, this::CheckedError);
            } else {
                // Switching off always clears switchStatus. The account is restored only when the
                // last switch-on did not fail and a saved token exists.
                SPUtils.getInstance(UIUtils.getContext()).putInt("switchStatus", 0);
                if (isSuccess && !TextUtils.isEmpty(token)) {
                    // The id and token saved at switch-on are put back, returning AccountHelper to
                    // the original identity.
                    long uid = Long.parseLong(SPUtils.getInstance(UIUtils.getContext()).getString("switch_userid", "0"));
                    String token1 = SPUtils.getInstance(UIUtils.getContext()).getString("switch_token", "");
                    User user = AccountHelper.getUser();
                    user.setGuid(uid);
                    AccountHelper.setToken(token1);

                    // Runs after setGuid, so the cache receives the user with the restored guid.
                    AccountHelper.updateUserCache(user);
                }
            }
        });
    }

    /**
     * Error handler for switchIdentity. The throwable is ignored and a generic network-error toast
     * is shown.
     */
    private void CheckedError(Throwable throwable) {
        UIUtils.showToast("网络异常");
    }


    @Override
    public void initData() {
        // The cache size is computed synchronously, before the helper-check request is started.
        calculateCacheSize();
        long uid = Long.parseLong(SPUtils.getInstance(UIUtils.getContext()).getString("switch_userid", "0"));
        String token = SPUtils.getInstance(UIUtils.getContext()).getString("switch_token", "");
        // Uses the same saved-account fallback as switchIdentity, so while switched the check is
        // still made for the original account.
        ApiRetrofit.getInstance().myhelpercheck(
                TextUtils.isEmpty(token) ? AccountHelper.getToken() : token,
                uid == 0 ? AccountHelper.getUserId() : uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Data 1 means this account may use the switch, so the row is shown; any
                        // other value hides it.
                        if (response.getData() == 1) {
                            mLlSwitch.setVisibility(View.VISIBLE);
                            int status = SPUtils.getInstance(UIUtils.getContext()).getInt("switchStatus", 0);
                            if (status == 1) {
                                mTvSwitch.setText("开启");
                                // Set before the switch is checked, so the listener sees the flag
                                // on the callback that follows and skips it.
                                isFirst = true;
                                mSwitchButton.setCheckedImmediately(true);
                            } else {
                                mTvSwitch.setText("关闭");
                                mSwitchButton.setCheckedImmediately(false);
                            }
                        } else {
                            mLlSwitch.setVisibility(View.GONE);
                        }
                    } else {
                        // A code other than 1 hides the switch row and shows the server's message.
                        loadError(new ServerException(response.getMsg()));
                        mLlSwitch.setVisibility(View.GONE);
                        AppContext.showToast(response.getMsg());
                    }
                }, this::loadError);
    }

    private void loadError(Throwable throwable) {
        UIUtils.showToast("网络异常");
    }

    /**
     * 计算缓存的大小
     */
    private void calculateCacheSize() {
        // Sums the internal files dir, the internal cache dir and, when the API check passes, the
        // external cache dir. getActivity() is non-null here because this runs from onCreateView.
        long fileSize = 0;
        String cacheSize = "0KB";
        File filesDir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();

        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat
                    .getExternalCacheDir(getActivity());
            fileSize += FileUtil.getDirSize(externalCacheDir);
        }
        // Only a positive total is formatted, so an empty cache keeps the "0KB" label.
        if (fileSize > 0)
            cacheSize = FileUtil.formatFileSize(fileSize);
        mTvCacheSize.setText(cacheSize);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case matches one row id bound by the ViewBinder, or the cancel button registered in
        // initView.
        switch (v.getId()) {
            case R.id.btnCancel:
                // The logout callback clears all three switch preferences and the stored
                // user_token, then stops the notification service and resets the launcher badge to
                // 0. It then calls MyApp.exit, starts LoginActivity and finishes this activity.
                AccountHelper.logout(mCancel, () -> {
                    SPUtils.getInstance(UIUtils.getContext()).putString("switch_userid", "0");
                    SPUtils.getInstance(UIUtils.getContext()).putString("switch_token", "");
                    SPUtils.getInstance(UIUtils.getContext()).putInt("switchStatus", 0);
                    SPUtils.getInstance(UIUtils.getContext()).remove("user_token");
                    Intent serviceIntent = new Intent(getActivity(), MyNotificationService.class);
                    getActivity().stopService(serviceIntent);
                    ShortcutBadger.applyCount(AppContext.getInstance(), 0);
                    MyApp.exit();
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginIntent);
                    getActivity().finish();
                });
                break;
            case R.id.rl_pwd:
                PwdSettingsActivity.show(getActivity());
                break;
            case R.id.rl_clean_cache:
                onClickCleanCache();
                break;
            case R.id.rl_about:
                UIHelper.showAbout(getActivity());
                break;
            case R.id.rl_exit:
                // The confirmation dialog can be dismissed by tapping outside it or with back;
                // cancel has no handler.
                CommonDialog mDialog = new CommonDialog(getActivity());
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setCancelable(true);
                mDialog.setMessage("是否退出机构？");
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setNegativeButton(R.string.cancle, null);
                // Confirming dismisses the dialog and calls quitOrgan. Only code 1 logs out, which
                // clears the switch preferences but, unlike the cancel button, leaves user_token,
                // the notification service and the badge untouched.
                mDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    ApiRetrofit.getInstance().quitOrgan()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    AccountHelper.logout(mCancel, () -> {
                                        SPUtils.getInstance(UIUtils.getContext()).putString("switch_userid", "0");
                                        SPUtils.getInstance(UIUtils.getContext()).putString("switch_token", "");
                                        SPUtils.getInstance(UIUtils.getContext()).putInt("switchStatus", 0);
                                        MyApp.exit();
                                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(loginIntent);
                                        getActivity().finish();
                                    });
                                } else {
                                    // A refused quit hides the identity switch row and shows the
                                    // server's message.
                                    mLlSwitch.setVisibility(View.GONE);
                                    AppContext.showToast(response.getMsg());
                                }
                            }, this::exitError);
                });
                mDialog.show();
                break;
            case R.id.rl_my_footprint:
                UserFootPrintActivity.show(getActivity());
                break;
            case R.id.rl_my_invitation:
                MyInvitationActivity.show(getActivity());
                break;
            case R.id.personal://隐私协议
                // Opens the privacy policy page in WebViewActivity, passing the page address and
                // title as extras.
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.appsite.example/app/service/agreement/Privacypolicy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * A network failure of quitOrgan also hides the switch row before showing the toast.
     */
    private void exitError(Throwable throwable) {
        mLlSwitch.setVisibility(View.GONE);
        UIUtils.showToast("网络异常");
    }

    private void onClickCleanCache() {
        CommonDialog mDialog = new CommonDialog(getActivity());
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setMessage("是否清空缓存？");
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setNegativeButton(R.string.cancle, null);
        // Confirming clears the cache through UIHelper and sets the label straight to 0KB instead
        // of recomputing the size.
        mDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            UIHelper.clearAppCache(true);
            mTvCacheSize.setText("0KB");
        });
        mDialog.show();
    }
}
