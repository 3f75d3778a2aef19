/*
 * Opens the settings and about screens by hosting their fragments in one activity with a title,
 * and clears the app cache with an optional toast.
 */
package com.pelnono.program.util;

import android.content.Context;

import com.pelnono.program.app.AppContext;
import com.pelnono.program.app.base.BaseApp;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.fragment.AboutFragment;
import com.pelnono.program.ui.fragment.SettingsFragment;

/**
 * 界面跳转和全局操作
 */
public class UIHelper {

    /**
     * 打开设置界面
     */
    public static void showSetting(Context context) {
        FragmentHostActivity.show(context, "设置", SettingsFragment.class);
    }

    /**
     * 打开关于界面
     */
    public static void showAbout(Context context) {
        FragmentHostActivity.show(context, "关于", AboutFragment.class);
    }

    /**
     * 清除 app 缓存
     */
    public static void clearAppCache(boolean showToast) {
        // Clearing is delegated to the application object; the toast reports completion, since no
        // result is checked here.
        AppContext.getInstance().clearAppCache();
        if (showToast) {
            BaseApp.showToast("缓存清除成功");
        }
    }
}
