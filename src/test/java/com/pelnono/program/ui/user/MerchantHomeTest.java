/*
 * Drives the merchant home in Robolectric. Each test resets the server and logs in the merchant.
 * It then writes a cached user whose shop name is stale, and builds Host, which adds
 * BusinessFragment into R.id.fragment. Tests either wait for the server's user-info answer to
 * replace the stale name before reading the header, badges and sign-in label, or tap the scan icon
 * and the tabs and inspect the next started activity through the activity's shadow. Because the
 * cache is stale, a title of 银座商家 can only come from the server's answer.
 */
package com.pelnono.program.ui.user;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.ui.user.activites.ScanActivity;
import com.pelnono.program.ui.user.activites.ScanJoinActivity;
import com.pelnono.program.ui.user.fragments.BusinessFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant home of an organType 2 user who is not an admin (seed 13800000007).
 * MainActivity, which puts BusinessFragment into R.id.fragment for that user, is not in the build
 * yet: the host below does the same.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest {

    /** Holds BusinessFragment in R.id.fragment, as MainActivity does for a merchant. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the fragment's layouts inflate
            // against AppTheme's attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The frame gets R.id.fragment before the transaction, so the add has a container to
            // put the fragment's view in.
            frame.setId(R.id.fragment);
            setContentView(frame);
            // commit() only schedules the add, and FragmentActivity carries out pending
            // transactions as it starts; the fragment's views therefore exist once setup() has run
            // the lifecycle.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new BusinessFragment()).commit();
        }
    }

    /**
     * Built anew in setUp, so no view or dialog state carries over from one test to the next.
     */
    private Host host;

    @Before
    public void setUp() {
        // Resets the server's data, so sign-in, badges and messages start from the same seed in
        // every test.
        JobTests.freshServer();
        // Keeps the user record that the log-in returned, so it can be written back with only its
        // organ name changed.
        User stale = JobTests.loginAs("13800000007").getUserInfo();
        stale.setOrganName("旧店名");
        // The stale user is cached before the activity exists, so BusinessFragment first renders
        // 旧店名 and the waits below can tell when the server's answer has arrived.
        AccountHelper.updateUserCache(stale);
        // setup() runs create, start and resume, so the fragment is attached and has issued its
        // requests when get() returns.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * The return type is inferred from the assignment; a wrong id gives null, and the caller's
     * getText then fails.
     */
    private TextView text(int id) {
        return host.findViewById(id);
    }

    @Test
    public void profileHeaderAndUnreadBadges() {
        // the badges answer: the property and message ones on, the local-service one off
        waitFor(() -> "银座商家".equals(text(R.id.tv_title).getText().toString())
                && text(R.id.user_tab_03_msg).getVisibility() == View.GONE);
        // The remaining badges and texts are read only after both the title and the tab-03 badge
        // have settled, so none of them can still show the cached state.
        assertEquals(View.VISIBLE, text(R.id.user_info_notice_msg).getVisibility());
        assertEquals("周店员", text(R.id.tv_nick).getText().toString());
        assertEquals("手机：13800000007", text(R.id.tv_phone).getText().toString());
        assertEquals("签到", text(R.id.tv_signin).getText().toString());
        assertEquals("业务模块", text(R.id.tv_tab_01).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.user_tab_01_msg).getVisibility());
        // rl_admin stays hidden because this user is not an admin.
        assertEquals(View.GONE, host.findViewById(R.id.rl_admin).getVisibility());
        // isShown is false when the view or any of its ancestors is hidden, so this passes
        // whichever of them the fragment hides.
        assertFalse(host.findViewById(R.id.rl_message).isShown()); // 最新消息 is for organType 5
    }

    @Test
    public void signInOnceADay() {
        // the user-info answer sets 签到 too: it is waited for (the cached name is a stale one) before the tap
        waitFor(() -> "银座商家".equals(text(R.id.tv_title).getText().toString()));
        click(host.findViewById(R.id.rl_action_signin));
        // The dialog appears only after the server answers the sign-in, so it is polled for rather
        // than read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // contains("5") accepts any wording around the points figure in tv_score.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_score)).getText().toString().contains("5"));
        assertEquals("已签到", text(R.id.tv_signin).getText().toString());
        // The dialog is dismissed but kept, so that the second tap can be checked against the same
        // object.
        dialog.dismiss();

        // the second tap the same day: the server's refusal is shown, no dialog
        click(host.findViewById(R.id.rl_action_signin));
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is still the dismissed first one, which shows that the refused tap
        // opened none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void scannedTextIsShownAndAMembersCodeOpensTheScanResult() {
        click(host.findViewById(R.id.iv_logo_zxing));
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult feeds the fragment's result handler directly, as the scanner screen would;
        // text that is not a number is shown unchanged in a message dialog.
        shadowOf(host).receiveResult(scan, ScanActivity.RESULT_CODE_SCAN, new Intent().putExtra("text", "门店编号 A-12"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("门店编号 A-12", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        click(host.findViewById(R.id.iv_logo_zxing));
        scan = shadowOf(host).getNextStartedActivity();
        // A numeric text is taken as a member's id: 115 reaches ScanJoinActivity as the long extra
        // userId.
        shadowOf(host).receiveResult(scan, ScanActivity.RESULT_CODE_SCAN, new Intent().putExtra("text", "115"));
        Intent join = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(115, join.getLongExtra("userId", 0));
    }

    @Test
    public void merchantWebServices() {
        // The arrays run in parallel: index i pairs tab word words[i] with page path pages[i].
        String[] pages = {"#/my/my_asset/voc_work", "#/estate/serviceList/waiqing", "#/mechant_service"};
        int[] words = {R.id.tv_tab_01, R.id.tv_tab_02, R.id.tv_tab_03};
        for (int i = 0; i < words.length; i++) {
            // The word's TextView is not the clickable view, so its parent row is clicked.
            click((View) text(words[i]).getParent()); // the tab that holds its word
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("url");
            // The URL is passed as the assertion message, so a failure prints the address that was
            // actually built; it must begin with the page's path and carry userId=107.
            assertTrue(url, url.startsWith("https://www.app-service.example/app/service/" + pages[i]) && url.contains("userId=107"));
        }
    }
}
