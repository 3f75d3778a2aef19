/*
 * Drives the emergency screens through Robolectric. Each test starts from a fresh server and a
 * login, opens the board from the property management list, waits for its modules and taps the
 * emergency row, which leaves the emergency list in the shared field. One test reads a pending
 * emergency, edits a quick reply on the way, then rejects the emergency with a typed reason; it
 * checks that the list and detail, asked anew, show the rejection. Another walks the report form
 * through each of its validation toasts before it submits, then checks the new row and its detail.
 * A third empties the emergency module's entries in the seeded permissions and checks that the
 * board still loads.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.RecordsScreens.inDialog;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.property.activites.ApproveActivity;
import com.pelnono.program.ui.property.activites.BoardActivity;
import com.pelnono.program.ui.property.activites.EmergencePublishActivity;
import com.pelnono.program.ui.property.activites.EmergencyDetailActivity;
import com.pelnono.program.ui.property.activites.ListEmergencyBillActivity;
import com.pelnono.program.ui.property.activites.ModifyReplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;

import server.StandInServer;

/**
 * The emergency list, reporting an emergency (which waits for approval), reading one and rejecting it
 * (which the list and detail then show), from 物业管理 → 看板's 突发事件 row, which passes the type of the
 * user's "突发事件" module (向上汇报 and 审批下属: both tabs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EmergencyJobsTest {

    /**
     * The list that setUp reaches; the second test expects it to hold one row before it reports
     * another.
     */
    private ListEmergencyBillActivity list;

    @Before
    public void setUp() {
        // The server is made fresh before the login, so the login and every later request run
        // against the same fresh server.
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        BoardActivity board = MeetingReportJobsTest.fromManagement("看板", BoardActivity.class);
        waitFor(() -> board.findViewById(R.id.error_layout).getVisibility() == View.GONE); // the modules have come
        click(board.findViewById(R.id.rl_emergency));
        // Takes the list that the emergency row started; both list-based tests begin from it.
        list = next(ListEmergencyBillActivity.class);
    }

    /** Without either emergency right the 突发事件 module has no entries: the board still shows. */
    @Test
    public void theBoardShowsWithoutEmergencyRights() throws Exception {
        JsonObject permissions;
        // Reads the seeded permissions answer from the test resources, so only the emergency
        // module's entries differ from what the server would give.
        try (Reader seed = new InputStreamReader(StandInServer.class.getResourceAsStream("/server/seed.json"), "UTF-8")) {
            permissions = new JsonParser().parse(seed).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("user/user/getPermissions");
        }
        // The module is looked for by name among the entries of the first group under property
        // management; every other module keeps its entries.
        for (JsonElement module : permissions.getAsJsonObject("propertyManagement").getAsJsonArray("subclass")
                .get(0).getAsJsonObject().getAsJsonArray("subclass")) {
            if ("突发事件".equals(module.getAsJsonObject().get("name").getAsString())) {
                // An empty entry list stands for a user with neither emergency right.
                module.getAsJsonObject().add("subclass", new JsonArray());
            }
        }
        // The changed answer is set before the board is opened a second time, so this board loads
        // with the emptied module.
        StandInServer.answer("user/user/getPermissions", permissions.toString());
        BoardActivity board = MeetingReportJobsTest.fromManagement("看板", BoardActivity.class);
        // The test has no assertion of its own: it passes once the error layout is hidden, that
        // is, once the board has loaded its modules despite the empty one.
        waitFor(() -> board.findViewById(R.id.error_layout).getVisibility() == View.GONE);
    }

    @Test
    public void aPendingEmergencyIsReadAndRejectedWithAReason() {
        click(RecordsScreens.firstToApprove(list)); // 吴员工's, sent to 王管理
        EmergencyDetailActivity detail = next(EmergencyDetailActivity.class);
        TextView category = detail.findViewById(R.id.tv_category);
        // The detail loads by request, so the category is waited for before the bottom bar's
        // visibility is read.
        waitFor(() -> "漏水".equals(category.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility()); // status 1 with a task
        assertFalse(detail.findViewById(R.id.tv_manage_comment).isShown()); // no 管理处意见 block: not answered yet

        // on the way the first quick reply is edited, and the next approval screen offers it so
        click(detail.findViewById(R.id.ll_agree));
        // The agree tap starts the approval screen for a result; Robolectric only records that
        // intent, so the test builds the screen from it.
        ApproveActivity agree = Robolectric.buildActivity(ApproveActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // text1 holds the first quick reply, as the later check on the edited text shows; it fills
        // only once the templates arrive.
        waitFor(() -> ((TextView) agree.findViewById(R.id.text1)).length() > 0);
        click(agree.findViewById(R.id.ll_reply_01));
        // The first reply row opens the reply editor for a result, and it is built the same way
        // from its intent.
        ModifyReplyActivity modify = Robolectric.buildActivity(ModifyReplyActivity.class,
                shadowOf(agree).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) modify.findViewById(R.id.et_data)).setText("情况属实，请尽快处理。");
        click(modify.findViewById(R.id.text_right));
        // Saving the edited text finishes the editor; a later approval screen shows the edit, so
        // it has reached the server.
        waitFor(modify::isFinishing);
        agree.finish(); // back, nothing sent

        click(detail.findViewById(R.id.ll_disagree));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The disagree tap opens the same approval screen, with the opinion extra marking this run
        // as a rejection.
        assertEquals("不同意", started.intent.getStringExtra("opinion"));
        ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, started.intent).setup().get();
        // A newly built approval screen shows the edited text in the first slot, which proves that
        // the edit was stored and not only kept by the closed screen.
        waitFor(() -> "情况属实，请尽快处理。".equals(((TextView) approve.findViewById(R.id.text1)).getText().toString()));
        click(approve.findViewById(R.id.fl_reply_04));
        click(approve.findViewById(R.id.text_right));
        // After the fourth reply slot is tapped, the content field is still empty, so sending is
        // refused with a toast and the screen stays open.
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) approve.findViewById(R.id.et_content)).setText("请先查明漏水原因");
        click(approve.findViewById(R.id.text_right));
        waitFor(approve::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The approval screen's OK is handed back to the detail by hand; this result is what makes
        // the detail finish.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(true, detail.isFinishing());

        // Asked anew, the list and the detail show it rejected, with the manager's reason.
        ListEmergencyBillActivity.show(RecordsScreens.caller(), ListEmergencyBillActivity.TAB_BOTH);
        // The list is shown again from RecordsScreens' caller with both tabs, as the board row
        // shows it, so it reloads from the server.
        View row = RecordsScreens.firstToApprove(next(ListEmergencyBillActivity.class));
        // The first row awaiting approval now carries the rejected state in its state label.
        assertEquals("不同意", ((TextView) row.findViewById(R.id.stateView)).getText().toString());
        click(row);
        EmergencyDetailActivity rejected = next(EmergencyDetailActivity.class);
        TextView reason = rejected.findViewById(R.id.tv_manage_comment);
        waitFor(() -> "请先查明漏水原因".equals(reason.getText().toString()));
        View block = rejected.findViewById(R.id.ll_manage_comment); // his comment, under its caption
        assertTrue(reason.isShown());
        // The reason sits directly inside the comment block, and the block's caption is checked
        // next.
        assertEquals(block, reason.getParent());
        assertTrue(withText(block, "管理处意见").isShown());
        // Once the emergency is answered, the detail offers no bottom bar.
        assertEquals(View.GONE, rejected.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void anEmergencyIsReportedOnceTypePlaceTimeAndDetailAreGiven() {
        // One seeded row before the report; the list asked anew holds two.
        rows(list, R.id.rv_list, 1);
        click(list.findViewById(R.id.btn_right));
        EmergencePublishActivity publish = next(EmergencePublishActivity.class);
        // Each send tap checks one field at a time, in this order: category, place, date and time,
        // detail. A failing check shows its toast and keeps the form open.
        click(publish.findViewById(R.id.text_right));
        assertEquals("请选择事件类别", ShadowToast.getTextOfLatestToast());
        click(publish.findViewById(R.id.ll_type));
        // The type picker is a dialog that loads its choices first, so the test waits until the
        // latest dialog shows a confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null); // the type picker
        // Confirms whatever the picker offers; the test keeps the text it wrote to tv_type and
        // compares the list row against it later.
        inDialog("确定");
        TextView type = publish.findViewById(R.id.tv_type);
        waitFor(() -> type.getText().length() > 0);
        click(publish.findViewById(R.id.text_right));
        assertEquals("请输入发送地点", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_location)).setText("星河大厦B座大堂");
        click(publish.findViewById(R.id.text_right));
        assertEquals("请选择日期和时间", ShadowToast.getTextOfLatestToast());
        click(publish.findViewById(R.id.ll_date));
        // The date row's dialog is confirmed as offered, which fills the date and time check.
        inDialog("确定");
        click(publish.findViewById(R.id.text_right));
        assertEquals("请填写事件详情", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_event_info)).setText("大堂玻璃门破裂");
        click(publish.findViewById(R.id.text_right));
        // The form finishes only once the report is accepted, so the success toast is read after
        // the wait.
        waitFor(publish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The new report waits for approval under the name of its category.
        ListEmergencyBillActivity.show(RecordsScreens.caller(), ListEmergencyBillActivity.TAB_BOTH);
        // Two rows after the report, and the new report is the first child.
        View row = rows(next(ListEmergencyBillActivity.class), R.id.rv_list, 2).getChildAt(0);
        assertEquals("大堂玻璃门破裂", ((TextView) row.findViewById(R.id.content_item)).getText().toString());
        // The row's category matches the text the type picker wrote.
        assertEquals(type.getText().toString(), ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("待审批", ((TextView) row.findViewById(R.id.stateView)).getText().toString());

        // Its reporter, no receiver of it, gets no 同意 / 不同意 on it.
        click(row);
        EmergencyDetailActivity detail = next(EmergencyDetailActivity.class);
        TextView place = detail.findViewById(R.id.tv_location);
        // Waiting for the place means the detail has loaded, so the bottom bar's state is final
        // when it is read.
        waitFor(() -> "星河大厦B座大堂".equals(place.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }
}
