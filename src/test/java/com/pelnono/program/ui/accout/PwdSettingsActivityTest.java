/*
 * Drives the password settings screen into its two reset screens and checks a successful change
 * and the form's validation messages. Each test starts from a fresh server with one logged-in
 * account. openRow opens a row of PwdSettingsActivity as whatever activity its click started, and
 * fill types the old, new and confirmation passwords and presses confirm. The successful change is
 * verified by logging in again with the new password; the failed ones by their toast text and by
 * the screen staying open.
 */
package com.pelnono.program.ui.accout;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the password from the password settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PwdSettingsActivityTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    /**
     * Clicks the row and builds the activity named by the started intent's component, passing the
     * intent on so its extras reach the new screen; a class name that cannot be loaded becomes an
     * AssertionError.
     */
    private Activity openRow(int row) {
        PwdSettingsActivity settings = Robolectric.buildActivity(PwdSettingsActivity.class).setup().get();
        click(settings.findViewById(row));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void fill(Activity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_confirm_pwd)).setText(again);
        click(a.findViewById(R.id.btn_confirm));
    }

    @Test
    public void changePasswordWithTheOldOne() {
        Activity reset = openRow(R.id.rl_reset_pwd);
        assertEquals(ResetPwdActivity.class, reset.getClass());
        fill(reset, JobTests.PASSWORD, "abc12345", "abc12345");
        // The change goes to the server asynchronously, so the screen finishing is awaited before
        // the new password is tried below.
        waitFor(reset::isFinishing);
        // A code of 1 from a fresh login with the new password shows the server took the change;
        // the user id is read from AccountHelper.
        assertEquals(1, ApiRetrofit.getInstance().login("13800000003", "abc12345", "", 2,
                String.valueOf(AccountHelper.getUserId())).toBlocking().first().getCode());
    }

    @Test
    public void changeInitialPasswordRules() {
        Activity reset = openRow(R.id.rl_code_reset_pwd);
        assertEquals(ResetInitPwdActivity.class, reset.getClass());
        fill(reset, "", "abc12345", "abc12345");
        assertEquals("请输入初始密码", toastText());
        // The initial password is now given but the confirmation is one character shorter, so the
        // check after the initial-password one is reached.
        fill(reset, JobTests.PASSWORD, "abc12345", "abc1234");
        assertEquals("密码不一致", toastText());
        // Neither rejected submission may close the screen.
        assertFalse(reset.isFinishing());
    }
}
