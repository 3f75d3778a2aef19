// Stand-in for the NIM UIKit's TeamCreateHelper (instant-messaging UI, not rebuilt), written from the
// app's one call in chat/activity/CreateGroupActivity. There is no messaging service to create the
// team on, so the request is only logged.
package com.netease.nim.uikit.team;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class TeamCreateHelper {

    private static final String TAG = "TeamCreateHelper";

    public static void createAdvancedTeam(Context context, ArrayList<String> memberAccounts) {
        Log.w(TAG, "no messaging service: team of " + memberAccounts + " not created");
    }
}
