/*
 * Turns a pushed message, passed as a JSON string in the "UmengMsg" extra, into a status-bar
 * notification that opens the app. onStartCommand takes the extra and hands any non-empty text to
 * showNotification. showNotification reads the title and text from the JSON, bumps a counter,
 * makes sure the channel exists on API 26 and up, and posts the notification. The counter is both
 * the badge number and the notification id, so each message gets its own entry for as long as this
 * service instance lives.
 */
package com.pelnono.program.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.pelnono.program.R;

import org.json.JSONObject;

/**
 * 把 UmengNotificationService 转来的推送消息发成通知栏通知（带未读数和提示音），
 * 点击打开应用。
 */
public class MyNotificationService extends Service {

    private static final String CHANNEL_ID = "push";
    /**
     * Counts the messages this service instance has shown; a new instance starts again from 0, so
     * ids restart at 1.
     */
    private int mCount;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String body = intent == null ? null : intent.getStringExtra("UmengMsg");
        if (!TextUtils.isEmpty(body)) {
            showNotification(body);
        }
        // With START_NOT_STICKY the system does not restart the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    /**
     * 消息体的 body 在顶层或 payload 下，取其中的 title 和 text
     */
    private void showNotification(String msg) {
        String title = getString(R.string.app_name);
        String text = "";
        try {
            JSONObject json = new JSONObject(msg);
            // For example, {"payload":{"body":{"title":"A","text":"B"}}} gives title A and text B.
            // If "payload" is present but is not an object, getJSONObject throws and the raw
            // string becomes the text.
            JSONObject body = json.has("payload")
                    ? json.getJSONObject("payload").optJSONObject("body") : json.optJSONObject("body");
            if (body != null) {
                title = body.optString("title", title);
                // Falls back to "ticker", then to an empty string; a missing title keeps the app
                // name.
                text = body.optString("text", body.optString("ticker", ""));
            }
        } catch (Exception e) {
            // A string that is not JSON is shown as it is, under the app name.
            text = msg;
        }
        // Incremented before the manager check, so a null manager still uses up a number.
        mCount++;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so calling
            // this for every message is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // 打开应用的启动界面
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // A package with no launch activity gets an empty intent.
        if (open == null) open = new Intent();
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is added only where the API has it. With request code 0 and
        // FLAG_UPDATE_CURRENT, all these notifications share one PendingIntent.
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, piFlags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setNumber(mCount)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A new id per message means earlier notifications are kept rather than replaced.
        manager.notify(mCount, builder.build());
    }
}
