/*
 * Implements the login screen in an MVP split. The activity owns the views and exposes them
 * through the ILoginAtView getters, while the LoginAtPresenter built in createPresenter handles
 * role lookup and login. init resets the stored account-switch values, prepares the downloader and
 * requests runtime permissions. initView asks the server for the current app version and may show
 * a forced or optional update dialog, which downloads the APK into the app's external files
 * directory. initListener wires the input watchers, focus underlines, protocol links and the login
 * button. onDestroy cancels the version request.
 */
package com.pelnono.program.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.download.DownloadDialogManager;
import com.pelnono.program.download.DuowanDownload;
import com.pelnono.program.download.DuowanDownloadListener;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.presenter.LoginAtPresenter;
import com.pelnono.program.ui.view.ILoginAtView;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LoginActivity extends MVPBaseActivity<ILoginAtView, LoginAtPresenter>
        implements ILoginAtView{



    /**
     * These fields are package-private and carry no annotations because LoginActivity$$ViewBinder,
     * in the same package, writes them directly during binding.
     */
    Button mBtnLogin;
    TextView mTvForgetPwd;
    TextView mTvRegister;

    AutoLinearLayout lyRole;
    TextView tvRole;

    EditText mEtPhone;
    View mVLinePhone;
    EditText mEtPwd;
    View mVLinePwd;
    LinearLayout mLyCode;
    EditText mEtCode;//验证码
    View mVLineCode;//验证码
    TextView mTvErrorTip;
    LinearLayout mLyErrorTip;
    ImageButton mIbAddMenu;

    TextView mTvClause;
    TextView mTvClause2;

    CheckBox mAgreeProtocol;
    /**
     * Set in init and used only by startDownloadApk. It must be assigned before an update dialog's
     * button is pressed.
     */
    private DuowanDownload duowanDownload;
    /**
     * HTML markup that Html.fromHtml renders in initListener; the underline and colour make the
     * protocol names look like links.
     */
    public static String LOGIN_TIP = "登录即同意" + "<u><font color=\"#50baf6\">" + "平台服务协议" + "</font></u>";
    public static String LOGIN_TIP2 = "<u><font color=\"#50baf6\">" + "隐私协议" + "</font></u>";
    @Override
    public void init() {
        super.init();
        // Each time the login screen initializes, the account-switch preferences are reset: user
        // id "0", empty token and status 0.
        SPUtils.getInstance(UIUtils.getContext()).putString("switch_userid", "0");
        SPUtils.getInstance(UIUtils.getContext()).putString("switch_token", "");
        SPUtils.getInstance(UIUtils.getContext()).putInt("switchStatus", 0);
        duowanDownload = DuowanDownload.getInstance(getApplicationContext());
        // Request code 100 lets a permission-result callback tell this batch of ten permissions
        // apart from other requests.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.CALL_PHONE)
                .request();
    }

    @Override
    public void initView() {

        mIbAddMenu.setVisibility(View.GONE);
        setToolbarTitle("登录");
        LoginActivity activity = this;
        // The subscription is kept so onDestroy can cancel it. The request runs on the io
        // scheduler and its callbacks run on the main thread, which lets them build and show
        // dialogs.
        mVersionSubscription = ApiRetrofit.getInstance()
                .getAppVersionUsing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(using -> {
                    Log.e("TAg", new Gson().toJson(using));
                    // Continues only when the server reports code 1 and the local version is
                    // known; getVersionCode returns 0 when the package lookup fails.
                    if (using.getCode() == 1 && getVersionCode() != 0) {
                        //比较版本号

                        long localVersionCode = getVersionCode();
                        // The server's version string is parsed as a double and compared with the
                        // local code. For example, "12" becomes 12.0, and against a local 11 it
                        // triggers the update branch, while an equal value shows nothing.
                        double networkVersionCode = Double.valueOf(using.getData().getVersionCode());
                        Log.e("TAG", "" + localVersionCode);
                        Log.e("TAG", "" + networkVersionCode);
                        if (networkVersionCode > localVersionCode) {
                            // Forced update: the dialog cannot be cancelled and has only a confirm
                            // button, which starts the APK download.
                            if (Integer.valueOf(using.getData().getIfForceUpdate()) == 1) {
                                alertDialog =
                                        new AlertDialog.Builder(this).setTitle("版本更新")
                                                .setCancelable(false)
                                                .setMessage(using.getData()
                                                        .getDescription())
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dealAPK(using.getData().getUrl());
                                                    }
                                                })
                                                .create();
                                alertDialog.show();
                            } else if (Integer.valueOf(using.getData()
                                    .getIfElasticFrame()) == 1) {
                                alertDialog =
                                        new AlertDialog.Builder(this).setTitle("版本更新")
                                                .setCancelable(false)
                                                .setMessage(using.getData()
                                                        .getDescription())
                                                .setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog, int which) {
                                                                dealAPK(using.getData()
                                                                        .getUrl());

                                                            }
                                                        })
                                                .setNegativeButton("取消",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog, int which) {
                                                                alertDialog.dismiss();
                                                            }
                                                        })
                                                .create();
                                alertDialog.show();
                            }
                        }
                    }
                }, e -> activity.loginError(e));
    }
    /**
     * Shared by both update branches; the cancel handler dismisses whichever dialog was last
     * stored here.
     */
    AlertDialog alertDialog;
    private Subscription mVersionSubscription;

    @Override
    protected void onDestroy() {
        // Null if initView never subscribed. Unsubscribing stops a late response from building a
        // dialog on a destroyed activity.
        if (mVersionSubscription != null) {
            mVersionSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Every failure of the version request ends here and shows the same network-error toast; the
     * throwable is not inspected.
     */
    private void loginError(Throwable e) {
        UIUtils.showToast("网络异常");
    }

    /**
     * Reads versionCode from the installed package. It returns 0 if the lookup throws, and
     * initView treats 0 as "skip the version check".
     */
    public int getVersionCode() {
        int versionCode = 0;
        //获取软件版本号，对应AndroidManifest.xml下android:versionCode

        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * @param url 网络请求的apk路径
     */
    public void dealAPK(String url) {
        // Any earlier APK at the target path is deleted first, so the download writes a fresh file
        // rather than meeting a leftover one.
        File file = checkAPKExists();
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        startDownloadApk(url, file);
    }

    private File checkAPKExists() {
        // Places the APK in the app-specific external files directory, named by a string resource
        // formatted with the package name.
        return new File(getExternalFilesDir(null),
                getString(R.string.download_apkname, getPackageName()));
    }

    /**
     * 下载
     */
    private void startDownloadApk(String url, File file) {
        // The listener receives the same absolute path as the download and a DownloadDialogManager
        // bound to this activity.
        duowanDownload.download(file.getAbsolutePath(), url,
                new DuowanDownloadListener(this,
                        file.getAbsolutePath(),
                        new DownloadDialogManager(this)));
    }


    @Override
    public void initListener() {
        // The same watcher is attached to both fields, so the login button's enabled state is
        // re-evaluated after a change in either one.
        mEtPwd.addTextChangedListener(watcher);
        mEtPhone.addTextChangedListener(watcher);

        // The underline under each field turns blue0 while the field has focus and returns to the
        // line colour when focus leaves.
        mEtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLinePwd.setBackgroundColor(UIUtils.getColor(R.color.blue0));
            } else {
                mVLinePwd.setBackgroundColor(UIUtils.getColor(R.color.line));
            }
        });
        mEtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLinePhone.setBackgroundColor(UIUtils.getColor(R.color.blue0));
            } else {
                mVLinePhone.setBackgroundColor(UIUtils.getColor(R.color.line));
            }
        });
        mEtCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLineCode.setBackgroundColor(UIUtils.getColor(R.color.blue0));
            } else {
                mVLineCode.setBackgroundColor(UIUtils.getColor(R.color.line));
            }
        });
        lyRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }


        });
        // A second watcher on the phone field reacts to the finished text rather than feeding the
        // button state.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // When the text is a valid mobile number, the presenter looks up its roles.
                // Otherwise the error tip is cleared and hidden, the code row and its line are
                // hidden and emptied, and the role row is hidden and emptied. Deleting one digit
                // from a valid number therefore collapses those rows again.
                String phone = s.toString();
                mMachPhoneNum = RegularUtils.isMobile(phone);
                if (mMachPhoneNum) {
                    mPresenter.getMultiRole(phone);
                } else {
                    getTvErrorTip().setText(null);
                    getLyErrorTip().setVisibility(View.INVISIBLE);
                    getLyCode().setVisibility(View.GONE);
                    getVLineCode().setVisibility(View.GONE);
                    getEtCode().setText(null);
                    getLyRole().setVisibility(View.GONE);
                    getTvRole().setText(null);
                }
            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is sent to the presenter only while the agreement box is checked;
                // otherwise a long toast asks the user to read the agreements.
                if (mAgreeProtocol.isChecked()) {
                    mPresenter.login();
                } else {
                    Toast.makeText(LoginActivity.this, "请阅读平台相关协议信息", Toast.LENGTH_LONG).show();
                }
            }
        });
        mTvForgetPwd.setOnClickListener(v -> jumpToActivity(RetrieveActivity.class));
        mTvRegister.setOnClickListener(v -> jumpToActivity(IdentityRegisterActivity.class));

        // Both clause texts are rendered from the HTML constants. Each one opens WebViewActivity
        // with a url and a title extra for its agreement page.
        mTvClause.setText(Html.fromHtml(LOGIN_TIP));
        mTvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.platform.example/app/service/agreement/index.html?type=7");
                intent.putExtra("title", "平台服务协议");
                startActivity(intent);
            }
        });

        mTvClause2.setText(Html.fromHtml(LOGIN_TIP2));
        mTvClause2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.platform.example/app/service/agreement/Privacypolicy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        });
        // Draws the forgot-password text underlined, matching the link style of the clause texts.
        mTvForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    /**
     * Created with the activity but only touches mBtnLogin inside its callback, which fires after
     * initListener has attached it.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBtnLogin.setEnabled(canLogin());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * True only when both the trimmed password and the trimmed phone are non-empty. For example, a
     * phone of "   " trims to length 0 and keeps the button disabled. The code field plays no
     * part.
     */
    private boolean canLogin() {
        int textSize = mEtPwd.getText().toString().trim().length();
        int phoneSize = mEtPhone.getText().toString().trim().length();
        if (textSize > 0 && phoneSize > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }



    @Override
    protected LoginAtPresenter createPresenter() {
        // The presenter is constructed with this activity, which serves as its ILoginAtView.
        return new LoginAtPresenter(this);
    }


    /**
     * Holds the result of the latest mobile-number check from the phone watcher.
     */
    private boolean mMachPhoneNum;


    @Override
    public LinearLayout getLyErrorTip() {
        return mLyErrorTip;
    }

    @Override
    public TextView getTvErrorTip() {
        return mTvErrorTip;
    }

    @Override
    public EditText getEtPhone() {
        return mEtPhone;
    }

    @Override
    public EditText getEtPwd() {
        return mEtPwd;
    }

    @Override
    public LinearLayout getLyCode() {
        return mLyCode;
    }

    @Override
    public View getVLineCode() {
        return mVLineCode;
    }

    @Override
    public EditText getEtCode() {
        return mEtCode;
    }

    @Override
    public AutoLinearLayout getLyRole() {
        return lyRole;
    }

    @Override
    public TextView getTvRole() {
        return tvRole;
    }
}
