/*
 * Sets or clears the launcher icon badge through the shortcutbadger library and returns the
 * library's result.
 */
package com.pelnono.program.util;

import android.content.Context;

/**
 * 桌面图标角标，包装 me.leolin.shortcutbadger
 */
public class ShortcutBadger {

    /**
     * 设置角标数，0 及以下清除角标
     */
    public static boolean applyCount(Context context, int badgeCount) {
        if (badgeCount <= 0) {
            // Fully qualified because this class shares the library's simple name.
            return me.leolin.shortcutbadger.ShortcutBadger.removeCount(context);
        }
        return me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, badgeCount);
    }
}
