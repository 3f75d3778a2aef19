/*
 * Exercises the building-business hub and the screens behind its tiles, logged in as the office
 * admin. openHub reaches the hub through the management screen and waits for its tiles. openTile
 * taps a tile by its server-sent name and builds the screen from the intent the tap started. The
 * static helpers row, rows and text lay out a RecyclerView and read its bound rows, and the other
 * building tests reuse them; filters held in private popup lists are reached by reflection and
 * tapped by position.
 */
package com.pelnono.program.ui.building;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetPropertyModulesInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The building-business hub, and the modules its tiles open: tenants (CRM), merchants, earnings,
 * tenant purchase posts. Each test opens the hub from 我的 → 物业管理 → 本楼业务,
 * logged in as the organType 3 admin.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingBusinessTest {

    /**
     * Rebuilt in setUp for each test, after freshServer and the login, so every test starts on a
     * freshly opened hub.
     */
    private BuildingBusinessActivity hub;

    @Before
    public void setUp() {
        JobTests.freshServer();
        loginAs(BuildingUnitTest.OFFICE);
        hub = openHub();
    }

    /** The hub from 物业管理 → 本楼业务, once its tiles are in. */
    static BuildingBusinessActivity openHub() {
        BuildingBusinessActivity hub = fromManagement("本楼业务", BuildingBusinessActivity.class);
        // The grid has no adapter until its tiles are in, and openTile would fail on a null
        // adapter without this wait.
        waitFor(() -> ((GridView) hub.findViewById(R.id.gv_channel)).getAdapter() != null);
        return hub;
    }

    private <T extends Activity> T openTile(String name, Class<T> screen) {
        return openTile(hub, name, screen);
    }

    /** Taps the hub's tile of this server-sent module name and starts the screen it opens. */
    static <T extends Activity> T openTile(BuildingBusinessActivity hub, String name, Class<T> screen) {
        GridView grid = hub.findViewById(R.id.gv_channel);
        // Every tile whose name matches is tapped. If none matches, no intent is queued,
        // getNextStartedActivity returns null and the test fails on the next line.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object tile = grid.getAdapter().getItem(i);
            if (name.equals(((GetPropertyModulesInfo.DataBean.WeBusinessBean.SubclassBeanXXXXXXX) tile).getName())) {
                // The grid is never laid out, so each tap gets a view that the adapter builds on
                // the spot; the position doubles as the id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView.ViewHolder row(Activity a, int id, int position) {
        RecyclerView list = a.findViewById(id);
        // A zero measure spec is UNSPECIFIED. Laying the list out 100000 pixels tall makes it bind
        // all rows of these short lists, since findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 100000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The rows of the list's data (-1 before it has an adapter), without load-more or empty views. */
    static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // BaseQuickAdapter's getItemCount also counts header, footer, load-more and empty views,
        // so its data list is counted instead.
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        // -1 keeps a wait for zero rows from passing before the adapter is set.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsFiguresAndOpensEarnings() {
        // Waiting on the income text also waits for the hub's figures, so the consume figure can
        // be read straight after.
        waitFor(() -> "1200.00".contentEquals(((TextView) hub.findViewById(R.id.tv_income)).getText()));
        assertEquals("300.00", ((TextView) hub.findViewById(R.id.tv_consume)).getText().toString());
        assertEquals(8, ((GridView) hub.findViewById(R.id.gv_channel)).getAdapter().getCount());

        EarningActivity earning = openTile("物业收益", EarningActivity.class);
        waitFor(() -> rows(earning, R.id.rv_list) == 2);
        // The totals come by their own request.
        waitFor(() -> ((TextView) earning.findViewById(R.id.tvEarning)).length() > 0);
        assertEquals("1200.00", ((TextView) earning.findViewById(R.id.tvEarning)).getText().toString());
        assertEquals("88.00", ((TextView) earning.findViewById(R.id.tvSosEarning)).getText().toString());
        // The first earnings row shows its amount with a sign: +50.
        assertEquals("+50", text(row(earning, R.id.rv_list, 0), R.id.tvMoney));
    }

    @Test
    public void tenantsNarrowByStatus() throws Exception {
        CRMActivity crm = openTile("租户管理", CRMActivity.class);
        waitFor(() -> rows(crm, R.id.rv_list) == 3);
        // popupViews is private, so reflection reads it; index 2 is the status ListView.
        java.lang.reflect.Field popups = CRMActivity.class.getDeclaredField("popupViews");
        popups.setAccessible(true);
        ListView status = (ListView) ((java.util.List<?>) popups.get(crm)).get(2);
        // each word lists the rows badged with it: 装修中 远航物流, 欠费 none
        status.performItemClick(null, 1, 1);
        // Position 1 of the status list is 装修中, which only 远航物流 carries among the three tenants.
        waitFor(() -> rows(crm, R.id.rv_list) == 1 && "远航物流".equals(text(row(crm, R.id.rv_list, 0), R.id.tv_company)));
        assertEquals("装修中", text(row(crm, R.id.rv_list, 0), R.id.stateView));
        // Position 3 leaves zero rows; position 2, 使用中, then leaves only 星光科技.
        status.performItemClick(null, 3, 3);
        waitFor(() -> rows(crm, R.id.rv_list) == 0);
        status.performItemClick(null, 2, 2);
        waitFor(() -> rows(crm, R.id.rv_list) == 1);
        // The remaining row's fields carry their labels: 联系： before the contact, and 面积： and 平米
        // around the area.
        RecyclerView.ViewHolder only = row(crm, R.id.rv_list, 0);
        assertEquals("使用中", text(only, R.id.stateView));
        assertEquals("星光科技", text(only, R.id.tv_company));
        assertEquals("联系：周先生", text(only, R.id.tv_name));
        assertEquals("面积：80平米", text(only, R.id.tv_area));
    }

    @Test
    public void tenantsNarrowByCategory() throws Exception {
        CRMActivity crm = openTile("租户管理", CRMActivity.class);
        waitFor(() -> rows(crm, R.id.rv_list) == 3);
        java.lang.reflect.Field popups = CRMActivity.class.getDeclaredField("popupViews");
        popups.setAccessible(true);
        View category = (View) ((java.util.List<?>) popups.get(crm)).get(1);
        ListView left = category.findViewById(R.id.lv_left);
        // Position 3 only exists once the left list holds all four groups, so the test waits for
        // them.
        waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 4);
        left.performItemClick(null, 3, 3); // 商贸服务, after 全部 and the pmc and icc groups
        ((ListView) category.findViewById(R.id.lv_right)).performItemClick(null, 0, 0); // 餐饮
        // Choosing 餐饮 under 商贸服务 leaves one tenant, 晨曦餐饮.
        waitFor(() -> rows(crm, R.id.rv_list) == 1);
        assertEquals("晨曦餐饮", text(row(crm, R.id.rv_list, 0), R.id.tv_company));
    }

    @Test
    public void merchantsDeleteAndOpenACard() {
        BusinessManagementActivity shops = openTile("商家管理", BusinessManagementActivity.class);
        waitFor(() -> rows(shops, R.id.rv_list) == 3);
        click(shops.findViewById(R.id.btn_delete));
        // Deleting with nothing selected gives its toast straight away, asserted without waiting.
        assertEquals("请选择商家", toastText());

        String first = text(row(shops, R.id.rv_list, 0), R.id.tv_title);
        // Tapping rl_select marks the row for deletion; a tap on the row itself opens the card, as
        // below.
        click(row(shops, R.id.rv_list, 0).itemView.findViewById(R.id.rl_select));
        click(shops.findViewById(R.id.btn_delete));
        waitFor(() -> rows(shops, R.id.rv_list) == 2);
        assertEquals("删除成功", toastText());
        // The first row now differs from the one selected, so the selected merchant is the one
        // removed.
        assertTrue(!first.equals(text(row(shops, R.id.rv_list, 0), R.id.tv_title)));

        click(row(shops, R.id.rv_list, 0).itemView);
        Intent card = shadowOf(shops).getNextStartedActivity();
        // The url is also the assertion message, so a failure prints it.
        assertTrue(card.getStringExtra("url"), card.getStringExtra("url").contains("/supply_app/my_card"));
    }

    @Test
    public void merchantsNarrowByTier() throws Exception {
        BusinessManagementActivity shops = openTile("商家管理", BusinessManagementActivity.class);
        waitFor(() -> rows(shops, R.id.rv_list) == 3);
        java.lang.reflect.Field popups = BusinessManagementActivity.class.getDeclaredField("popupViews");
        popups.setAccessible(true);
        // On this screen index 0 of popupViews is the tier list.
        ListView tier = (ListView) ((java.util.List<?>) popups.get(shops)).get(0);
        tier.performItemClick(null, 4, 4); // 金牌供应商
        waitFor(() -> rows(shops, R.id.rv_list) == 1);
        assertEquals("绿源园林", text(row(shops, R.id.rv_list, 0), R.id.tv_title));
        assertEquals("金牌", text(row(shops, R.id.rv_list, 0), R.id.tv_level));
    }

    @Test
    public void purchasePostsFollowTheCategory() {
        BbsActivity bbs = openTile("租户采购", BbsActivity.class);
        waitFor(() -> rows(bbs, R.id.rv_right) == 1);
        assertEquals("采购办公椅50把", text(row(bbs, R.id.rv_right, 0), R.id.tv_title));

        // Tapping left row 1 swaps the right list's posts. The wait is on the first title, because
        // a row count alone would not show the swap.
        click(row(bbs, R.id.rv_left, 1).itemView);
        waitFor(() -> "供应打印纸".equals(text(row(bbs, R.id.rv_right, 0), R.id.tv_title)));
        click(row(bbs, R.id.rv_right, 0).itemView);
        Intent post = shadowOf(bbs).getNextStartedActivity();
        assertTrue(post.getStringExtra("url"), post.getStringExtra("url").contains("/purchase/details/1/6702"));
    }
}
