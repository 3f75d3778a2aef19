/*
 * Covers the message screens along two paths. A merchant reaches UserMessageActivity from the
 * merchant home's ly_message, and an admin reaches AdminMessageActivity through the personal
 * centre's 管理员 panel. The static helpers row and rows read the rv_list under a given root, and
 * other tests share them; rows returns -1 until an adapter exists, so a wait can tell a list that
 * has not loaded from an empty one. The tests filter by tab, open and delete a message, fail the
 * second page of a 16-item list, and clear the admin news tab by tab, reopening the screen each
 * time to read what the server kept.
 */
package com.pelnono.program.ui.user;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.page;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;
import com.pelnono.program.ui.user.activites.AdminMessageActivity;
import com.pelnono.program.ui.user.activites.MessageInfoActivity;
import com.pelnono.program.ui.user.activites.UserMessageActivity;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;
import com.pelnono.program.ui.user.fragments.JoinMessageFragment;
import com.pelnono.program.ui.user.fragments.UserMessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import server.StandInServer;

/** My messages and the organization news: listed of every type, emptied by tab. */
@RunWith(RobolectricTestRunner.class)
public class UserMessagesTest {

    /**
     * Only the data is reset here; each test logs in the user it needs.
     */
    @Before
    public void setUp() {
        JobTests.freshServer();
    }

