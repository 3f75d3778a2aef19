/*
 * Adjusts the status bar in initWindow through two hooks that subclasses override. One lays
 * content out behind a transparent bar on API 21 and up, the other turns the bar's text dark on
 * API 23 and up. Both hooks default to false, which leaves the bar's flags unchanged.
 */
package com.pelnono.program.ui.base.activities;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 主界面的基类：可让内容延伸到状态栏下（沉浸式），并可把状态栏文字改成黑色。
 */
public abstract class BaseMainActivity extends BaseActivity {

    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getWindow();
        // Starts from the current flags so other visibility settings are kept.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (isUseFullScreenMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared, and bar backgrounds drawn by the window, for
            // the transparent color to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (isUseBlackFontWithStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Applied even when neither option is on; the flags are then the same as before.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 内容是否延伸到状态栏下
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * 状态栏文字是否用黑色
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }
}
