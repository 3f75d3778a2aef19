/*
 * Logs in test accounts that differ only by their last digit, builds MainActivity for each and
 * checks the bottom bar, the tab fragments, the launcher badge broadcast and the jump to login
 * once the server no longer knows the token. tabs collects the visible NavigationButtons of the
 * bar holding nav_item_one and labels joins their texts, so one string compares a whole bar. The
 * badge test first registers a home activity and a badge receiver with Robolectric's package
 * manager, then reads the count back from the broadcasts the app sent.
 */
package com.pelnono.program.ui.activity;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.main.nav.NavigationButton;
import com.pelnono.program.ui.main.tab.TabBoardFragment;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;
import com.pelnono.program.ui.main.tab.TabH5CircleFragment;
import com.pelnono.program.ui.main.tab.TabOrderFragment;
import com.pelnono.program.ui.main.tab.TabPropertyServicesFragment;
import com.pelnono.program.ui.user.fragments.BusinessFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** The main screen by organType and its tabs, the launcher badge, and the forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
    }

    private static MainActivity mainAs(String phone) {
        // The login comes before the activity is built so MainActivity starts with that account's
        // organType.
        JobTests.loginAs(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The bottom bar's visible buttons, left to right. */
    private static List<NavigationButton> tabs(MainActivity main) {
        // The bar is taken as the parent of the first button, so every NavigationButton sibling in
        // it is a candidate, then filtered by visibility.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.nav_item_one).getParent();
        List<NavigationButton> shown = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof NavigationButton && bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add((NavigationButton) bar.getChildAt(i));
            }
        }
        return shown;
    }

    private static String labels(MainActivity main) {
        StringBuilder text = new StringBuilder();
        for (NavigationButton tab : tabs(main)) {
            // Child 1 of a NavigationButton is cast to TextView as its label; another child order
            // would make the cast fail.
            text.append(((TextView) tab.getChildAt(1)).getText()).append(' ');
        }
        // Labels are joined by single spaces and the trailing one trimmed, e.g. two buttons
        // labelled 圈子 and 我的 give 圈子 我的.
        return text.toString().trim();
    }

    @Test
    public void eachOrganTypeGetsItsTabsAndTheMerchantEmployeeItsHome() {
        String[] expected = {"首页 发现 圈子 我的", "发现 采购 产品 我的", "任务 圈子 工作台 服务 我的",
                "圈子 我的", "圈子 我的", "任务 圈子 工作台 服务 我的"};
        // Type n logs in the number ending in n, so expected[n - 1] is its bar; types 4 and 5
        // share a bar, as do 3 and 6.
        for (int type = 1; type <= 6; type++) {
            MainActivity main = mainAs("1380000000" + type);
            assertEquals("organType " + type, expected[type - 1], labels(main));
        }
        // The account ending in 7 gets the merchant layout: the tab UI hidden, the ll container
        // shown and a BusinessFragment in it.
        MainActivity merchant = mainAs("13800000007");
        assertEquals(View.GONE, merchant.findViewById(R.id.activity_main_ui).getVisibility());
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.ll).getVisibility());
        assertTrue(merchant.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof BusinessFragment);
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = mainAs("13800000003");
        List<Class<?>> shown = new ArrayList<>();
        for (NavigationButton tab : tabs(main)) {
            click(tab);
            // The tab click's fragment transaction is committed asynchronously; executing it first
            // lets findFragmentById see the new tab.
            main.getSupportFragmentManager().executePendingTransactions();
            shown.add(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
            assertTrue(tab.isSelected());
        }
        // The account ending in 3 has five tabs, which must show these fragments in bar order.
        assertEquals(Arrays.asList(TabOrderFragment.class, TabH5CircleFragment.class, TabBoardFragment.class,
                TabPropertyServicesFragment.class, TabFragmentTenementPersonal.class), shown);
    }

    @Test
    public void backAndHomeKeyRefreshTheLauncherBadge() {
        // a launcher that takes badges, so that ShortcutBadger has one to tell
        ResolveInfo home = new ResolveInfo();
        // Resolving the HOME intent to this activity gives the app a default launcher package, and
        // the receiver with the BADGE_COUNT_UPDATE filter makes that broadcast resolvable.
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "fr.neamar.kiss";
        home.activityInfo.name = "fr.neamar.kiss.MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ComponentName badges = new ComponentName("fr.neamar.kiss", "fr.neamar.kiss.BadgeReceiver");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(badges);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForReceiver(badges,
                new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        MainActivity main = mainAs("13800000003");
        // The expected badge is the server's unread total capped at 99, e.g. 120 unread would be
        // sent as 99.
        int unread = Math.min(99, Integer.parseInt(ApiRetrofit.getInstance().totalMessage().toBlocking().first().getData()));
        // Back on the main screen must start a HOME-category intent and send the badge on the way
        // out.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(unread, badge());

        // Broadcasts are cleared so badge() can only find one sent after the home-key event; until
        // then it returns -1.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // A close-system-dialogs broadcast with reason homekey is how the home key is signalled to
        // the activity, which must answer with a fresh badge.
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        waitFor(() -> badge() == unread);
    }

    /** The count of the last badge broadcast, or -1. */
    private static int badge() {
        // Later broadcasts overwrite earlier ones, so the last matching one wins; one without the
        // extra reads as -1.
        int count = -1;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    @Test
    public void anExpiredSessionOpensTheLoginScreen() {
        JobTests.loginAs("13800000001");
        StandInServer.reset(); // the server forgets every token
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> {
            // The intent is read from the application's shadow rather than an activity's, and must
            // carry FLAG_ACTIVITY_CLEAR_TASK so the login screen replaces the whole task.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(LoginActivity.class.getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        });
    }
}
