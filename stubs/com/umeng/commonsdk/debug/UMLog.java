// Stand-in for the Umeng common SDK's debug log (no registry serves com.umeng.umsdk:common), written
// from the served push 6.0.1's bytecode: its registration path calls mutlInfo(tag, level, messages),
// level 0 for failures, 1 for warnings, 2 for progress. It logs through android.util.Log.
package com.umeng.commonsdk.debug;

import android.util.Log;

public class UMLog {

    public static void mutlInfo(String tag, int level, String... messages) {
        int priority = level == 0 ? Log.ERROR : level == 1 ? Log.WARN : Log.INFO;
        Log.println(priority, String.valueOf(tag), String.join(" ", messages));
    }
}
