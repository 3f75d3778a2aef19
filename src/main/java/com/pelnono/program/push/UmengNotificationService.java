/*
 * Handles incoming push messages, and does anything only when a user token is stored under
 * "user_token". It first starts an asynchronous request for the total message count, which sets
 * the launcher badge. It then picks a notification sound from the message body and forwards the
 * raw body to MyNotificationService. Both sound methods are synchronized and share one static
 * Ringtone, which each call replaces.
 */
package com.pelnono.program.push;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.PlusData;
import com.pelnono.program.model.PlusDataBody;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UmengNotificationService extends UmengMessageService {
    private boolean allowMusic;
    /**
     * Static, so it is shared by every instance of this service. Each play call sets it to a newly
     * built Ringtone.
     */
    static Ringtone mRingtone;
    /**
     * Reused for each message to start MyNotificationService with the raw body.
     */
    Intent i;
    /**
     * Raw resource id chosen by playSoundPlus from the sound name.
     */
    int id;

    @Override
    public void onMessage(Context context, Intent intent) {
        UmLog.d("UmengNotificationService", "onMessage");
        String token = SPUtils.getInstance(context).getString("user_token", "");
        // only log whether a token exists, never its value
        Log.e("TAG", (TextUtils.isEmpty(token) ? "no token" : "token present") + "+++++++++++");
        if(!TextUtils.isEmpty(token)){
            // The count request runs on the io scheduler and its result is handled on the main
            // thread. Failures go to diveceTokenError, and the sound and forwarding steps below
            // run without waiting for it.
            ApiRetrofit.getInstance().totalMessage()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(totalMessage -> {
                        Log.e("TAG", new Gson().toJson(totalMessage));
                        if (totalMessage.getCode() == 1) {
                            if(totalMessage.getCode() == 1){
                                // The data string is parsed as an integer and the badge is capped
                                // at 99: "150" shows 99, while "7" shows 7.
                                if(Integer.valueOf(totalMessage.getData())>99){
                                    ShortcutBadger.applyCount(UmengNotificationService.this,99);
                                }else{
                                    ShortcutBadger.applyCount(UmengNotificationService.this,Integer.valueOf(totalMessage.getData()));
                                }
                            }
                        }
                    }, throwable -> diveceTokenError(throwable));
            // The "body" extra holds the message as JSON text.
            String bodyT = intent.getStringExtra("body");

            Log.e("TAG", bodyT);
            // The sound is detected by a substring search of the raw JSON before any parsing. Any
            // of the four names selects a custom sound, and anything else falls back to the beep.
            if (bodyT.indexOf("new_order.caf") != -1 || bodyT.indexOf("new_task.caf") != -1
                    || bodyT.indexOf("task_not_completed.caf") != -1 ||bodyT.indexOf("task_to_begin.caf")!=-1) {
                // A body containing "payload" is parsed in the nested form payload.body.sound.
                // Otherwise the flat form body.sound is used.
                if (bodyT.indexOf("payload") != -1) {
                    PlusData plusData = new Gson().fromJson(bodyT, PlusData.class);
                    playSoundPlus(context,plusData.getPayload().getBody().getSound());
                }else{
                    PlusDataBody plusDataBody = new Gson().fromJson(bodyT, PlusDataBody.class);
                    playSoundPlus(context,plusDataBody.getBody().getSound());
                }
            } else {
                allowMusic = true;
                playSound(context, R.raw.beep);
            }
            // The body is forwarded whichever sound branch ran.
            i = new Intent();
            i.setClass(context, MyNotificationService.class);
            i.putExtra("UmengMsg", bodyT);
            context.startService(i);
        }

    }
    /**
     * String.valueOf logs a null message as "null". The user also sees a network-error toast.
     */
    private void diveceTokenError(Throwable throwable) {
        Log.e("TAG", String.valueOf(throwable.getMessage()));
        UIUtils.showToast("网络异常");
    }

    public synchronized void playSoundPlus(final Context context, String type) {
        mRingtone = null;
        switch (type) {
            case "new_order.caf":
                id = R.raw.new_order;
                break;
            case "new_task.caf":
                id = R.raw.new_task;
                break;
            case "task_not_completed.caf":
                id = R.raw.task_not_completed;
                break;
            case "task_to_begin.caf":
                id = R.raw.task_to_begin;
                break;
        }
        if (mRingtone == null) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + id);
            // The application context is used rather than the passed context.
            mRingtone = RingtoneManager.getRingtone(
                    context.getApplicationContext(), uri);
        }
        if (!mRingtone.isPlaying()) {
            mRingtone.play();
        }
    }
    /**
     * Same steps as playSoundPlus, but the caller supplies the resource id directly.
     */
    public synchronized void playSound(final Context context, final int id) {
        mRingtone = null;
        if (mRingtone == null) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + id);
            mRingtone = RingtoneManager.getRingtone(
                    context.getApplicationContext(), uri);
        }
        if (!mRingtone.isPlaying()) {
            mRingtone.play();
        }
    }

}
