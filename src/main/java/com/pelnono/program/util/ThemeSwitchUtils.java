/*
 * Maps an organization type to a color resource id, not to a resolved color value.
 */
package com.pelnono.program.util;

import com.pelnono.program.R;

/**
 * 按机构类型取主题色
 */
public class ThemeSwitchUtils {

    /**
     * 选中文字的颜色资源
     */
    public static int getTextViewColor(int organType) {
        switch (organType) {
            case 2:
                return R.color.color_fab23e;
            case 3:
                return R.color.color_62c88c;
            case 1:
            default:
                // Type 1 and any unknown type get blue.
                return R.color.blue;
        }
    }
}
