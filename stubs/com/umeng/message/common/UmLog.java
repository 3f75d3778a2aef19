// Stand-in for the Umeng push SDK's UmLog (absent from the served push 6.0.1), written from the
// app's one call: UmLog.d(tag, msg) in push/UmengNotificationService. It logs through android.util.Log.
package com.umeng.message.common;

import android.util.Log;

public class UmLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
