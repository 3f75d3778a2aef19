/*
 * Exercises the tab fragments and the screens they lead to under Robolectric, each test starting
 * from a reset server and a login through JobTests.loginAs. Most tests host one fragment through
 * JobTests.host, wait for the asynchronous server answers to fill the views, then click rows and
 * read the intent the shadow activity records as started, comparing component names and url
 * prefixes up to the token parameter. The work-order and support tests build MainActivity instead
 * and reach their tab through its navigation items and support fragment manager. The texts and
 * pickDate helpers are shared for reading toast views and driving the date dialog.
 */
package com.pelnono.program.ui.main.tab;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.first;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.page;
import static com.pelnono.program.JobTests.posts;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserFullsrceenActivity;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.main.tab.ordertab.TaskPoolFragment;
import com.pelnono.program.ui.property.activites.PropertyNoticeActivity;
import com.pelnono.program.ui.user.activites.ScanActivity;
import com.pelnono.program.ui.user.activites.ScanJoinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import server.StandInServer;

/**
 * The personal centre and its scanner, the property board and services: the tabs that NavFragment
 * shows, each hosted as MainActivity's NavFragment would host it (with joining by a member's code
 * scanned from 我的); the work-order tab and support from the main screen; the user home and circle
 * posts, which no code hosts, in FragmentHostActivity; against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TabsJobsTest {

    @Before
    public void setUp() {
        // Several tests change server data, such as creating a task, signing in or joining an
        // organization, so each starts from a fresh server.
        JobTests.freshServer();
    }

    /** Every TextView text under the view, in order. */
    public static List<String> texts(View v) {
        // Walks the tree depth first: a TextView adds its own text and stops, a ViewGroup recurses
        // into its children in index order, and any other view adds nothing, so a view without
        // text yields an empty list.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void personalCentreOpensFunctionsByAliasAndShowsAdminEntriesByOrganType() {
        JobTests.loginAs("13800000001"); // tenant admin, postType 3: admin and manager
        FragmentHostActivity tenant = host(TabFragmentTenementPersonal.class);
        View root = tenant.getWindow().getDecorView();
        View functions = tenant.findViewById(R.id.expandable_list); // the gear below says 设置 too
        // The list fills only after the server answers, so the header texts below are checked once
        // it has.
        waitFor(() -> withText(functions, "设置") != null);
        assertTrue(texts(root).contains("管理员"));
        assertTrue(texts(root).contains("部门管理"));
        assertTrue(texts(root).contains("手机号：13800000001"));

        // The settings entry opens FragmentHostActivity with the settings fragment's class name in
        // its fragment extra, not an activity of its own.
        click(cell(functions, "设置"));
        Intent settings = shadowOf(tenant).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("com.pelnono.program.ui.fragment.SettingsFragment", settings.getStringExtra("fragment"));

        // The organization home opens in the full-screen browser; its url holds organization 201
        // and then the token, so only the prefix is compared.
        click(cell(root, "机构主页"));
        Intent web = shadowOf(tenant).getNextStartedActivity();
        assertEquals(BrowserFullsrceenActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("http://www.portal.example/app/service/#/organ/201?token="));

        JobTests.loginAs("13800000005"); // individual, not an admin: neither entry
        // A new host is built so that the fragment reads the account logged in just above.
        View plain = host(TabFragmentTenementPersonal.class).getWindow().getDecorView();
        waitFor(() -> withText(plain.findViewById(R.id.expandable_list), "设置") != null);
        assertFalse(texts(plain).contains("管理员"));
        assertFalse(texts(plain).contains("部门管理"));
    }

    @Test
    public void propertyBoardShowsRowsByServerLabelsAndOpensTheNoticeList() {
        JobTests.loginAs("13800000003"); // management office
        FragmentHostActivity board = host(TabBoardFragment.class);
        TextView notice = board.findViewById(R.id.tv_notice_title);
        waitFor(() -> "停水通知".equals(notice.getText().toString())); // filled after the labels are read
        assertEquals(View.VISIBLE, board.findViewById(R.id.rl_inspect_address).getVisibility()); // 巡更点管理
        assertEquals(View.VISIBLE, board.findViewById(R.id.rl_examine).getVisibility()); // 品质稽查
        assertEquals(View.VISIBLE, board.findViewById(R.id.meeting_add).getVisibility()); // 会议纪要 with one child

        click((View) withText(board.getWindow().getDecorView(), "通知").getParent()); // the row that holds its word
        Intent list = shadowOf(board).getNextStartedActivity();
        assertEquals(PropertyNoticeActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", 0)); // 通知 has a child
    }

    @Test
    public void propertyServicesOpenTheirPagesByAlias() {
        JobTests.loginAs("13800000006");
        FragmentHostActivity services = host(TabPropertyServicesFragment.class);
        View root = services.getWindow().getDecorView();
        waitFor(() -> withText(root, "缴费") != null && withText(root, "9+") != null); // 12 repairs
        // The payment url ends with the token after token=, so only its prefix is checked.
        click(cell(root, "缴费"));
        Intent page = shadowOf(services).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url")
                .startsWith("https://www.property-service.example/app/service/#/estate/serviceList/wuye/payment?token="));

        // the 报修 tile, bound again to 装修 (none unread) as the grid recycles it, drops its count
        RecyclerView grid = services.findViewById(R.id.rv_list);
        RecyclerView.ViewHolder repairs = grid.getChildViewHolder(cell(root, "报修"));
        grid.getAdapter().bindViewHolder(repairs, grid.getChildAdapterPosition(cell(root, "装修")));
        // assertNotEquals accepts either GONE or INVISIBLE, so the test does not fix which one the
        // adapter uses to hide the badge.
        assertNotEquals(View.VISIBLE, repairs.itemView.findViewById(R.id.user_info_notice_msg).getVisibility());

        // left before the server answers: its answers leave the closed tab alone
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("title", "").putExtra("fragment", TabPropertyServicesFragment.class.getName());
        // The assertion passes only when JobTests.uncaught reports nothing for the block, so an
        // answer that reaches the destroyed tab and throws makes it fail.
        assertNull(JobTests.uncaught(() -> {
            synchronized (StandInServer.class) { // the server answers when this block ends
                // Setup through destroy runs while the lock is held, so the fragment's requests go
                // out but are answered only after it is gone.
                Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().pause().stop().destroy();
            }
        }));
    }

    @Test
    public void theScannedTextShowsInADialog() {
        JobTests.loginAs("13800000002");
        FragmentHostActivity tab = host(TabFragmentTenementPersonal.class);
        click(((ViewGroup) withText(tab.getWindow().getDecorView(), "扫一扫").getParent()).getChildAt(0)); // the icon above the word
        // The scanner is started for a result here, so the test replies to that same intent.
        ShadowActivity.IntentForResult scan = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The reply uses result code 2 with the decoded string in the text extra, delivered to the
        // activity as a finished scan would be.
        shadowOf(tab).receiveResult(scan.intent, 2, new Intent().putExtra("text", "HELLO-123"));
        // Idling the main looper lets posted work finish before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("HELLO-123", message.getText().toString());
    }

    @Test
    public void theExitWordLogsOut() {
        JobTests.loginAs("13800000002");
        FragmentHostActivity tab = host(TabFragmentTenementPersonal.class);
        click(tab.findViewById(R.id.my_exit));
        // Advances the main looper clock by 500 ms so any work the click schedules with a delay
        // has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(AccountHelper.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMembersCodeOpensTheScanResultWhereJoinJoinsTheirOrganization() {
        JobTests.loginAs("13800000005"); // an individual
        FragmentHostActivity tab = host(TabFragmentTenementPersonal.class);
        click(tab.findViewById(R.id.iv_logo_zxing));
        // This icon's start is read with getNextStartedActivity, not the for-result variant used
        // above, and the reply goes to that intent.
        Intent scan = shadowOf(tab).getNextStartedActivity();
        shadowOf(tab).receiveResult(scan, 2, new Intent().putExtra("text", "115")); // 郑同事's card
        // The scanned id should start ScanJoinActivity; JobTests.next gives the test that
        // activity.
        ScanJoinActivity join = JobTests.next(tab, ScanJoinActivity.class);
        assertEquals("扫码结果", JobTests.text(join, R.id.btn_middle));
        // The member's name comes from a server lookup after the title is set, hence the wait.
        waitFor(() -> "郑同事".equals(JobTests.text(join, R.id.tv_name)));
        click(join.findViewById(R.id.btnJoin));
        // The join is answered asynchronously, so the test waits until the latest dialog is a
        // support AlertDialog before reading its message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("加入成功，请重新登录。", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString());
        // Reads user 105 back through the same Retrofit client, blocking on the first emission, to
        // check on the server that the join moved the user into the organization named here.
        assertEquals("星河大厦管理处", ApiRetrofit.getInstance().getUserInfoById(105).toBlocking().first()
                .getData().getUserInfo().getOrganName());
    }

    @Test
    public void aCodeOfNoMemberGetsAMessage() {
        JobTests.loginAs("13800000005");
        FragmentHostActivity tab = host(TabFragmentTenementPersonal.class);
        click(tab.findViewById(R.id.iv_logo_zxing));
        Intent scan = shadowOf(tab).getNextStartedActivity();
        shadowOf(tab).receiveResult(scan, 2, new Intent().putExtra("text", "987654321")); // no one's card
        ScanJoinActivity join = JobTests.next(tab, ScanJoinActivity.class);
        // An unknown id ends in a toast, and the name field stays empty.
        waitFor(() -> "用户不存在".equals(JobTests.toastText()));
        assertEquals("", JobTests.text(join, R.id.tv_name));
    }

    /** Picks a date in the picker the view opens: the wheels start on today; years turns the year wheel. */
    private static void pickDate(View field, int years) throws ReflectiveOperationException {
        // Opens the field's dialog by clicking it and takes the newest dialog as the picker.
        click(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        if (years != 0) {
            // The year wheel is taken as the first NumberPicker found in the dialog's view tree.
            NumberPicker year = first(picker.getWindow().getDecorView(), NumberPicker.class, any -> true);
            // setValueInternal is private; calling it with true both moves the wheel and tells its
            // value-change listener, which setValue does not do.
            java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            turn.invoke(year, year.getValue() + years, true); // as a fling of the wheel, telling its listener
        }
        // button1 is the dialog's positive button, which confirms the chosen date; with years 1
        // that date is a year after today.
        click(picker.findViewById(android.R.id.button1));
    }

    @Test
    public void workOrderTabSearchesTheShownListByKeywordAndByDate() throws ReflectiveOperationException {
        JobTests.loginAs("13800000003");
        // Creates a pool task through the API before the tab loads and expects code 1; being dated
        // today, it is what the date search further down should find.
        assertEquals(1, ApiRetrofit.getInstance().newTask(AccountHelper.getUserId(), "今日新任务", "601", null, null,
                "今天发布", null, null, 3, null).toBlocking().first().getCode()); // a pool task created today
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_item_one));
        FragmentManager fm = main.getSupportFragmentManager();
        // The page check comes first, so withText is never given a page for a fragment that is not
        // attached yet.
        waitFor(() -> page(fm, TaskPoolFragment.class) != null
                && withText(page(fm, TaskPoolFragment.class), "今日新任务") != null
                && withText(page(fm, TaskPoolFragment.class), "地下车库清洁") != null);
        View pool = page(fm, TaskPoolFragment.class);
        View tab = page(fm, TabOrderFragment.class);

        EditText keyword = tab.findViewById(R.id.et_search);
        keyword.requestFocus(); // as a tap on the box
        // The shadow's current focus is set as well, so main.getCurrentFocus returns the search
        // box when the tab reads it.
        shadowOf(main).setCurrentFocus(keyword);
        keyword.setText("车库");
        click(tab.findViewById(R.id.search_bar));
        // The wait ends when 今日新任务 leaves the list; the other two titles are checked after it.
        waitFor(() -> withText(pool, "今日新任务") == null);
        assertNotNull(withText(pool, "地下车库清洁"));
        assertNull(withText(pool, "大堂灯具更换"));

        // With the keyword cleared, the next search filters by the date range alone.
        keyword.setText("");
        click(tab.findViewById(R.id.tv_time_bar));
        TextView start = tab.findViewById(R.id.start_time);
        TextView end = tab.findViewById(R.id.end_time);
        // The end is fixed at today before any start is picked, so the start a year ahead below is
        // later than it.
        pickDate(end, 0);
        pickDate(start, 1); // a start after the end is refused
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("开始时间不能大于结束时间"));
        assertEquals("", start.getText().toString());
        // A start equal to the end is accepted, so the field shows today's date.
        pickDate(start, 0);
        // Formatted with Locale.CHINA from the device's current time, in the same yyyy-MM-dd form
        // as the field.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        assertEquals(today, start.getText().toString());
        click(tab.findViewById(R.id.search_bar));
        // The range of today keeps the task created today and drops the two seed tasks named here.
        waitFor(() -> withText(pool, "今日新任务") != null && withText(pool, "地下车库清洁") == null);
        assertNull(withText(pool, "大堂灯具更换"));
    }

    /** The Task tab of 王管理's main screen, once its pool shows the seed tasks. */
    private static MainActivity workOrderTabWithItsPool() {
        // Logs in as the management office account, whose pool holds the seed tasks, and opens the
        // task tab from the bottom navigation.
        JobTests.loginAs("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_item_one));
        FragmentManager fm = main.getSupportFragmentManager();
        // Returns only once the pool fragment is attached and shows 地下车库清洁, so callers can look
        // its view up at once.
        waitFor(() -> page(fm, TaskPoolFragment.class) != null
                && withText(page(fm, TaskPoolFragment.class), "地下车库清洁") != null);
        return main;
    }

    @Test
    public void workOrderTabSearchesWithNoBoxFocused() {
        MainActivity main = workOrderTabWithItsPool();
        FragmentManager fm = main.getSupportFragmentManager();
        // Nothing has focus when the search bar is clicked, and the pool must still show its tasks
        // afterwards.
        assertNull(main.getCurrentFocus());
        click(page(fm, TabOrderFragment.class).findViewById(R.id.search_bar));
        waitFor(() -> withText(page(fm, TaskPoolFragment.class), "地下车库清洁") != null);
    }

    @Test
    public void workOrderTabSearchWithNoHitsShowsNoTasks() {
        MainActivity main = workOrderTabWithItsPool();
        FragmentManager fm = main.getSupportFragmentManager();
        View pool = page(fm, TaskPoolFragment.class);
        View tab = page(fm, TabOrderFragment.class);
        EditText keyword = tab.findViewById(R.id.et_search);
        shadowOf(main).setCurrentFocus(keyword);
        // A miss, then an empty search, then the miss again: the empty search must bring the list
        // back and the second miss must empty it once more.
        for (String word : new String[]{"无此任务", "", "无此任务"}) {
            keyword.setText(word);
            click(tab.findViewById(R.id.search_bar));
            // True when the garage task is hidden for a non-empty word or shown for the empty one,
            // so each round waits for the state its word calls for.
            waitFor(() -> (withText(pool, "地下车库清洁") == null) == !word.isEmpty());
        }
    }

    @Test
    public void supportOpensTheChatAppOrItsDownloadPageWhenItIsMissing() {
        JobTests.loginAs("13800000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_item_three));
        click(main.findViewById(R.id.rl_qq));
        // The rl_qq row's intent is recorded as started and names the chat app's splash component.
        assertEquals("com.tencent.mobileqq.activity.SplashActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // checkActivities(true) makes startActivity fail for intents that no registered activity
        // resolves, so the rl_wx row's app intent fails and it falls back to the download page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // WeChat is not installed
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("http://android.myapp.com/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // Registers a browser for the download-page view intent, so that intent resolves while
        // checking is on.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, browser);
        click(main.findViewById(R.id.rl_wx));
        // Comparing only the data Uri shows the fallback page was opened, whatever component
        // resolves it.
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void userHomeSignsInOnceADay() {
        JobTests.loginAs("13800000003");
        FragmentHostActivity home = host(TabUserInfoFragment.class);
        TextView label = home.findViewById(R.id.tv_signin);
        // The label shows 签到 once the server's answer says the user has not signed in today.
        waitFor(() -> "签到".equals(label.getText().toString()));
        assertTrue(home.findViewById(R.id.rl_managment).isShown()); // 人员信息, for a manager (postType 3)
        assertFalse(home.findViewById(R.id.rl_message).isShown()); // 最新消息 is for organType 5
        click((View) label.getParent()); // rl_action_signin, the row that shows it
        // Finding tv_score in the latest dialog tells the sign dialog apart from any dialog shown
        // before it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_score) != null); // the SignDialog
        TextView got = ShadowDialog.getLatestDialog().findViewById(R.id.tv_score);
        assertEquals("签到获得5积分", got.getText().toString());

        FragmentHostActivity again = host(TabUserInfoFragment.class);
        TextView stored = again.findViewById(R.id.tv_signin);
        waitFor(() -> "已签到".equals(stored.getText().toString())); // as the server now tells
        // A second sign-in on the same day must only give the toast below.
        click(again.findViewById(R.id.rl_action_signin));
        waitFor(() -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains("今天已经签到过了"));
    }

    @Test
    public void circlePostsOfferPostingAndBuyingExceptToIndividuals() {
        JobTests.loginAs("13800000003");
        FragmentHostActivity circle = host(TabCircleFragment.class);
        // Waits until JobTests.posts counts at least one post before checking the buttons.
        waitFor(() -> posts(circle) > 0);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.iv_circle_buy).getVisibility());
        click(circle.findViewById(R.id.iv_add_circle));
        String post = shadowOf(circle).getNextStartedActivity().getStringExtra("url");
        // Both urls carry the logged-in user's id 103 before the token, so each is checked up to
        // token=.
        assertTrue(post, post.startsWith("https://www.app-service.example/app/service/#/circle/my_circle/new_post?userId=103&token="));
        click(circle.findViewById(R.id.iv_circle_buy));
        String buy = shadowOf(circle).getNextStartedActivity().getStringExtra("url");
        assertTrue(buy, buy.startsWith("https://www.app-service.example/app/service/#/supply/find?userId=103&token="));

        JobTests.loginAs("13800000005"); // an individual
        // GONE, not just INVISIBLE, is expected for an individual, so the button takes no space.
        assertEquals(View.GONE, host(TabCircleFragment.class).findViewById(R.id.iv_circle_buy).getVisibility());
    }
}
