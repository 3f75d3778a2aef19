// Stand-in for the NIM UIKit (instant-messaging UI, a source module that is not rebuilt), written
// from the app's one call in ui/chat/ContactsActivity. There is no messaging service here, so
// starting a one-to-one chat opens nothing: the request is only logged.
package com.netease.nim.uikit;

import android.content.Context;
import android.util.Log;

public class NimUIKit {

    private static final String TAG = "NimUIKit";

    public static void startP2PSession(Context context, String account) {
        Log.w(TAG, "no messaging service: chat with " + account + " not started");
    }
}
