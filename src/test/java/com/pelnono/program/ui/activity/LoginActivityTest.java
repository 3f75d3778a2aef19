/*
 * Exercises LoginActivity against a freshly reset StandInServer, with one activity built per test.
 * enterPhone types a number and blocks until the role row shows a role of the expected kind, and
 * pressLogin fills the password and agreement box and clicks login. Each test combines those steps
 * with checks on toasts, the next started intent and AccountHelper's login state.
 */
package com.pelnono.program.ui.activity;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in and the agreement pages, through LoginActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        JobTests.freshServer();
        // Intents started while the screen opens are drained in the loop below, so each test's
        // getNextStartedActivity only sees what its own clicks started.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the permission request that the screen makes on open
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** Types the phone and waits for the role row that getMultiRole fills. */
    private void enterPhone(String phone, String rolePrefix) {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        TextView role = activity.findViewById(R.id.tvRole);
        // The role is filled asynchronously after the phone changes; waiting on both visibility
        // and the prefix keeps a role left from an earlier number from passing.
        waitFor(() -> activity.findViewById(R.id.ly_role).getVisibility() == View.VISIBLE
                && role.getText().toString().startsWith(rolePrefix));
    }

    private void pressLogin(String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.etPwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.agree_protocol)).setChecked(agree);
        // The click is made whatever the field contents are; each test checks the outcome itself.
        click(activity.findViewById(R.id.btnLogin));
    }

    @Test
    public void logInWithTheRoleChosenInTheDialogOpensTheMainScreen() {
        enterPhone("13800000006", "业主-");
        click(activity.findViewById(R.id.ly_role));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView roles = dialog.findViewById(R.id.lv_select);
        // The dialog's list has no item views until populateItems builds them, so the first role
        // can then be clicked by position.
        shadowOf(roles).populateItems();
        shadowOf(roles).performItemClick(0);
        click(dialog.findViewById(R.id.btn_confirm));
        // Confirming closes the dialog; the chosen role is the one the login below uses.
        assertFalse(dialog.isShowing());

        pressLogin(JobTests.PASSWORD, true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // organType, account and the login flag are all read back from AccountHelper once the
        // login response has been handled.
        assertEquals(6, AccountHelper.getUser().getOrganType());
        assertEquals("13800000006", AccountHelper.getUser().getAccount());
        assertTrue(AccountHelper.isLogin());
    }

    @Test
    public void loginRules() {
        View login = activity.findViewById(R.id.btnLogin);
        // empty phone or password: the button stays disabled
        ((EditText) activity.findViewById(R.id.etPwd)).setText(JobTests.PASSWORD);
        // Only the password is set, so the button stays disabled; the password is then cleared
        // before the phone is typed, testing the other empty field.
        assertFalse(login.isEnabled());
        ((EditText) activity.findViewById(R.id.etPwd)).setText("");
        enterPhone("13800000001", "租户-");
        assertFalse(login.isEnabled());

        // the agreement box unticked
        pressLogin(JobTests.PASSWORD, false);
        assertEquals("请阅读平台相关协议信息", ShadowToast.getTextOfLatestToast());
        // With the box unticked nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a wrong password shows the server's message
        pressLogin("654321", true);
        // This message comes from the server's reply, so it is awaited, and the account must stay
        // logged out.
        waitFor(() -> "账号或密码错误".equals(JobTests.toastText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AccountHelper.isLogin());
    }

    @Test
    public void inviteCodeAskedByTheServer() {
        enterPhone("13800000009", "管理处-");
        // The invite code field appears only for this account's role, once the server has
        // answered.
        waitFor(() -> activity.findViewById(R.id.lyCode).getVisibility() == View.VISIBLE);

        pressLogin(JobTests.PASSWORD, true);
        // An empty code is rejected at once without a server round trip, so no wait is needed.
        assertEquals("邀请码不能为空", JobTests.toastText());

        ((EditText) activity.findViewById(R.id.etCode)).setText("1234");
        pressLogin(JobTests.PASSWORD, true);
        // A wrong code is rejected by the server; only 8866 gets through to the main screen below.
        waitFor(() -> "邀请码错误".equals(JobTests.toastText()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.etCode)).setText("8866");
        pressLogin(JobTests.PASSWORD, true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        click(activity.findViewById(R.id.textClause));
        // Each link starts WebViewActivity with the page title and URL as extras.
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("平台服务协议", service.getStringExtra("title"));
        assertTrue(service.getStringExtra("url").endsWith("agreement/index.html?type=7"));

        click(activity.findViewById(R.id.textClause2));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        // Building the page from the privacy intent checks that the extras reach the screen: the
        // toolbar's middle text shows the passed title.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.btn_middle)).getText().toString());
    }
}
