/*
 * Reads device and app facts through the application context: dp-to-pixel conversion, network
 * state, the app's version name and whether a WebView can be created.
 */
package com.pelnono.program.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import android.webkit.WebView;

import com.pelnono.program.app.MyApp;

/**
 * 设备信息
 */
public class TDevice {

    public static float dipToPx(Resources resources, float dp) {
        // Multiplies by display density, so 8 dp at density 2 gives 16 px, returned unrounded as a
        // float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float dp2px(float dp) {
        return dipToPx(MyApp.getContext().getResources(), dp);
    }

    public static boolean hasInternet() {
        return NetUtils.isNetworkAvailable(MyApp.getContext());
    }

    public static String getVersionName() {
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned when the package cannot be found.
            return "";
        }
    }

    /**
     * 系统能否创建 WebView（WebView 组件缺失或在更新时会失败）
     */
    public static boolean hasWebView(Context context) {
        try {
            // The test view is destroyed at once, and catching Throwable turns any failure, error
            // or exception, into false.
            new WebView(context).destroy();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
