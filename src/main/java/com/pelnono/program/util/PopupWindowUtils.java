/*
 * Shows a view as a focusable wrap-content popup at a position relative to a parent, and returns
 * it so the caller can dismiss it.
 */
package com.pelnono.program.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单
 */
public class PopupWindowUtils {

    /**
     * 在 parent 上按 gravity 和偏移显示 contentView，点外面消失，并返回该窗口
     */
    public static PopupWindow getPopupWindowAtLocation(View contentView, View parent, int gravity, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background gives the window a background drawable without changing the
        // content's look; outside-touch dismissal works together with it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return popupWindow;
    }
}
