package com.pelnono.program.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * K2: the push body that UmengNotificationService hands on (extra UmengMsg) becomes a notification
 * with its count. UmengNotificationService itself cannot be loaded under Robolectric (the push
 * library's JobIntentService fails bytecode verification), so the test starts where it hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void aForwardedPushMessagePostsANotificationWithItsCount() {
        Context app = RuntimeEnvironment.getApplication();
        Intent forwarded = new Intent(app, MyNotificationService.class)
                .putExtra("UmengMsg", "{\"body\":{\"title\":\"新任务\",\"text\":\"您有一条新任务\",\"sound\":\"new_task.caf\"}}");
        MyNotificationService notifier = Robolectric.buildService(MyNotificationService.class, forwarded)
                .create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新任务", shadowOf(n).getContentTitle().toString());
        assertEquals("您有一条新任务", shadowOf(n).getContentText().toString());
        assertEquals(1, n.number);
        notifier.onStartCommand(forwarded, 0, 2);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }
}
