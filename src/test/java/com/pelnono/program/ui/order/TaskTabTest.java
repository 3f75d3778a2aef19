/*
 * Walks the Task tab of MainActivity as the admin after one task with executor "103" is published
 * through the API. It waits for the pool page and the chip row, then uses the chips and the pager
 * to reach the received, initiated and followed pages, each found by its fragment class through
 * JobTests.page. Of the two followed items checked, one shows a toast and the other starts a
 * screen whose url carries the item's guid.
 */
package com.pelnono.program.ui.order;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.page;
import static com.pelnono.program.JobTests.shows;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.order.TaskFlowTest.ADMIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.main.tab.ordertab.MyAllocatingFragment;
import com.pelnono.program.ui.main.tab.ordertab.MyFavoriteFragment;
import com.pelnono.program.ui.main.tab.ordertab.MyRecievedFragment;
import com.pelnono.program.ui.main.tab.ordertab.TaskPoolFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My tasks and followed items through the Task tab of the management office's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskTabTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
    }

    @Test
    public void taskTabListsPoolReceivedInitiatedAndFollowedItems() {
        loginAs(ADMIN);
        // Code 1 marks success. With executor "103" the task shows up in the admin's received list
        // as well as in the initiated list.
        assertEquals(1, ApiRetrofit.getInstance().newTask(AccountHelper.getUserId(), "电梯保养", "601", null, null,
                "二号梯保养", "103", null, 3, null).toBlocking().first().getCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_item_one));
        FragmentManager fm = main.getSupportFragmentManager();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tab = (ViewGroup) pager.getParent();
        // The chip row is found by its position next to the pager in their shared parent, not by
        // id, so changing the order of the tab layout breaks this lookup.
        View chips = tab.getChildAt(tab.indexOfChild(pager) + 1); // the chip list beside the pager
        // Waits for both the pool page's server data and the chip row, since the chips are clicked
        // next.
        waitFor(() -> shows(page(fm, TaskPoolFragment.class), "大堂灯具更换") && shows(chips, "我关注的"));

        click(cell(chips, "我接收的"));
        // The received chip moves the pager to index 1, and a tap on its row opens the task
        // detail.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> shows(page(fm, MyRecievedFragment.class), "电梯保养"));
        click(cell(page(fm, MyRecievedFragment.class), "电梯保养"));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(cell(chips, "我发起的"));
        waitFor(() -> shows(page(fm, MyAllocatingFragment.class), "电梯保养"));
        // The followed page is reached by setting pager index 3 directly instead of through a
        // chip.
        pager.setCurrentItem(3);
        View followed = page(fm, MyFavoriteFragment.class);
        waitFor(() -> shows(followed, "三号电梯年检"));
        // One followed item cannot be opened and shows a toast, while the other starts a screen
        // whose url ends in its guid 1201.
        click(cell(followed, "消防通道占用整改"));
        waitFor(() -> "暂时无法访问".equals(JobTests.toastText()));
        click(cell(followed, "三号电梯年检"));
        String url = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith("http://www.service.example/app/service/#/estate/wuye/order_detail?guid=1201"));
    }
}
