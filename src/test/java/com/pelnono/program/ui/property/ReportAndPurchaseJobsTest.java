/*
 * Logs in, opens the personal tab and reaches the management list through its 物业管理 cell; item then
 * opens one record list from that list by name. Each test opens the first record while it is 待审批
 * and agrees to it through approve. approve checks the intent that the agree button starts, runs
 * the approval screen itself and hands the result back to the detail. The list is then opened
 * anew, and the record must now be 同意, carry the chosen reply and have no answer bar. Other
 * reports are read from their 审核 tab through RecordsScreens.firstToApprove, and purchase
 * applications from the plain list.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;
import com.pelnono.program.ui.property.activites.ApproveActivity;
import com.pelnono.program.ui.property.activites.ListOtherRepBillActivity;
import com.pelnono.program.ui.property.activites.OtherRBDetailActivity;
import com.pelnono.program.ui.property.activites.PasaDetailActivity;
import com.pelnono.program.ui.property.activites.PaseListActivity;
import com.pelnono.program.ui.property.activites.PropertyManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Other reports (read and approve) and purchase applications (read and approve), from
 * the personal centre's 物业管理 list: the approval sets the record's state and keeps the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReportAndPurchaseJobsTest {

    /**
     * The list that setUp leaves open; each call to item opens a new screen from it.
     */
    private PropertyManagementActivity management;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        FragmentHostActivity personal = host(TabFragmentTenementPersonal.class);
        View root = personal.getWindow().getDecorView();
        // Waits for the cell to appear, so the tap cannot come before the tab has filled it.
        waitFor(() -> withText(root, "物业管理") != null);
        click(cell(root, "物业管理"));
        management = next(PropertyManagementActivity.class);
    }

    private <T extends Activity> T item(String name, Class<T> type) {
        // Passes the row's child index as the position, which matches the adapter position only
        // while the list is not scrolled.
        ListView lv = management.findViewById(R.id.lv_list);
        View row = withText(lv, name);
        lv.performItemClick(row, lv.indexOfChild(row), 0);
        return next(type);
    }

    /** Agrees with the first quick reply of the approval screen; the detail closes on its answer. */
    private static void approve(Activity detail, int type) {
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        click(detail.findViewById(R.id.ll_agree));
        // The agree button starts the approval screen for a result, so its intent is read from the
        // shadow; the detail needs that same intent back later.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ApproveActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("同意", started.intent.getStringExtra("opinion"));
        // The type tells the record kind; the tests pass 2 for other reports and 4 for purchase
        // applications.
        assertEquals(type, started.intent.getIntExtra("type", 0));
        // Builds the approval screen from that intent, because Robolectric records started
        // activities and does not launch them.
        ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, started.intent).setup().get();
        // Waits for the quick-reply text to load before fl_reply_01 is tapped.
        waitFor(() -> text(approve, R.id.text1).length() > 0);
        click(approve.findViewById(R.id.fl_reply_01));
        click(approve.findViewById(R.id.text_right));
        waitFor(approve::isFinishing);
        // Delivers the approval's result code to the detail by hand; on it the detail finishes,
        // which the next line asserts.
        shadowOf(detail).receiveResult(started.intent, shadowOf(approve).getResultCode(), null);
        assertTrue(detail.isFinishing());
    }

    /** The first row of the list opened anew, with its state label checked. */
    private View firstRow(String name, Class<? extends Activity> type, String state) {
        // rows waits for exactly one record, so the first child is the only record.
        View row = rows(item(name, type), R.id.rv_list, 1).getChildAt(0);
        assertEquals(state, ((TextView) row.findViewById(R.id.stateView)).getText().toString());
        return row;
    }

    /** The first row of 其他上报 opened anew, on its 审核 tab: the reports sent to 王管理 for approval. */
    private View firstToApprove(String state) {
        View row = RecordsScreens.firstToApprove(item("其他上报", ListOtherRepBillActivity.class));
        assertEquals(state, ((TextView) row.findViewById(R.id.stateView)).getText().toString());
        return row;
    }

    @Test
    public void anOtherReportIsReadAndApproved() {
        // Opens the record while it still awaits approval.
        click(firstToApprove("待审批")); // 郑同事's
        OtherRBDetailActivity detail = next(OtherRBDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "电梯年检费用申请".equals(title.getText().toString()));
        // Other reports go to the approval screen with type 2.
        approve(detail, 2);

        // Asked anew, the list and the detail show it approved, with the manager's reply.
        click(firstToApprove("同意"));
        OtherRBDetailActivity approved = next(OtherRBDetailActivity.class);
        TextView reply = approved.findViewById(R.id.tv_manage_comment);
        // The stored reply is the quick reply picked in approve.
        waitFor(() -> "同意，请按计划执行。".equals(reply.getText().toString()));
        // Once approved, the detail hides its answer bar.
        assertEquals(View.GONE, approved.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void aPurchaseApplicationIsReadAndApproved() {
        click(firstRow("采购销售", PaseListActivity.class, "待审批"));
        PasaDetailActivity detail = next(PasaDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "采购清洁用品".equals(title.getText().toString()));
        // Before approval the reply block is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment).getVisibility()); // no reply yet
        // Purchase applications go to the approval screen with type 4.
        approve(detail, 4);

        // Opens the list anew, where the record now shows 同意.
        click(firstRow("采购销售", PaseListActivity.class, "同意"));
        PasaDetailActivity approved = next(PasaDetailActivity.class);
        TextView reply = approved.findViewById(R.id.tv_comment);
        waitFor(() -> "同意，请按计划执行。".equals(reply.getText().toString()));
        View block = approved.findViewById(R.id.ll_comment);
        // The reply block must be on screen and must hold both its 批复 label and the reply text.
        assertTrue(block.isShown() && withText(block, "批复") != null && withText(block, "同意，请按计划执行。") != null);
        assertEquals(View.GONE, approved.findViewById(R.id.ll_bottom).getVisibility());
    }
}
