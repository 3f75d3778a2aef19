/*
 * Runs the user-side list screens from a host activity taken from MerchantHomeTest, signed in as
 * one seeded account. Screens open either by clicking the host's entries or by calling show(host)
 * directly, and next(...) returns the activity that was started. rows() and row() from
 * UserMessagesTest count and fetch list items under a root view. The coupon screen holds one
 * fragment per kind, and fragmentView finds the shown one so its list can be read. One test
 * replaces a server answer with sixteen generated cards to check paging.
 */
package com.pelnono.program.ui.user;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.user.UserMessagesTest.row;
import static com.pelnono.program.ui.user.UserMessagesTest.rows;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.user.activites.AssistantActivity;
import com.pelnono.program.ui.user.activites.CouponActivity;
import com.pelnono.program.ui.user.activites.CouponDetailActivity;
import com.pelnono.program.ui.user.activites.MyInvitationActivity;
import com.pelnono.program.ui.user.activites.QrCodeActivity;
import com.pelnono.program.ui.user.activites.UserFootPrintActivity;
import com.pelnono.program.ui.user.fragments.CardFragment;
import com.pelnono.program.ui.user.fragments.MemberFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Coupons, member and business cards, assistants (from the merchant home), footprints and
 * invitations. Their caller, the settings screen, is not in the build yet: they are started as its
 * rows do (show(context)).
 */
@RunWith(RobolectricTestRunner.class)
public class CardsAndListsTest {

    /**
     * The merchant home host supplies the coupon and assistant entries clicked below.
     */
    private MerchantHomeTest.Host host;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000007");
        host = Robolectric.buildActivity(MerchantHomeTest.Host.class).setup().get();
    }

    /**
     * Casts to TextView, so id must name a text view under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View fragmentView(CouponActivity screen, Class<? extends Fragment> type) {
        // Matches the exact class, not subclasses, and returns the first such fragment's view. A
        // type that is not among the fragments fails the test at once.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void couponsAndACouponsCode() {
        click(host.findViewById(R.id.rl_my_coupon));
        CouponActivity coupons = next(host, CouponActivity.class);
        View root = coupons.getWindow().getDecorView();
        // Exactly two rows must show. Any other count keeps the wait going.
        waitFor(() -> rows(root) == 2);
        assertEquals("使用期限：永久有效", text(row(root, 1).itemView, R.id.tv_date));
        // Row 0 is the coupon numbered 8301 and row 1 the one numbered 8302, as their detail
        // screens confirm.
        click(row(root, 0).itemView);
        CouponDetailActivity detail = next(coupons, CouponDetailActivity.class);
        waitFor(() -> "票券编号：8301".equals(text(detail.getWindow().getDecorView(), R.id.tv_id)));
        assertEquals("海岸咖啡", text(detail.getWindow().getDecorView(), R.id.tv_shop));
        assertEquals("优惠券", text(detail.getWindow().getDecorView(), R.id.btn_middle));

        click(row(root, 1).itemView); // each coupon opens its own
        View other = next(coupons, CouponDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> "票券编号：8302".equals(text(other, R.id.tv_id)));
        assertEquals("使用期限：永久有效，11:00-14:00", text(other, R.id.tv_date));
        // The detail still starts for an unknown id; the failure appears only as the toast awaited
        // below.
        CouponDetailActivity.show(coupons, 8399, 1); // one that no coupon has
        next(coupons, CouponDetailActivity.class);
        waitFor(() -> "票券不存在".equals(JobTests.toastText()));
    }

    @Test
    public void memberAndBusinessCards() {
        click(host.findViewById(R.id.rl_my_coupon));
        CouponActivity coupons = next(host, CouponActivity.class);
        // Tabs are clicked by their label text, and the fragment's view is looked up afterwards,
        // so the click must have shown that fragment.
        click(JobTests.withText(coupons.getWindow().getDecorView(), "会员卡"));
        View members = fragmentView(coupons, MemberFragment.class);
        waitFor(() -> rows(members) == 1);
        assertEquals("健身会员卡", text(row(members, 0).itemView, R.id.tv_title));
        click(row(members, 0).itemView);
        View card = next(coupons, CouponDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> "票券编号：8303".equals(text(card, R.id.tv_id)));
        assertEquals("会员卡", text(card, R.id.btn_middle));
        assertEquals("星河健身", text(card, R.id.tv_shop));
        click(JobTests.withText(coupons.getWindow().getDecorView(), "名片"));
        View cards = fragmentView(coupons, CardFragment.class);
        waitFor(() -> rows(cards) == 1);
        assertEquals("陈经理", text(row(cards, 0).itemView, R.id.tv_title));
    }

    /** Sixteen business cards come as a page of 15 and a page of 1, none twice. */
    @Test
    public void aLongCardListPagesWithoutRepeats() {
        // The answer is set before the screen opens, so the first request already gets it. Each of
        // the sixteen records gets its own guid, 8320 plus its index.
        StandInServer.answer("user/userCoupon/listUserCard",
                JobTests.records(16, i -> "{\"guid\": " + (8320 + i) + ", \"name\": \"名片" + i + "\"}"));
        click(host.findViewById(R.id.rl_my_coupon));
        CouponActivity coupons = next(host, CouponActivity.class);
        click(JobTests.withText(coupons.getWindow().getDecorView(), "名片"));
        View page = fragmentView(coupons, CardFragment.class);
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitFor(() -> {
            if (rows(page) < 1) {
                return false;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the load-more row asks for the next page
            // The last adapter position is the load-more footer. The wait ends when the footer
            // reads 没有更多数据, or when more than 16 rows would reveal a repeated record.
            View last = JobTests.rowView(list, list.getAdapter().getItemCount() - 1);
            return rows(page) > 16 || "没有更多数据".equals(((TextView) last).getText().toString());
        });
        // Sixteen rows means the second page added exactly one row and nothing was repeated.
        assertEquals(16, rows(page));
    }

    @Test
    public void myAssistants() {
        click(host.findViewById(R.id.rl_assistant));
        AssistantActivity screen = next(host, AssistantActivity.class);
        // Two assistants must show; the first is checked by its name field.
        waitFor(() -> rows(screen.getWindow().getDecorView()) == 2);
        assertEquals("小林", text(row(screen.getWindow().getDecorView(), 0).itemView, R.id.name_tv));
    }

    @Test
    public void footprintsAndInvitations() {
        // show(host) is called directly, and next(host, ...) then takes the activity the host
        // started.
        UserFootPrintActivity.show(host);
        UserFootPrintActivity prints = next(host, UserFootPrintActivity.class);
        waitFor(() -> rows(prints.getWindow().getDecorView()) == 2);
        assertEquals("查看了我的卡券", text(row(prints.getWindow().getDecorView(), 0).itemView, R.id.tvDisplayContent));

        MyInvitationActivity.show(host);
        MyInvitationActivity invitations = next(host, MyInvitationActivity.class);
        View root = invitations.getWindow().getDecorView();
        waitFor(() -> rows(root) == 2);
        assertEquals("企业", text(row(root, 0).itemView, R.id.tvContent));
        assertEquals("供应商", text(row(root, 1).itemView, R.id.tvContent));
        // The merchant entry opens the QR screen, whose middle title names the kind of code.
        click(invitations.findViewById(R.id.iv_merchant));
        QrCodeActivity code = next(invitations, QrCodeActivity.class);
        assertEquals("商家二维码", text(code.getWindow().getDecorView(), R.id.btn_middle));
    }
}
