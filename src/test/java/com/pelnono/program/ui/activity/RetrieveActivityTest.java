/*
 * Drives password reset through the real screens under Robolectric: the retrieve screen is opened
 * from the login screen's link, filled in and submitted, and the intent it starts becomes the next
 * screen. The happy path then logs in with the new password, which shows that the reset reached
 * the account. The rules test walks the form's checks one at a time and reads each result from the
 * latest toast.
 */
package com.pelnono.program.ui.activity;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.type;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Resetting a forgotten password by SMS code, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest {

    /**
     * One number serves both the reset and the later login, so the login shows the new password
     * took effect for that account.
     */
    private static final String PHONE = "13800000002";

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from what freshServer sets up rather than
        // from what an earlier test changed.
        JobTests.freshServer();
    }

    private RetrieveActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // getNextStartedActivity pops one queued intent per call. Draining whatever the login
        // screen started during setup makes the intent read after the tap the one the link
        // started.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        click(login.findViewById(R.id.tvForgetPwd));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RetrieveActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the link started, so any extras the login
        // screen adds reach it.
        return Robolectric.buildActivity(RetrieveActivity.class, intent).setup().get();
    }

    @Test
    public void resetPasswordBySmsCodeThenLogIn() {
        RetrieveActivity retrieve = openFromLogin();
        type(retrieve, R.id.etPhone, PHONE);
        // no toast shows the code: it is read where the stand-in's SMS goes, its console
        type(retrieve, R.id.etVerifyCode, JobTests.smsCode(PHONE, () -> click(retrieve.findViewById(R.id.btnSendCode))));
        type(retrieve, R.id.etPwd, "abc12345");
        type(retrieve, R.id.etPwd1, "abc12345");
        JobTests.resetToasts(); // SimplexToast drops a second toast within 2 s
        click(retrieve.findViewById(R.id.btnRetrieve));
        // peek leaves the intent queued, so the following getNextStartedActivity still returns it
        // once it has appeared.
        waitFor(() -> shadowOf(retrieve).peekNextStartedActivity() != null);
        Intent done = shadowOf(retrieve).getNextStartedActivity();
        assertEquals(RetrieveSuccessActivity.class.getName(), done.getComponent().getClassName());
        RetrieveSuccessActivity success = Robolectric.buildActivity(RetrieveSuccessActivity.class, done).setup().get();
        click(success.findViewById(R.id.btnRetrieve));
        assertTrue(success.isFinishing());

        // the new password logs in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, PHONE);
        // The login screen shows ly_role some time after the phone is typed, and the password is
        // entered only once it is visible.
        waitFor(() -> login.findViewById(R.id.ly_role).getVisibility() == android.view.View.VISIBLE);
        type(login, R.id.etPwd, "abc12345");
        ((android.widget.CheckBox) login.findViewById(R.id.agree_protocol)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
        // Login completes asynchronously, so the account is read only once AccountHelper reports a
        // logged-in user.
        waitFor(AccountHelper::isLogin);
        assertEquals(PHONE, AccountHelper.getUser().getAccount());
    }

    @Test
    public void retrieveRules() {
        RetrieveActivity retrieve = openFromLogin();
        // Four digits fail the phone check, and the toast is asserted at once, without waiting.
        type(retrieve, R.id.etPhone, "1234");
        click(retrieve.findViewById(R.id.btnSendCode));
        assertEquals(retrieve.getString(R.string.phone_format_error), toastText());

        type(retrieve, R.id.etPhone, PHONE);
        type(retrieve, R.id.etVerifyCode, "000000");
        // Three characters break the 6-16 length rule, and that message comes back at once, so the
        // code 000000 is not judged at this step.
        type(retrieve, R.id.etPwd, "abc");
        type(retrieve, R.id.etPwd1, "abc");
        click(retrieve.findViewById(R.id.btnRetrieve));
        assertEquals("请输入6-16位的密码", toastText());

        type(retrieve, R.id.etPwd, "abc12345");
        type(retrieve, R.id.etPwd1, "abc123456");
        click(retrieve.findViewById(R.id.btnRetrieve));
        assertEquals("密码不一致", toastText());

        // a code the server did not send: its message
        type(retrieve, R.id.etPwd1, "abc12345");
        JobTests.resetToasts(); // SimplexToast drops a second toast within 2 s
        click(retrieve.findViewById(R.id.btnRetrieve));
        waitFor(() -> "验证码错误".equals(toastText()));
        // A rejected code leaves the screen where it is: no success screen was started.
        assertNull(shadowOf(retrieve).getNextStartedActivity());
    }
}
