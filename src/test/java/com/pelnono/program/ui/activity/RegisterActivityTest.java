/*
 * Walks registration from LoginActivity through the identity cards of IdentityRegisterActivity
 * into RegisterActivity, building each next activity from the intent the previous one started.
 * openByCard pages the ViewPager until a card with the given title exists, clicks the card and
 * dismisses the prompt the form shows on open. The person tests check the form's toasts field by
 * field and the already-registered dialog. The tenant test also drives the industry tag picker,
 * whose result is fed back by hand, and three dialog pickers, then registers an admin and checks
 * that account after a fresh login. A separate test reopens AreaActivity after a complete pick.
 */
package com.pelnono.program.ui.activity;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.type;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.accout.tabpicker.TabPickerActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registering by identity: the identity cards, the register form and its pickers, the success screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
    }

    /** Login → 注册 → the identity card with this title → the register form it opens. */
    private RegisterActivity openByCard(String card) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Intents started while the login screen opens are drained, so the next one read is the
        // register click's.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        click(login.findViewById(R.id.tvRegister));
        Intent intent = shadowOf(login).getNextStartedActivity();
        IdentityRegisterActivity identity = Robolectric.buildActivity(IdentityRegisterActivity.class, intent).setup().get();
        ViewPager pager = identity.findViewById(R.id.viewPager);
        // Pages are visited from 0 upward until the title is found among the pager's views, since
        // a ViewPager keeps only pages near the current one as views.
        for (int page = 0; withText(pager, card) == null; page++) {
            pager.setCurrentItem(page, false);
            // The always-true wait only lets the page change settle before the title is searched
            // for again.
            JobTests.waitFor(() -> true);
        }
        // The title's grandparent is the card view that takes the click.
        click((View) withText(pager, card).getParent().getParent()); // the card around its title
        Intent form = shadowOf(identity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), form.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, form).setup().get();
        // RegisterActivity opens with a dialog showing, which must be dismissed before the form is
        // used.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();
        return register;
    }

    @Test
    public void registerAsPersonThenLogIn() {
        RegisterActivity register = openByCard("个人注册");
        type(register, R.id.etNick, "新用户");
        type(register, R.id.etPhone, "13900000001");
        type(register, R.id.etPwd, JobTests.PASSWORD);
        // The send-code click runs inside smsCode, which returns the code that is then typed into
        // the form.
        String code = JobTests.smsCode("13900000001", () -> click(register.findViewById(R.id.btnSendCode)));
        waitFor(() -> "验证码已发送".equals(toastText()));
        type(register, R.id.etVerifyCode, code);
        click(register.findViewById(R.id.btnRegister));
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent done = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Registration closes the account screens, so the form itself must be finishing.
        assertTrue(register.isFinishing()); // the account screens close
        Robolectric.buildActivity(RegisterSuccessActivity.class, done).setup();

        // A person registration yields organType 5, read back by logging in as the new number.
        assertEquals(5, JobTests.loginAs("13900000001").getUserInfo().getOrganType());
    }

    @Test
    public void personFormChecksTheCodeAndAnAccountAlreadyThere() {
        RegisterActivity register = openByCard("个人注册");
        // Each row is nick, phone, password and the expected toast; fields are filled one more at
        // a time, so each row fails on the next empty or invalid field, e.g. a 3-character
        // password gets the 6 to 16 length message.
        String[][] steps = {{"", "", "", "用户名不能为空"},
                {"钱个人", "", "", register.getString(R.string.phone_not_empty)},
                {"钱个人", "13800000005", "", register.getString(R.string.password_not_empty)},
                {"钱个人", "13800000005", "123", "请输入6~16位密码"},
                {"钱个人", "13800000005", JobTests.PASSWORD, register.getString(R.string.vertify_code_not_empty)}};
        for (String[] step : steps) {
            type(register, R.id.etNick, step[0]);
            type(register, R.id.etPhone, step[1]);
            type(register, R.id.etPwd, step[2]);
            click(register.findViewById(R.id.btnRegister));
            assertEquals(step[3], toastText());
        }
        // the code is sent only to a well-formed mobile, and must be the one sent
        type(register, R.id.etPhone, "1380000");
        click(register.findViewById(R.id.btnSendCode));
        assertEquals(register.getString(R.string.phone_format_error), toastText());
        type(register, R.id.etPhone, "13800000005");
        // A wrong code passes the local checks and is rejected by the server, hence the wait.
        type(register, R.id.etVerifyCode, "000000");
        click(register.findViewById(R.id.btnRegister));
        waitFor(() -> "验证码错误".equals(toastText()));

        // the person is registered already: the prompt leads to the login screen
        type(register, R.id.etVerifyCode, JobTests.smsCode("13800000005",
                () -> click(register.findViewById(R.id.btnSendCode))));
        click(register.findViewById(R.id.btnRegister));
        // The wait asks for a CommonDialog specifically, so the prompt the form showed on opening
        // cannot satisfy it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(withText(prompt.getWindow().getDecorView(), "该账号已注册，请直接登录") != null);
        // Its positive button takes the user to LoginActivity.
        click(((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /** The area picker, once closed by a pick at its last level, opens again on its provinces and closes on back. */
    @Test
    public void areaPickerOpenedAgainAfterAPickClosesOnBack() {
        AreaActivity first = Robolectric.buildActivity(AreaActivity.class).setup().get();
        // Each of the four levels takes its first entry; a level's list fills asynchronously after
        // the previous pick, so each waits for a non-empty adapter.
        for (int id : new int[]{R.id.lv_province, R.id.lv_city, R.id.lv_area, R.id.lv_location}) {
            ListView level = first.findViewById(id);
            waitFor(() -> level.getAdapter() != null && level.getAdapter().getCount() > 0);
            shadowOf(level).performItemClick(0);
        }
        // A pick at the last level closes the picker.
        assertTrue(first.isFinishing());
        AreaActivity again = Robolectric.buildActivity(AreaActivity.class).setup().get();
        // The second instance has had no pick, so back alone must finish it.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** Taps the row, which hides the keyboard of the focused name field, and takes the picker's first option. */
    private static void pickFirst(RegisterActivity register, int row) {
        shadowOf(register).setCurrentFocus(register.findViewById(R.id.etName));
        // The dialog shown before the click is remembered so the wait only accepts a newer one
        // that has an OK button.
        Dialog before = ShadowDialog.getLatestDialog();
        click(register.findViewById(row));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void tenantFormChecksAndIndustryPickerThenAnAdminRegisters() {
        RegisterActivity register = openByCard("租户注册");
        // An empty form reports the tenant name first, then the building name once a name is
        // typed.
        click(register.findViewById(R.id.btnRegister));
        assertEquals("租户名称不能为空", toastText());
        type(register, R.id.etName, "新租户");
        click(register.findViewById(R.id.btnRegister));
        assertEquals("楼宇名称不能为空", toastText());

        // the industry picker: one tag, 保存, and its result back in the form
        click(register.findViewById(R.id.tvTabPicker));
        Intent pick = shadowOf(register).getNextStartedActivity();
        TabPickerActivity picker = Robolectric.buildActivity(TabPickerActivity.class, pick).setup().get();
        ExpandableListView groups = picker.findViewById(R.id.expandable_list);
        // The tag groups load asynchronously; group 0 is expanded so its tags become views that
        // withText can find.
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
        groups.expandGroup(0);
        waitFor(() -> withText(groups, "软件开发") != null);
        click(withText(groups, "软件开发"));
        click(picker.findViewById(R.id.llToolbarRightText));
        // The picker sets result code 10001; Robolectric does not deliver results by itself, so
        // receiveResult hands the request intent, code and data back to the form.
        assertEquals(10001, shadowOf(picker).getResultCode());
        shadowOf(register).receiveResult(pick, 10001, shadowOf(picker).getResultIntent());
        assertEquals("软件开发", ((TextView) register.findViewById(R.id.tvTabPicker)).getText().toString());

        // building, 栋 and 单元 from their pickers; 确定 to 是否注册为管理员？ registers an admin
        pickFirst(register, R.id.llSelectBuildingName);
        pickFirst(register, R.id.rlSelectBuilding);
        pickFirst(register, R.id.rlSelectEntrance);
        type(register, R.id.etNick, "新租户管理员");
        type(register, R.id.etPhone, "13900000002");
        type(register, R.id.etPwd, JobTests.PASSWORD);
        type(register, R.id.etVerifyCode, JobTests.smsCode("13900000002", () -> click(register.findViewById(R.id.btnSendCode))));
        click(register.findViewById(R.id.btnRegister));
        // Registering on a tenant form first asks whether to register as admin; the request is
        // sent after the positive button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否注册为管理员？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(RegisterSuccessActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // A fresh login as the new account confirms the admin flag the server stored.
        assertTrue(JobTests.loginAs("13900000002").getUserInfo().isAdmin());

        // holding the post of a tenant's admin, he has 管理员 in 我的
        View mine = JobTests.host(TabFragmentTenementPersonal.class).getWindow().getDecorView();
        // The personal tab fills asynchronously; the settings entry appearing marks it as filled
        // before the admin entry is checked.
        waitFor(() -> withText(mine, "设置") != null);
        assertTrue(withText(mine, "管理员") != null);
    }
}
