/*
 * Logs a message at error level under the app's tag.
 */
package com.pelnono.program.util;

import android.util.Log;

import com.pelnono.program.app.AppConst;

/**
 * 日志工具
 */
public class TLog {

    public static void error(String log) {
        Log.e(AppConst.TAG, log);
    }
}
