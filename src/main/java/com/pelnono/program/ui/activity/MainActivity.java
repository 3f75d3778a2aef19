/*
 * Hosts the main screen shown after login and wires up its background work. initWidget decides the
 * layout: business users get BusinessFragment in a separate container, and everyone else gets the
 * NavFragment tab bar. It also registers the auth, Home-key and network receivers, starts the
 * online-status observer, uploads the device token and checks for a newer app version, which may
 * open a dialog that downloads the APK. When the network comes back, the network receiver starts
 * OffLineIntentService if inspection points are cached. Back sends the user to the launcher after
 * refreshing the badge, and onDestroy undoes each registration.
 */
package com.pelnono.program.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import cc.fussen.cache.Cache;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.AppContext;
import com.pelnono.program.chat.broadcast.AuthBroadcastReceiver;
import com.pelnono.program.chat.nimsdk.NimAccountSDK;
import com.pelnono.program.download.DownloadDialogManager;
import com.pelnono.program.download.DuowanDownload;
import com.pelnono.program.download.DuowanDownloadListener;
import com.pelnono.program.model.response.OffLineSaveInfo;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseMainActivity;
import com.pelnono.program.ui.main.nav.NavFragment;
import com.pelnono.program.ui.main.nav.NavigationButton;
import com.pelnono.program.ui.property.activites.inspectaddress.OffLineIntentService;
import com.pelnono.program.ui.user.fragments.BusinessFragment;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.ShortcutBadger;
import com.pelnono.program.util.UIUtils;

