/*
 * Covers the settings and about screens and the personal tab's settings, each test logged in as
 * the office admin after a reset. open() reaches a screen through a UIHelper call and builds the
 * intent it started. settingsFromMain() gets there through MainActivity's personal tab. The
 * assertions check both the views and AccountHelper's login state. The helper tests log in again,
 * replacing setUp's account.
 */
package com.pelnono.program.ui.fragment;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.user.activites.MyInvitationActivity;
import com.pelnono.program.ui.user.activites.UserFootPrintActivity;
import com.pelnono.program.util.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The settings (cache, log-out) and about screens as UIHelper opens them; switching identity,
 * leaving, footprints and invitations from the main screen's personal tab, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @Before
    public void setUp() {
        // Resets before logging in, so that login and the seeded data hold for each test.
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    /** Opens a screen through UIHelper and starts the intent it sent. */
    private static FragmentHostActivity open(Runnable show) {
        // UIHelper is given the application context, so the intent it starts is recorded on the
        // application's shadow, not on an activity's.
        show.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs the full create, start and resume, so the hosted fragment's views exist
        // when the test looks them up.
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    @Test
    public void settingsClearTheCacheAndLogOutToTheLoginScreen() {
        FragmentHostActivity settings = open(() -> UIHelper.showSetting(RuntimeEnvironment.getApplication()));
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // The current cache size is filled in when the screen opens, so "0KB" afterwards shows the
        // clear ran.
        assertFalse(size.getText().toString().isEmpty());

        click(settings.findViewById(R.id.rl_clean_cache));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog(); // CommonDialog
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The size update is posted, so the main looper is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0KB", size.getText().toString());

        click(settings.findViewById(R.id.btnCancel));
        // Advancing 500 ms lets the delayed log-out steps run before the login state and the
        // started LoginActivity are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(AccountHelper.isLogin());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheCompanyContactsAndSaysTheVersionIsCurrent() {
        // the manifest's versionCode is 1, as is the server's
        FragmentHostActivity about = open(() -> UIHelper.showAbout(RuntimeEnvironment.getApplication()));
        TextView tel = about.findViewById(R.id.tv_tel);
        // The contact number arrives from the server after the screen opens.
        waitFor(() -> "400-000-0000".equals(tel.getText().toString()));
        // rl_message runs the version check; equal version codes give the up-to-date toast.
        click(about.findViewById(R.id.rl_message));
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Settings as the personal tab's gear opens them on the main screen of an organType 3 user. */
    private static FragmentHostActivity settingsFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first click shows the personal tab and the second opens its settings; that intent is
        // taken from main's shadow.
        click(main.findViewById(R.id.nav_item_me));
        click(main.findViewById(R.id.iv_admin_manage));
        return Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aHelperSwitchesToTheOrganizationsAccountAndBack() {
        JobTests.loginAs("13800000008"); // a helper of the management office (seed-tabs.json)
        FragmentHostActivity settings = settingsFromMain();
        // The switch row becomes visible only after the account data loads, and only for this
        // helper.
        waitFor(() -> settings.findViewById(R.id.ll_switch).getVisibility() == View.VISIBLE);
        TextView label = settings.findViewById(R.id.tv_switch);
        assertEquals("关闭", label.getText().toString());
        CompoundButton on = settings.findViewById(R.id.switchBtn);
        on.setChecked(true);
        // Turning the switch on moves AccountHelper to the office account's user id after a
        // request, hence the wait.
        waitFor(() -> AccountHelper.getUserId() == 103); // the office's account
        assertEquals("开启", label.getText().toString());
        on.setChecked(false);
        // Checked right after unchecking, so switching back restores the helper's own id 108 with
        // no wait.
        assertEquals(108, AccountHelper.getUserId());
        assertEquals("关闭", label.getText().toString());
    }

    @Test
    public void leavingTheOrganisationLogsOutAndTheServerDropsTheMembership() {
        JobTests.loginAs("13800000008");
        FragmentHostActivity settings = settingsFromMain();
        click(settings.findViewById(R.id.rl_exit));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出机构？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            // Each poll moves the clock 200 ms, and the loop ends as soon as some screen has been
            // started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // logout polls every 200 ms
            return shadowOf(settings).peekNextStartedActivity() != null;
        });
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(AccountHelper.isLogin());

        // Logging in again reads the membership back; a guid of 0 means no organisation.
        assertEquals(0, JobTests.loginAs("13800000008").getOrganInfo().getGuid()); // the server let the worker go
    }

    @Test
    public void settingsOpenFootprintsAndInvitations() {
        FragmentHostActivity settings = settingsFromMain();
        click(settings.findViewById(R.id.rl_my_footprint));
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // invitation screen.
        assertEquals(UserFootPrintActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.rl_my_invitation));
        assertEquals(MyInvitationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
