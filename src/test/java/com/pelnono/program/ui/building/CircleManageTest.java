/*
 * Drives the circle-management screen reached through the hub's tile: paging and category tabs on
 * the posts list, closing posts and blacklisting their authors, and removing authors from the
 * blacklist tab. Each action tried without a selection gives the 请选择帖子 toast, and each change is
 * checked through the list rows that the BuildingBusinessTest helpers read.
 */
package com.pelnono.program.ui.building;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.building.BuildingBusinessTest.row;
import static com.pelnono.program.ui.building.BuildingBusinessTest.rows;
import static com.pelnono.program.ui.building.BuildingBusinessTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Moderating circle posts and the blacklist, from the hub's "楼圈管理" tile, as the organType 3
 * admin whose office owns 18 seeded posts (two categories) and one blacklisted author.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleManageTest {

    /**
     * Opened afresh in setUp for each test, after freshServer and the login.
     */
    private CircleManageActivity circle;

    @Before
    public void setUp() {
        JobTests.freshServer();
        loginAs(BuildingUnitTest.OFFICE);
        circle = BuildingBusinessTest.openTile(BuildingBusinessTest.openHub(), "楼圈管理", CircleManageActivity.class);
    }

    /** Lays the whole list out, so that the adapter binds its load-more row as a scroll to the end would. */
    private void scrollToEnd() {
        RecyclerView list = circle.findViewById(R.id.rv_list);
        list.measure(0, 0);
        // The tall layout binds every row down to the end of the list, the load-more row included.
        list.layout(0, 0, 480, 100000);
    }

    @Test
    public void postsPageFilterByCategoryAndOpen() {
        // 15 rows arrive first and 18 after the load-more row binds, so the first page holds 15
        // posts and the second the remaining 3.
        waitFor(() -> rows(circle, R.id.rv_list) == 15);
        scrollToEnd();
        waitFor(() -> rows(circle, R.id.rv_list) == 18);
        assertEquals("帖子18", text(row(circle, R.id.rv_list, 17), R.id.tv_title));

        RecyclerView tabs = circle.findViewById(R.id.rv_category);
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        // The tabs are laid out so that findViewHolderForAdapterPosition has a holder to tap.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 480, 100);
        click(tabs.findViewHolderForAdapterPosition(1).itemView); // 二手
        // 9 of the 18 posts remain under that tab.
        waitFor(() -> rows(circle, R.id.rv_list) == 9);

        click(row(circle, R.id.rv_list, 0).itemView); // 帖子01, status 4
        Intent page = shadowOf(circle).getNextStartedActivity();
        // The page url carries the post's id, 6501, followed by a query.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/rent/circle/article/6501?"));
    }

    @Test
    public void selectedPostsAreClosedOrTheirAuthorsBlacklisted() {
        waitFor(() -> rows(circle, R.id.rv_list) == 15);
        click(circle.findViewById(R.id.btn_close));
        assertEquals("请选择帖子", toastText());
        click(circle.findViewById(R.id.btn_block));
        assertEquals("请选择帖子", toastText());

        click(row(circle, R.id.rv_list, 0).itemView.findViewById(R.id.rl_select));
        click(circle.findViewById(R.id.btn_close));
        // A closed post leaves the list, so 帖子02 moves up to row 0.
        waitFor(() -> "帖子02".equals(text(row(circle, R.id.rv_list, 0), R.id.tv_title)));
        assertEquals("关闭成功", toastText());

        // Row 0 is now 帖子02, so its author is the one blacklisted.
        click(row(circle, R.id.rv_list, 0).itemView.findViewById(R.id.rl_select));
        click(circle.findViewById(R.id.btn_block));
        // Blacklisting asks for confirmation; the latest dialog is cast to the support AlertDialog
        // and its positive button is pressed.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "加黑成功".equals(toastText()));
    }

    @Test
    public void blacklistedAuthorsAreRemoved() {
        // ll_tab_right switches the list to the blacklist, which holds the one seeded author.
        click(circle.findViewById(R.id.ll_tab_right));
        waitFor(() -> rows(circle, R.id.rv_list) == 1);
        assertEquals("乱发广告公司", text(row(circle, R.id.rv_list, 0), R.id.tv_title));
        click(circle.findViewById(R.id.btn_remove));
        assertEquals("请选择帖子", toastText());

        // Selecting all marks the single row, so removing it empties the list.
        click(circle.findViewById(R.id.rl_select_all));
        click(circle.findViewById(R.id.btn_remove));
        waitFor(() -> rows(circle, R.id.rv_list) == 0);
        assertEquals("移除成功", toastText());
    }
}
