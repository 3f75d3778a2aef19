/*
 * Tests the admin panel of an organType 3 admin. setUp resets the server, logs in and calls
 * toast() once before any test step. fromPersonalCentre hosts the personal-centre tab, waits for
 * an entry by its text, clicks its cell and returns the next started screen; panel() applies it to
 * 管理员, and other admin tests reach their screens through it too. A saved invite code is checked by
 * logging in again and reading the organization's code from the server's answer, not from the
 * panel.
 */
package com.pelnono.program.ui.user.admin;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.select.PickersTest.row;
import static com.pelnono.program.ui.user.admin.PostJobsTest.next;
import static com.pelnono.program.ui.user.admin.PostJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;
import com.pelnono.program.ui.select.ReSendInviteActivity;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The admin panel of 王管理 (organType 3 admin), opened from the personal centre's 管理员
 * (alias administrators), as the other admin tests reach their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AdminJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        toast();
    }

    /** Clicks the personal centre's entry of this name and opens the screen it starts. */
    static <T extends Activity> T fromPersonalCentre(String entry, Class<T> screen) {
        // A fresh host is built on each call, so every call sends its own profile request.
        FragmentHostActivity personal = host(TabFragmentTenementPersonal.class);
        View root = personal.getWindow().getDecorView();
        // Entries appear only after the profile loads, so the entry text is polled for before its
        // cell is clicked.
        waitFor(() -> withText(root, entry) != null);
        click(cell(root, entry));
        return next(personal, screen);
    }

    /** The logged-in admin's panel. */
    static AdminActivity panel() {
        return fromPersonalCentre("管理员", AdminActivity.class);
    }

    @Test
    public void panelShowsTheAdminAndSavesTheInviteCode() {
        AdminActivity panel = panel();
        assertEquals("王管理", ((TextView) panel.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("手机：13800000003", ((TextView) panel.findViewById(R.id.tv_account)).getText().toString());
        // The admin-account row is visible because this user is an admin.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_admin_account).getVisibility());

        EditText code = panel.findViewById(R.id.et_code);
        // No button is tapped: the new text alone leads the panel to send the code to the server,
        // which happens asynchronously, hence the wait.
        code.setText("A1B2C3");
        waitFor(() -> "A1B2C3".equals(savedCode()));

        // btnSendCode writes a new six-digit code into et_code whose first digit is 1 to 9, for
        // example 482913, and saves it.
        click(panel.findViewById(R.id.btnSendCode));
        String made = code.getText().toString();
        assertTrue(made, made.matches("[1-9][0-9]{5}"));
        waitFor(() -> made.equals(savedCode()));
    }

    /** The organization's invite code as the server hands it out at the next log-in. */
    private static String savedCode() {
        // Each call makes a blocking log-in, so the value comes straight from the server's current
        // data.
        return ApiRetrofit.getInstance().login("13800000003", JobTests.PASSWORD, "", 2, "103")
                .toBlocking().first().getData().getOrganInfo().getInviteCode();
    }

    @Test
    public void invitationsAreResentToThePicked() {
        AdminActivity panel = panel();
        click(panel.findViewById(R.id.tv_sent_code));
        ReSendInviteActivity resend = next(panel, ReSendInviteActivity.class);
        ViewGroup staff = resend.findViewById(R.id.rv);
        // The staff list is read once before anything is picked, so the group row 工程部（3） exists
        // when the empty save is tried.
        row(staff, "工程部（3）");
        click(resend.findViewById(R.id.text_right));
        // Saving with nobody picked gives only this toast, and the screen stays open.
        assertEquals("请选择人员", toast());
        // The row's ll view picks the whole group.
        click(row(staff, "工程部（3）").findViewById(R.id.ll));
        click(resend.findViewById(R.id.text_right));
        // The resend is sent asynchronously; the screen finishes after the server accepts it.
        waitFor(resend::isFinishing);
        assertEquals("发送成功", toast());
    }
}
