/*
 * Gives static shortcuts to resources, sizes and toasts through the application context, so
 * callers need no context of their own.
 */
package com.pelnono.program.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.pelnono.program.R;
import com.pelnono.program.app.MyApp;
import com.pelnono.program.app.base.BaseApp;

/**
 * 界面相关的工具类
 */
public class UIUtils {

    public static Context getContext() {
        return MyApp.getContext();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getContext().getResources().getString(id, formatArgs);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static int dip2Px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 3 dip at density 1.5 is 4.5,
        // plus 0.5 gives 5 px.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 5 px at density 1.5 is about 3.33, plus 0.5 truncates to 3
        // dip.
        return (int) (px / density + 0.5f);
    }

    public static void showToast(String msg) {
        BaseApp.showToast(msg);
    }

    public static void showToast(String msg, int icon) {
        BaseApp.showToast(msg, icon);
    }

    public static void showOkToast(String msg) {
        // The ok and fail variants only pick a fixed icon for the same toast.
        BaseApp.showToast(msg, R.drawable.mn_icon_dialog_ok);
    }

    public static void showFailToast(String msg) {
        BaseApp.showToast(msg, R.drawable.mn_icon_dialog_fail);
    }
}