import java.io.File;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseMainActivity implements NavFragment.OnNavigationReselectListener {


    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    /**
     * An inner (non-static) class, so it can call executeCacheInspectAddress on this activity. It
     * is registered for two Wi-Fi actions as well, but those fall through because only
     * CONNECTIVITY_ACTION is handled.
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // The network info extra may be absent, so a null value is skipped rather than
                // dereferenced.
                final NetworkInfo networkInfo = (NetworkInfo)
                        intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;

                    // Both CONNECTED state and isAvailable must hold before the cache is flushed,
                    // so disconnect broadcasts do nothing.
                    if (isConnected) {
                        if (networkInfo.isAvailable()){
                            //有网络就执行缓存的巡更点同步到服务器
                            executeCacheInspectAddress();
                        }
                    }

                }
            }
        }
    }

    public static final String ACTION_NOTICE = "ACTION_NOTICE";
    LinearLayout mMainUi;
    AlertDialog alertDialog;

    //监听home键，更新桌面角标
    private static final BroadcastReceiver homeListenerReceiver = new BroadcastReceiver() {
        // Being static, this receiver has no activity instance, so it uses AppContext for the
        // badge and its own error handler.
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // The reason extra can be missing, and only the homekey reason triggers a badge
                // refresh.
                if (reason != null){
                    if(reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        ApiRetrofit.getInstance().totalMessage()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(totalMessage1 -> {
                                    if(totalMessage1.getCode()==1){
                                        // The unread count is capped for the launcher badge: data
                                        // "150" gives 99 and "7" gives 7. A code other than 1
                                        // leaves the badge unchanged.
                                        if (Integer.valueOf(totalMessage1.getData())>99) {
                                            ShortcutBadger.applyCount(AppContext.getInstance(), 99);
                                        } else {
                                            ShortcutBadger.applyCount(AppContext.getInstance(), Integer.valueOf(totalMessage1.getData()));
                                        }
                                    }
                                },this::diveceTokenError);
                        }
                    }
                }
            }

            private void diveceTokenError(Throwable throwable) {
                UIUtils.showToast("网络异常");
            }
        };


    private AuthBroadcastReceiver mAuthBroadcastReceiver;
    /**
     * Kept so onDestroy can pass the same instance with false to stop listening.
     */
    private Observer<StatusCode> mOnlineStatusObserver;
    /**
     * Only the version check is kept for unsubscribing in onDestroy; the token and badge requests
     * are not tracked.
     */
    private Subscription mVersionSubscription;

    /**
     * Container for business users; mMainUi is hidden in that case.
     */
    LinearLayout ll;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_ui_raw;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        registerBroadcastReceiver();
        observerLineStatus();
        // Must be set before either version dialog can call dealAPK, which downloads through this
        // instance.
        duowanDownload = DuowanDownload.getInstance(getApplicationContext());//版本更新
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Organ type 2 without admin counts as a business user: the nav bar is never set up and
        // mNavBar stays null. A type-2 admin gets the nav bar like other users.
        if(AccountHelper.getUser().getOrganType()== 2&& !AccountHelper.getUser().isAdmin()){//商家
            mMainUi.setVisibility(LinearLayout.GONE);
            ll.setVisibility(LinearLayout.VISIBLE);
            fragmentManager.beginTransaction().add(R.id.fragment,new BusinessFragment()).commit();


        }else{//个人和物业
            mNavBar =  (NavFragment) fragmentManager
                    .findFragmentById(R.id.fag_nav);

            // The nav bar swaps tab fragments inside main_container and reports reselects to
            // onReselect.
            mNavBar.setup(this, fragmentManager, R.id.main_container, this);
        }

        // Reports the stored push token to the server. A non-1 code shows the server message with
        // a failure icon, and a request error shows a toast.
        String deviceToken = SPUtils.getInstance(UIUtils.getContext()).getString("device_token","");
        ApiRetrofit.getInstance()
                .updateDeviceToken(deviceToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.getCode()!=1){
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                },this::diveceTokenError);

        /**
         *  判断是否需要提示升级
         */
        mVersionSubscription = ApiRetrofit.getInstance()
                .getAppVersionUsing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appVersionUsing -> {
                    LogUtils.e("getAppVersionUsing",new Gson().toJson(appVersionUsing));
                    // A versionCode of 0 means the package lookup failed, so no update check is
                    // done. The server value is parsed as a double, so "12" against installed 11
                    // offers an update.
                    if(appVersionUsing.getCode()==1&&getVersionCode()!=0){
                        double newversion = getVersionCode();//当前的PackageVersionCode
                        if(Double.valueOf(appVersionUsing.getData().getVersionCode())>newversion){
                            // ifForceUpdate 1 gives a non-cancelable dialog with only a confirm
                            // button. Otherwise a dialog with Cancel appears only when
                            // ifElasticFrame is 1, and no dialog appears at all when neither flag
                            // is 1.
                            if(Integer.valueOf(appVersionUsing.getData().getIfForceUpdate())==1){//是否强制更新
                                alertDialog = new AlertDialog.Builder(this)
                                        .setTitle("版本更新")
                                        .setCancelable(false)
                                        .setMessage(appVersionUsing.getData().getDescription())
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            dealAPK(appVersionUsing.getData().getUrl());
                                        })
                                        .create();
                                alertDialog.show();
                            }else{//非强制更新 否则看是不是要弹窗提示
                                if(Integer.valueOf(appVersionUsing.getData().getIfElasticFrame())==1){
                                    alertDialog = new AlertDialog.Builder(this)
                                            .setTitle("版本更新")
                                            .setCancelable(false)
                                            .setMessage(appVersionUsing.getData().getDescription())
                                            .setPositiveButton("确定", (dialog, which) -> {
                                                dealAPK(appVersionUsing.getData().getUrl());
                                            })
                                            .setNegativeButton("取消", (dialog, which) -> alertDialog.dismiss())
                                            .create();
                                    alertDialog.show();
                                }
                            }
                        }
                    }
                },this::diveceTokenError);



        //注册home键广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The static receiver is registered on each creation and unregistered in onDestroy.
        registerReceiver(homeListenerReceiver, filter);

        //注册网络状态变化广播
        IntentFilter filterAll = new IntentFilter();
        filterAll.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filterAll.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filterAll.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Created once per activity instance; onDestroy unregisters the same object.
        if (mNetworkConnectChangedReceiver == null) { //注册网络连接、断开监听广播
            mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        }
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering usually fires onReceive at
        // once, which flushes cached points at startup when already online.
        registerReceiver(mNetworkConnectChangedReceiver, filterAll);
    }

    private DuowanDownload duowanDownload;

    /**
     * 获取版本号
     * @return
     */
    public int getVersionCode() {
        try {
            // Returns the installed versionCode, or 0 when the package is not found; the update
            // check treats 0 as unknown.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void dealAPK(String url) {
        // 下载APK
        File apk = checkAPKExists();
        // Any earlier APK at the fixed path is removed so the download writes a fresh file.
        if (apk.exists() && apk.isFile()) {
            apk.delete();
        }

        startDownloadApk(url,apk);
    }

    private File checkAPKExists() {
        // 本地APK文件路径
        File apk = new File(getExternalFilesDir(null),
                getString(R.string.download_apkname, getPackageName()));
        return apk;
    }

    private void startDownloadApk(String downurl, File apk) {
        // The listener gets the same target path and a dialog manager bound to this activity for
        // download progress and completion.
        duowanDownload.download(apk.getAbsolutePath(), downurl,
                new DuowanDownloadListener(this, apk.getAbsolutePath(), new DownloadDialogManager(this)));
    }

    /**
     * Shared error handler for the token, version and exit requests; it only shows a generic
     * network-error toast.
     */
    private void diveceTokenError(Throwable throwable) {
        UIUtils.showToast("网络异常");
    }


    @Override
    protected void onDestroy() {
        // Receivers, the version request and the status observer are released so nothing calls
        // back into a destroyed activity.
        unRegisterBroadcastReceiver();
        if (mVersionSubscription != null && !mVersionSubscription.isUnsubscribed()) {
            mVersionSubscription.unsubscribe();
        }
        if (mOnlineStatusObserver != null) {
            NimAccountSDK.onlineStatusListen(mOnlineStatusObserver, false);
        }
        super.onDestroy();
        if (homeListenerReceiver != null) {
            unregisterReceiver(homeListenerReceiver);
        }
        if (mNetworkConnectChangedReceiver != null) {
            unregisterReceiver(mNetworkConnectChangedReceiver);
        }
    }

    private void registerBroadcastReceiver() {
        // Listens for AuthBroadcastReceiver.ACTION; the field is nulled on unregister so a second
        // call is a no-op.
        mAuthBroadcastReceiver = new AuthBroadcastReceiver();
        registerReceiver(mAuthBroadcastReceiver,new IntentFilter(AuthBroadcastReceiver.ACTION));
    }

    /**
     * 监听网易云信的SDK 是否挤线
     */
    private void observerLineStatus() {
        // Registered with true here and removed with false in onDestroy using the same reference.
        mOnlineStatusObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                statusCode.wontAutoLogin();
            }
        };
        NimAccountSDK.onlineStatusListen(mOnlineStatusObserver,true);
    }

    private void unRegisterBroadcastReceiver() {
        if (mAuthBroadcastReceiver != null) {
            unregisterReceiver(mAuthBroadcastReceiver);
            mAuthBroadcastReceiver = null;
        }
    }

    /**
     * Set only in the non-business branch of initWidget.
     */
    private NavFragment mNavBar;

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * Reselecting the current tab intentionally does nothing.
     */
    @Override
    public void onReselect(NavigationButton navigationButton) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is consumed (repeat count 0); auto-repeats from a held key go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Back never finishes this activity. It refreshes the badge with the same 99 cap and then
        // opens the launcher, whether the request succeeds or fails.
        ApiRetrofit.getInstance().totalMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalMessage -> {
                    if (totalMessage.getCode() == 1) {
                        if (Integer.valueOf(totalMessage.getData()) > 99) {
                            ShortcutBadger.applyCount(MainActivity.this, 99);
                        } else {
                            ShortcutBadger.applyCount(MainActivity.this, Integer.valueOf(totalMessage.getData()));
                        }
                    }
                    //回到桌面
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // NEW_TASK with CATEGORY_HOME brings the launcher forward and leaves this task
                    // in the background.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }, throwable -> {
                    diveceTokenError(throwable);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                });
    }

    private void executeCacheInspectAddress() {
        //执行缓存的巡更点上传
        List<OffLineSaveInfo> offLineInfo = Cache.with(this).path(getCacheDir(this))
                .getCacheList("CacheList",OffLineSaveInfo.class);
        // A null or empty cache only logs; the service is started only when there is something to
        // upload.
        if(offLineInfo==null||offLineInfo.isEmpty()){
            LogUtils.e("OffLineExecutor","没有离线缓存的巡更点信息");
        }else{
            LogUtils.e("OffLineExecutor","执行离线缓存的巡更点信息");
            // From Android 8.0, a service started from a background receiver needs
            // startForegroundService, and the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, OffLineIntentService.class));
            }else{
                startService(new Intent(this, OffLineIntentService.class));
            }

        }
    }


    /**
     * Overloads the framework's no-argument getCacheDir and returns a path string. External cache
     * is used when storage is mounted or not removable; only removable, unmounted storage falls
     * back to internal cache.
     */
    public String getCacheDir(Context context) {
        //判断sd卡是否存在
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if ((sdCardExist)
                || !Environment.isExternalStorageRemovable()) {  //获取根目录
            return context.getExternalCacheDir().getPath();
        }
        return context.getCacheDir().getPath();
    }
}
