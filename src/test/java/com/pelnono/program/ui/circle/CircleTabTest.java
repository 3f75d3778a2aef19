package com.pelnono.program.ui.circle;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.posts;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.localservice.LocalServiceTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.circle.view.CircleFilterView;
import com.pelnono.program.ui.main.tab.TabCircleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Browsing circle posts with the category tabs and the filter bar, searching them: the circle
 * tab (TabCircleFragment, which no code hosts) in a plain host, as the organType 3 admin whose
 * office has 18 seeded posts. A phone-sized screen: the list scrolls its filter bar to the top
 * only when it is taller than the 160 dp banner above that bar (else the scroll never ends).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CircleTabTest {

    private FragmentHostActivity tab;

    @Before
    public void setUp() {
        JobTests.freshServer();
        loginAs("13800000003");
        tab = host(TabCircleFragment.class);
    }

    @Test
    public void categoryTabsAndFilterNarrowThePosts() {
        waitFor(() -> posts(tab) == 15);
        RecyclerView tabs = tab.findViewById(R.id.rv_category);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 480, 100);
        click(tabs.findViewHolderForAdapterPosition(1).itemView); // 二手
        waitFor(() -> posts(tab) == 9);

        // The filter bar in the list scrolls itself to the top, where the sticky bar takes over
        // and opens the category panel.
        ListView list = tab.findViewById(R.id.listView);
        View inList = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        CircleFilterView sticky = tab.findViewById(R.id.real_filterView);
        ListView children = sticky.findViewById(R.id.lv_list3);
        assertFalse(seen(children));
        click(inList.findViewById(R.id.ll_category));
        waitFor(() -> sticky.getVisibility() == View.VISIBLE && sticky.isShowing());
        assertTrue(seen(children));
        click(sticky.findViewById(R.id.view_mask_bg)); // closes the drop-down
        assertFalse(seen(children));
        click(sticky.findViewById(R.id.ll_category)); // the sticky bar's own tab opens it again
        assertTrue(seen(children));
        assertEquals(3, children.getAdapter().getCount()); // 全部, 闲置, 家电
        children.performItemClick(null, 2, 2);
        waitFor(() -> posts(tab) == 5);

        int first = list.getHeaderViewsCount();
        click(list.getAdapter().getView(first, null, list));
        Intent page = shadowOf(tab).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://www.app-host.example/app/service/#/rent/circle/article/6501?"));
    }

    /** Clicks the row at this position of the area column, once the column shows it. */
    private static void pick(CircleFilterView filter, int column, int position) {
        ListView areas = filter.findViewById(column);
        waitFor(() -> areas.getVisibility() == View.VISIBLE && areas.getAdapter() != null
                && areas.getAdapter().getCount() > position);
        areas.performItemClick(null, position, position);
    }

    @Test
    public void anAreasAllAsksForThePostsOfThatAreaAtItsLevel() {
        waitFor(() -> posts(tab) == 15);
        ListView list = tab.findViewById(R.id.listView);
        View inList = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        CircleFilterView sticky = tab.findViewById(R.id.real_filterView);
        click(inList.findViewById(R.id.ll_district));
        waitFor(sticky::isShowing);
        List<Object[]> asked = JobTests.calls("queryBycircleType", null);
        pick(sticky, R.id.lv_list0, 1); // 广东省, after 全部区域
        pick(sticky, R.id.lv_list1, 1); // 深圳市
        pick(sticky, R.id.lv_list2, 0); // 全部: all of 深圳市, a city (level 2)
        waitFor(() -> !asked.isEmpty());
        assertEquals("2", asked.get(0)[4]);
        assertEquals("511", asked.get(0)[5]);
        assertEquals("深圳市", ((TextView) sticky.findViewById(R.id.tv_district_title)).getText().toString());
    }

    @Test
    public void searchFindsPostsAndKeepsItsHistory() {
        click(tab.findViewById(R.id.ll_search));
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchView box = search.findViewById(R.id.view_searcher);
        RecyclerView results = search.findViewById(R.id.recyclerView);

        box.setQuery("内容1", true);
        waitFor(() -> results.getAdapter().getItemCount() == 9);
        results.measure(0, 0);
        results.layout(0, 0, 480, 100000);
        click(results.findViewHolderForAdapterPosition(0).itemView);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://www.app-host.example/app/service/#/rent/circle/article/65"));

        box.setQuery("没有的帖子", true);
        waitFor(() -> "暂无数据".equals(toastText()));
        ViewGroup history = search.findViewById(R.id.tagflowlayout);
        assertEquals(2, history.getChildCount()); // the latest first
        assertEquals("没有的帖子", ((TextView) history.getChildAt(0)).getText().toString());

        click(search.findViewById(R.id.tv_clear));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认清空搜索历史记录吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, history.getChildCount());
    }
}
