package com.pelnono.program.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelnono.program.JobTests;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.api.MyApi;
import com.pelnono.program.ui.activity.MainActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push body that UmengNotificationService hands on (extra UmengMsg) becomes a notification
 * with its count. UmengNotificationService itself is started by the push SDK's message service,
 * which cannot run here, so the test starts where it hands on.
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

    @Test
    public void theAppRegistersForPushAndTheMainScreenSendsTheTokenTheSdkHandsBack() throws Exception {
        // the application started from the manifest has named its service and registered a callback
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // the SDK writes its settings on a thread of its own
        JobTests.waitFor(() -> UmengNotificationService.class.getName().equals(agent.getPushIntentServiceClass()));
        // a new token, handed to the registered callback on a worker thread as the SDK's
        // UmengMessageCallbackHandlerService does
        Thread sdk = new Thread(() -> agent.getRegisterCallback().onSuccess("device-token-7"));
        sdk.start();
        sdk.join();

        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        ApiRetrofit api = ApiRetrofit.getInstance();
        MyApi real = api.mApi;
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        api.mApi = (MyApi) Proxy.newProxyInstance(MyApi.class.getClassLoader(), new Class<?>[]{MyApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("updateDeviceToken")) sent.add((String) args[1]);
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
        } finally {
            api.mApi = real;
        }
        assertEquals(Collections.singletonList("device-token-7"), sent);
    }
}
