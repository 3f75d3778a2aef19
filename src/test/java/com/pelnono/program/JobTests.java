package com.pelnono.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetMultiRole;
import com.pelnono.program.model.response.login.LoginResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;

import java.util.concurrent.Callable;

import server.StandInServer;

/** What the job tests share: a fresh server stand-in, a seed user's log-in, waiting for the main looper. */
public final class JobTests {

    public static final String PASSWORD = "123456";

    private JobTests() {
    }

    /** Starts the server stand-in in this JVM with its seed data only, and forgets the app's static toast. */
    public static void freshServer() {
        StandInServer.start();
        StandInServer.reset();
        resetToasts();
    }

    /**
     * SimplexToast keeps one Toast in a static field, made with null text, which Robolectric's toast
     * refuses; each test gets one of its own application, with empty text, and no pause before it.
     */
    public static void resetToasts() {
        try {
            java.lang.reflect.Field toast = com.pelnono.program.widget.SimplexToast.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, android.widget.Toast.makeText(org.robolectric.RuntimeEnvironment.getApplication(), "",
                    android.widget.Toast.LENGTH_SHORT));
            java.lang.reflect.Field next = com.pelnono.program.widget.SimplexToast.class.getDeclaredField("nextTimeMillis");
            next.setAccessible(true);
            next.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seed user of this phone in through the app's own API and AccountHelper, as LoginAtPresenter does. */
    public static LoginResponse.DataBean loginAs(String phone) {
        GetMultiRole roles = ApiRetrofit.getInstance().getMultiRole(phone).toBlocking().first();
        assertEquals(roles.getMsg(), 1, roles.getCode());
        String userId = String.valueOf(roles.getData().get(0).getGuid());
        LoginResponse response = ApiRetrofit.getInstance().login(phone, PASSWORD, "", 2, userId)
                .toBlocking().first();
        assertEquals(response.getMsg(), 1, response.getCode());
        if (!AccountHelper.login(response.getData())) {
            fail("account not saved");
        }
        SPUtils.getInstance(UIUtils.getContext()).putStringToken("user_token", response.getData().getToken());
        return response.getData();
    }

    /** Idles the main looper until the condition holds (results of AndroidSchedulers.mainThread arrive so). */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps the roots of its first use in a static cache, and each Robolectric test has
     * other folders: a test that shares a file through it forgets the roots of the tests before.
     */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks and idles, so that ButterKnife's debouncing lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
