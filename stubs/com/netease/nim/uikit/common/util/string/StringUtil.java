// Stand-in for the NIM UIKit's StringUtil, written from the app's one call (WatchBillActivity):
// isEmpty(String) is true for null or an empty string.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