    /** The row at this position of the list rv_list under root, laid out. */
    static RecyclerView.ViewHolder row(View root, int position) {
        // findViewById returns the first rv_list in traversal order, so on a screen with several
        // pages the root picks which list is read.
        RecyclerView list = root.findViewById(R.id.rv_list);
        // The list must be measured and laid out before view holders exist; a position outside the
        // laid-out area still yields null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The number of items of the list rv_list under root (-1 before it has an adapter). */
    static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.rv_list);
        // getData() counts only data items; getItemCount can also count an empty view, and the
        // final test relies on the two differing.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Robolectric records started activities without launching them, so the screen is built from
     * the intent that the merchant home started.
     */
    private UserMessageActivity openFromMerchantHome() {
        JobTests.loginAs("13800000007");
        // The merchant home sends its own requests; only its ly_message entry is used here.
        MerchantHomeTest.Host host = Robolectric.buildActivity(MerchantHomeTest.Host.class).setup().get();
        click(host.findViewById(R.id.ly_message));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserMessageActivity.class, intent).setup().get();
    }

    @Test
    public void messagesByCategoryAndOneMessage() {
        UserMessageActivity screen = openFromMerchantHome();
        // The list and the tab badges load separately, so both are waited for together; the
        // business badge reads 9+ while the property badge shows 2.
        waitFor(() -> rows(screen.getWindow().getDecorView()) == 2
                && "9+".equals(((TextView) screen.findViewById(R.id.id_tab_mes_business)).getText().toString()));
        assertEquals("2", ((TextView) screen.findViewById(R.id.id_tab_mes_property)).getText().toString());
        // Selecting the business tab reloads the list with that category's single message.
        click(screen.findViewById(R.id.id_tab_top_business));
        waitFor(() -> rows(screen.getWindow().getDecorView()) == 1);
        RecyclerView.ViewHolder first = row(screen.getWindow().getDecorView(), 0);
        assertEquals("商圈活动", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());

        click(first.itemView);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The row passes its message's guid as the long extra commMessageId.
        assertEquals(8103L, intent.getLongExtra("commMessageId", 0));
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        waitFor(() -> "商圈活动".equals(((TextView) info.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("银座商圈", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("双十二满减活动报名", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void deleteAMessage() {
        UserMessageActivity screen = openFromMerchantHome();
        waitFor(() -> rows(screen.getWindow().getDecorView()) == 2);
        // A long press asks to confirm the deletion; the positive button sends the delete, and the
        // list reloads to one row.
        row(screen.getWindow().getDecorView(), 0).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这份报告吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows(screen.getWindow().getDecorView()) == 1);
        // The message left is the one that was second before the deletion.
        assertEquals("消防演练", ((TextView) row(screen.getWindow().getDecorView(), 0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aNextPageLostToTheNetworkOffersARetry() {
        // 16 records exceed the first page of 15, so the list asks for a second page.
        StandInServer.answer("user/commMessage/listCommMessage",
                JobTests.records(16, i -> "{\"guid\": " + (8400 + i) + ", \"title\": \"通知" + i + "\"}"));
        UserMessageActivity screen = openFromMerchantHome();
        waitFor(() -> rows(screen.getWindow().getDecorView()) == 15);
        // From here on, listCommMessage fails with an IOException, so the request for page two
        // fails and the footer offers a retry.
        JobTests.calls("listCommMessage", Observable.error(new IOException("网络不可用")));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> "加载失败，请点我重试".equals(JobTests.lastRowText(list)));
    }

    /** From the personal centre's 管理员 panel, its row 最新消息 (rl_message). */
    private static AdminMessageActivity news() {
        // host() puts the personal-centre fragment into a FragmentHostActivity; its 管理员 cell
        // appears only after the profile loads.
        FragmentHostActivity personal = host(TabFragmentTenementPersonal.class);
        waitFor(() -> withText(personal.getWindow().getDecorView(), "管理员") != null);
        click(cell(personal.getWindow().getDecorView(), "管理员"));
        AdminActivity panel = next(personal, AdminActivity.class);
        click(panel.findViewById(R.id.rl_message));
        return next(panel, AdminMessageActivity.class);
    }

    @Test
    public void organizationNewsOfEveryTypeAndClearingByTab() {
        // 13800000003 is the admin whose news is seeded.
        JobTests.loginAs("13800000003");
        AdminMessageActivity screen = news();
        // The decor view's first rv_list belongs to the first page, so rows(all) reads the 全部
        // list.
        View all = screen.getWindow().getDecorView(); // 全部, the first tab: news of every type
        waitFor(() -> rows(all) == 2);
        assertEquals("管理处资料已审核通过", ((TextView) row(all, 0).itemView.findViewById(R.id.tv_content)).getText().toString());

        // the 加入消息 tab lists the join messages (type 2, page 1)
        click((View) withText(screen.findViewById(R.id.tabLayout), "加入消息").getParent());
        // page() returns the view of the JoinMessageFragment held by the activity's fragment
        // manager.
        View join = page(screen.getSupportFragmentManager(), JoinMessageFragment.class);
        waitFor(() -> rows(join) == 1);
        assertEquals("郑同事加入了工程部", ((TextView) row(join, 0).itemView.findViewById(R.id.tv_content)).getText().toString());

        ((ViewPager) screen.findViewById(R.id.vp_user_message)).setCurrentItem(1); // 系统消息
        // Both pages share one fragment class, so they are told apart by their order in
        // getFragments(); index 1 is 系统消息 only while the fragments are listed in tab order.
        List<View> pages = new ArrayList<>(); // 全部 and 系统消息 are both UserMessageFragments
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserMessageFragment) {
                pages.add(f.getView());
            }
        }
        View system = pages.get(1);
        waitFor(() -> rows(system) == 2);
        click(screen.findViewById(R.id.text_right)); // empties the system news only
        waitFor(() -> rows(system) == 0);
        // Reopening shows what the server kept: only the join message is left after the system
        // news was cleared.
        AdminMessageActivity again = news();
        View left = again.getWindow().getDecorView();
        waitFor(() -> rows(left) == 1);
        assertEquals("郑同事加入了工程部", ((TextView) row(left, 0).itemView.findViewById(R.id.tv_content)).getText().toString());

        click(again.findViewById(R.id.text_right)); // 全部 empties every type
        waitFor(() -> rows(left) == 0);
        // A third opening checks that the clearing under 全部 held on the server.
        View none = news().getWindow().getDecorView();
        RecyclerView list = none.findViewById(R.id.rv_list);
        // An empty list still shows one item, its empty view, while its data is empty, which is
        // why both counts are checked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && rows(none) == 0); // its empty view
    }
}
