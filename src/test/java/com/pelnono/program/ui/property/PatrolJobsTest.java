/*
 * Drives the patrol-point screen through Robolectric: binding a post, which loads that post's
 * routes and the next point to visit; choosing another route or post; a post with no routes; a
 * stored last point at a route's end; and a scanned point's record, sent online with a task bill
 * or cached offline. setUp reaches InspectAddressActivity from MainActivity and keeps it in
 * patrol, which every helper shares. bindFirstPost and switchToTheOtherPost return the post list's
 * result to patrol. scan feeds a scanner result and builds the point screen, and submit hands that
 * screen's result back through postIntent, so scan must run before submit.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetPlansByPostGuidResponse;
import com.pelnono.program.model.response.OffLineSaveInfo;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.property.activites.inspectaddress.BindingPostActivity;
import com.pelnono.program.ui.property.activites.inspectaddress.InspectAddressActivity;
import com.pelnono.program.ui.property.activites.inspectaddress.InspectPostActivity;
import com.pelnono.program.ui.property.activites.inspectaddress.PostLineActivity;
import com.pelnono.program.ui.select.MultiSelectTaskUserActivity;
import com.pelnono.program.ui.select.PickersTest;
import com.pelnono.program.ui.user.activites.ScanActivity;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;
import com.shehuan.nicedialog.NiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cc.fussen.cache.Cache;
import rx.Observable;

/** Patrol posts (the routes follow the bound post), from MainActivity's 常用 tab (巡更点管理). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PatrolJobsTest {

    /**
     * The patrol screen under test, built again in every setUp.
     */
    private InspectAddressActivity patrol;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        // SPUtils keeps the preferences of the first test's application: no route or point of another test.
        SPUtils.getInstance(UIUtils.getContext()).putString("planId", null);
        // The stored-point test writes lastInspectAddressId; without clearing it, a later test
        // would start from that point instead of the route's start.
        SPUtils.getInstance(UIUtils.getContext()).putString("lastInspectAddressId", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This opens MainActivity's 常用 tab; its entries load asynchronously, so the wait below
        // checks for the patrol row.
        click(main.findViewById(R.id.nav_item_zero));
        waitFor(() -> main.findViewById(R.id.rl_inspect_address) != null
                && main.findViewById(R.id.rl_inspect_address).getVisibility() == View.VISIBLE);
        // Starts made while MainActivity was set up are drained, so the next started activity read
        // later is the one this click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        click(main.findViewById(R.id.rl_inspect_address));
        patrol = next(InspectAddressActivity.class);
    }

    /** Not yet bound, the post list opens by itself; the chosen post gives the routes. */
    private void bindFirstPost() {
        // the last start for a result is this screen's own until its isBindingPost answer opens the posts
        waitFor(() -> shadowOf(patrol).peekNextStartedActivityForResult() != null
                && BindingPostActivity.class.getName().equals(
                        shadowOf(patrol).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // The wait above only peeked; this call takes the start, so it is not read a second time.
        Intent intent = shadowOf(patrol).getNextStartedActivityForResult().intent;
        BindingPostActivity posts = Robolectric.buildActivity(BindingPostActivity.class, intent).setup().get();
        click(posts.findViewById(R.id.save));
        // Saving with no post chosen is refused with a toast and keeps the list open.
        assertEquals("请选择巡更岗位", ShadowToast.getTextOfLatestToast());
        // The list holds two posts; the first is chosen.
        click(rows(posts, R.id.rv_list, 2).getChildAt(0));
        click(posts.findViewById(R.id.save));
        waitFor(posts::isFinishing);
        // The post list was built by hand, so its result goes back to patrol by hand; patrol then
        // loads the routes of the chosen post.
        shadowOf(patrol).receiveResult(intent, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());
        // After binding, the next point shows the route's first point, as the tests that follow
        // expect.
        waitFor(() -> "大堂".equals(text(patrol, R.id.down_inspect_address_desc)));
    }

    @Test
    public void aBoundPostShowsItsRouteAndTheRouteOpens() {
        click(patrol.findViewById(R.id.scan_code));
        assertEquals("请选择巡更路线", ShadowToast.getTextOfLatestToast()); // no route yet
        bindFirstPost();
        // tv_line shows the route as the post name followed by the plan code in brackets.
        assertEquals("一号岗 [P001]", text(patrol, R.id.tv_line));
        assertEquals("没有上一巡更点", text(patrol, R.id.up_inspect_address_desc));

        // The map entry opens the current route's points, three of them, in route order.
        click(patrol.findViewById(R.id.inspect_address_map));
        PostLineActivity line = next(PostLineActivity.class);
        View first = rows(line, R.id.rv_list, 3).getChildAt(0);
        assertEquals("巡更点: 大堂", ((TextView) first.findViewById(R.id.inspect_address)).getText().toString());
        assertEquals("开始: 08:00", ((TextView) first.findViewById(R.id.starttime)).getText().toString());

        switchToTheOtherPost(); // its own route shows
        // Both texts reload asynchronously after the switch, so each is waited for.
        waitFor(() -> "二号岗 [P003]".equals(text(patrol, R.id.tv_line)));
        waitFor(() -> "停车场".equals(text(patrol, R.id.down_inspect_address_desc)));
    }

    /** The post's other route, chosen from the route list, gives its own points and its own history. */
    @Test
    public void anotherRouteIsChosenWithItsPointsAndHistory() {
        bindFirstPost();
        // The route chooser is a NiceDialog fragment, looked up by its class name used as the tag;
        // the wait lasts until both of the post's routes are listed.
        click(patrol.findViewById(R.id.choose_inspect_lines));
        waitFor(() -> {
            DialogFragment d = (DialogFragment) patrol.getSupportFragmentManager()
                    .findFragmentByTag(NiceDialog.class.getName());
            return d != null && d.getView() != null
                    && ((RecyclerView) d.getView().findViewById(R.id.rv_list)).getChildCount() == 2;
        });
        DialogFragment routes = (DialogFragment) patrol.getSupportFragmentManager()
                .findFragmentByTag(NiceDialog.class.getName());
        click(cell(routes.getView(), "一号岗 [P002]"));
        // The route label changes as soon as the row is clicked, while the points load later,
        // which is why only the next assertion waits.
        assertEquals("一号岗 [P002]", text(patrol, R.id.tv_line));
        waitFor(() -> "天台".equals(text(patrol, R.id.down_inspect_address_desc)));
        assertEquals("没有上一巡更点", text(patrol, R.id.up_inspect_address_desc));
        View record = rows(patrol, R.id.rv_list, 1).getChildAt(1); // after the header
        assertEquals("地点名称: 天台", ((TextView) record.findViewById(R.id.tv_address)).getText().toString());
        // The history row carries the plan code of the chosen route, not the first route's.
        assertEquals("计划编号: P002", ((TextView) record.findViewById(R.id.tv_no)).getText().toString());
    }

    /** 切换岗位 from the title bar: 二号岗 is bound instead. */
    private void switchToTheOtherPost() {
        // The title bar's 切换岗位 button starts the post list for a result, the same list
        // bindFirstPost uses.
        click(patrol.findViewById(R.id.text_right));
        Intent intent = shadowOf(patrol).getNextStartedActivityForResult().intent;
        BindingPostActivity posts = Robolectric.buildActivity(BindingPostActivity.class, intent).setup().get();
        click(rows(posts, R.id.rv_list, 2).getChildAt(1)); // 二号岗
        click(posts.findViewById(R.id.save));
        waitFor(posts::isFinishing);
        shadowOf(patrol).receiveResult(intent, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());
    }

    @Test
    public void aPostWithoutRoutesLeavesNoRouteToScan() {
        bindFirstPost();
        GetPlansByPostGuidResponse none = new GetPlansByPostGuidResponse(); // the other post has no routes
        // Code 1 with an empty list stands for an answer that succeeded but holds no routes.
        none.setCode(1);
        none.setData(new ArrayList<>());
        // The canned answer is registered before the switch so that it is the one the route
        // request gets; asked fills when that call is made.
        List<Object[]> asked = JobTests.calls("getPlansByPostGuid", Observable.just(none));
        switchToTheOtherPost();
        long later = System.currentTimeMillis() + 1000; // its answer has come
        // The call being made does not show its answer was handled, so the wait also lets a second
        // go by.
        waitFor(() -> !asked.isEmpty() && System.currentTimeMillis() > later);
        // With no route returned, the route label is left empty.
        assertEquals("", text(patrol, R.id.tv_line));
        click(patrol.findViewById(R.id.scan_code));
        assertEquals("请选择巡更路线", ShadowToast.getTextOfLatestToast()); // and no scanner
    }

    /** The stored last point became the route's final one (the route was edited): no next point shows. */
    @Test
    public void aStoredPointAtTheRoutesEndHasNoNextPoint() {
        bindFirstPost();
        // The stored id is the route's last point, as the two texts asserted below show.
        SPUtils.getInstance(UIUtils.getContext()).putString("lastInspectAddressId", "823");
        // A new screen is built with no intent so that it reads the stored point while it starts
        // up.
        InspectAddressActivity again = Robolectric.buildActivity(InspectAddressActivity.class).setup().get();
        waitFor(() -> "天台".equals(text(again, R.id.up_inspect_address_desc)));
        waitFor(() -> "没有下一巡更点".equals(text(again, R.id.down_inspect_address_desc)));
    }

    /**
     * Set by scan and read by submit, so the point screen's result goes back under the intent that
     * started it.
     */
    private Intent postIntent;

    /**
     * A scan result is handed to patrol as if the scanner had returned the given text.
     */
    private InspectPostActivity scan(String text) {
        click(patrol.findViewById(R.id.scan_code));
        Intent scan = shadowOf(patrol).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(patrol).receiveResult(scan, InspectAddressActivity.RESULT_CODE_SCAN, new Intent().putExtra("text", text));
        // An empty id only shows a toast and starts no point screen, so there is nothing to build.
        if (text.isEmpty()) {
            return null;
        }
        postIntent = shadowOf(patrol).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(InspectPostActivity.class, postIntent).setup().get();
    }

    /**
     * Confirming sends the record and finishes the point screen; patrol then moves its previous
     * and next points on.
     */
    private void submit(InspectPostActivity post) {
        click(post.findViewById(R.id.confirm_inspect_tv));
        waitFor(post::isFinishing);
        shadowOf(patrol).receiveResult(postIntent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
    }

    @Test
    public void aScannedPointIsRecordedAndTheNextPointShows() {
        bindFirstPost();
        scan("");
        // The empty scan is refused before any point screen opens.
        assertEquals("巡更点Id为空", ShadowToast.getTextOfLatestToast());

        InspectPostActivity post = scan("821");
        waitFor(() -> "大堂".equals(text(post, R.id.inspect_address)));
        ((EditText) post.findViewById(R.id.feedback)).setText("大堂正常");
        // with a task bill for the people picked in its executor list
        click(post.findViewById(R.id.create_order_cb));
        click(post.findViewById(R.id.tv_executor));
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        MultiSelectTaskUserActivity picker = Robolectric.buildActivity(MultiSelectTaskUserActivity.class, pick).setup().get();
        // Clicking the department row's ll picks the whole department, three people.
        click(PickersTest.row((ViewGroup) picker.findViewById(R.id.rv), "工程部（3）").findViewById(R.id.ll));
        click(picker.findViewById(R.id.text_right));
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Registered before submit so the addRecord call is captured; its first argument is the
        // map of sent fields.
        List<Object[]> records = JobTests.calls("addRecord", null);
        submit(post);
        Map<?, ?> sent = (Map<?, ?>) records.get(0)[0];
        // The flag is sent as the string "1", not as a boolean.
        assertEquals("1", sent.get("isCreateTaskBill"));
        // The department's three member ids are sent joined by commas.
        assertEquals("103,1031,115", sent.get("executorIdList"));
        // The submitted point becomes the previous one, and the next point moves on to the route's
        // second point.
        assertEquals("大堂", text(patrol, R.id.up_inspect_address_desc));
        assertEquals("停车场", text(patrol, R.id.down_inspect_address_desc));
        View record = rows(patrol, R.id.rv_list, 1).getChildAt(1); // after the header
        assertEquals("地点名称: 大堂", ((TextView) record.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void withoutNetworkThePointIsCachedForLater() {
        bindFirstPost();
        InspectPostActivity post = scan("822");
        waitFor(() -> "停车场".equals(text(post, R.id.inspect_address)));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the submit below take the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(post);
        assertEquals("网络信号弱，缓存巡更点信息", ShadowToast.getTextOfLatestToast());
        // The cache is read back under the same key and directory the point screen used.
        List<OffLineSaveInfo> cached = Cache.with(post).path(post.getCacheDir(post))
                .getCacheList("CacheList", OffLineSaveInfo.class);
        assertEquals(1, cached.size());
        // The cached entry keeps the scanned point's id among its request parameters.
        assertEquals("822", cached.get(0).getParams().get("addressGuid"));
        // Even cached, the point counts as visited on the patrol screen.
        assertEquals("停车场", text(patrol, R.id.up_inspect_address_desc));
    }
}
