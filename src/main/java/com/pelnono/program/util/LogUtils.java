/*
 * Writes error-level logs under the app tag or a given tag, and can prefix a message with the
 * calling location.
 */
package com.pelnono.program.util;

import android.util.Log;

import com.pelnono.program.app.AppConst;

/**
 * 日志工具
 */
public class LogUtils {

    public static void e(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.e(AppConst.TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 记录请求失败的信息，带上调用处的类名、方法名和行号
     */
    public static void sf(String msg) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String where = "";
        if (trace.length > 1) {
            // Index 0 is sf itself, so index 1 is its direct caller.
            StackTraceElement caller = trace[1];
            where = caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getLineNumber() + "): ";
        }
        Log.e(AppConst.TAG, where + msg);
    }
}
