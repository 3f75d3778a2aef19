/*
 * Sends the user to the login screen when the auth broadcast arrives, replacing the whole task.
 */
package com.pelnono.program.chat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnono.program.ui.activity.LoginActivity;

/**
 * 登录状态失效的广播：收到后回到登录界面并清空界面栈
 */
public class AuthBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.pelnono.program.ACTION_AUTH";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!ACTION.equals(intent.getAction())) return;
        Intent login = new Intent(context, LoginActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK drops
        // every screen already in the task.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(login);
    }
}
