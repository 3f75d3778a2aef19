/*
 * Checks that a login saved through AccountHelper survives a reload and is cleared by logout. The
 * test stores a user, organization and token, then calls init to load them again and expects equal
 * values in a different User object. It then logs out through a view of a real activity, lets the
 * main looper run, and checks that a fresh init finds no login.
 */
package com.pelnono.program.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.pelnono.program.model.response.login.LoginResponse;
import com.pelnono.program.model.response.login.Organization;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.ui.accout.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void savedUserSurvivesReloadAndIsGoneAfterLogout() {
        // Robolectric starts the application class that the manifest names
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        // The manifest's application must be an AppContext and the same object that
        // MyApp.getInstance returns.
        assertSame(app, MyApp.getInstance());

        User user = new User();
        user.setGuid(42);
        user.setName("张三");
        user.setAccount("13800000000");
        Organization organization = new Organization();
        organization.setGuid(7);
        LoginResponse.DataBean data = new LoginResponse.DataBean();
        data.setToken("token-42");
        data.setUserInfo(user);
        data.setOrganInfo(organization);
        assertTrue(AccountHelper.login(data));

        AccountHelper.init(app);
        // After init the account is read back, so getUser returns a different object with the same
        // fields as the one passed to login.
        assertNotSame(user, AccountHelper.getUser());
        assertTrue(AccountHelper.isLogin());
        assertEquals(42, AccountHelper.getUserId());
        assertEquals("张三", AccountHelper.getUserName());
        assertEquals("13800000000", AccountHelper.getUser().getAccount());
        assertEquals(7, AccountHelper.getOrganizationId());
        assertEquals("token-42", AccountHelper.getToken());

        // logout takes a View; the decor view of a set-up plain activity gives it one attached to
        // a window.
        View view = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        AtomicBoolean done = new AtomicBoolean();
        AccountHelper.logout(view, () -> done.set(true));
        // Advancing the main looper by a second lets the work logout posts, and its callback, run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(done.get());
        assertFalse(AccountHelper.isLogin());
        // A second init after logout shows the login is gone from storage, not only from memory.
        AccountHelper.init(app);
        assertFalse(AccountHelper.isLogin());
    }
}
