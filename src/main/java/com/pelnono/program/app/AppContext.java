/*
 * Application class: on start it saves itself as the static instance and registers for push
 * messages. It fronts AppConfig for reading and writing properties, creates and keeps a random app
 * id on first request, returns package details, and clears the app's caches and any property whose
 * key starts with temp.
 */
package com.pelnono.program.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.pelnono.program.app.base.BaseApp;
import com.pelnono.program.cache.DataCleanManager;
import com.pelnono.program.push.UmengNotificationService;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.MethodsCompat;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.Properties;
import java.util.UUID;

public class AppContext extends BaseApp {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before push registration so that getInstance works from its callbacks; before
        // onCreate it returns null.
        instance = this;
        // 注册推送：消息交给 UmengNotificationService，设备 token 存为 device_token，由主界面上传
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SPUtils.getInstance(UIUtils.getContext()).putString("device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.e("PushAgent", "register failed: " + s + " " + s1);
            }
        });
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    public String getAppId() {
        String uniqueID = getProperty(AppConfig.CONF_APP_UNIQUEID);
        // The first call creates a random UUID and saves it under APP_UNIQUEID, and later calls
        // read the saved one back. If the write fails, AppConfig only logs it, so the next call
        // makes a new id.
        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            setProperty(AppConfig.CONF_APP_UNIQUEID, uniqueID);
        }
        return uniqueID;
    }

    /**
     * 获取App安装包信息
     */
    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // An empty PackageInfo has a null versionName, which getUserAgent then appends as the text
        // null.
        if (info == null) info = new PackageInfo();
        return info;
    }

    /**
     * 清除app缓存
     */
    public void clearAppCache() {
        DataCleanManager.cleanInternalCache(this);
        // The external cache directory is cleared only on API level 8 and above.
        if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanCustomCache(MethodsCompat.getExternalCacheDir(this));
        }
        // 清除glide磁盘缓存
        AppOperator.runOnThread(() -> Glide.get(MyApp.getInstance()).clearDiskCache());
        // 清除编辑器保存的临时内容
        Properties props = getProperties();
        // props is a loaded copy, so removeProperty, which reloads and rewrites the file for each
        // temp key, never changes the set being iterated.
        for (Object key : props.keySet()) {
            String _key = key.toString();
            if (_key.startsWith("temp")) removeProperty(_key);
        }
    }

    /**
     * 判断当前版本是否兼容目标版本的方法
     *
     * @param VersionCode 目标版本号
     */
    public static boolean isMethodsCompat(int VersionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }

}
