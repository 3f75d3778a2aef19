/*
 * Exercises the office's owners'-committee screen: the bound committee's status and reports, a
 * financial report that appears as awaiting approval, unbinding, and the binding request form with
 * its checks on each field. The list and its child screens are separate hand-built activities, so
 * a finished child never returns control to the list. backOn replays the pause and resume Android
 * would send, and the tests then wait for the status text the list reloads. The second test
 * unbinds first, because the binding form only opens while no committee is bound.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.inDialog;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.property.activites.FinancialReportingActivity;
import com.pelnono.program.ui.property.activites.OCDetailActivity;
import com.pelnono.program.ui.property.activites.RelationEditActivity;
import com.pelnono.program.ui.property.activites.RelationInfoActivity;
import com.pelnono.program.ui.property.activites.TradeCommissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The binding status and report list (from 物业管理 → 业委会往来), requesting a binding, viewing / unbinding,
 * reading a report, sending a financial report (which waits for approval).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OwnersCommitteeJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        // Both tests start with a committee bound to this office account.
        JobTests.loginAs("13800000003");
    }

    /** Back on the list from a screen it opened: paused and resumed as Android does. */
    private static void backOn(TradeCommissionActivity trade) {
        // Pause then resume is the order Android uses when a covering screen finishes; the tests
        // rely on the resume to refresh tv_status.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(trade);
        instrumentation.callActivityOnResume(trade);
    }

    @Test
    public void theBoundCommitteeShowsItsReportsAndIsUnbound() {
        TradeCommissionActivity trade = fromManagement("业委会往来", TradeCommissionActivity.class);
        // The status names the bound committee once it has loaded, so the report list below is the
        // bound committee's.
        waitFor(() -> text(trade, R.id.tv_status).equals("已绑定「星河大厦业主委员会」"));
        // The list holds one report, and opening it shows that report's detail.
        click(rows(trade, R.id.rv_list, 1).getChildAt(0));
        OCDetailActivity report = next(OCDetailActivity.class);
        waitFor(() -> text(report, R.id.tv_title).equals("2024年2月财务报告"));
        assertEquals("2月物业费收入12万元，支出8万元。", text(report, R.id.tv_content));
        assertEquals(View.GONE, report.findViewById(R.id.ll_comment).getVisibility()); // not replied to

        // A financial report sent to the bound committee waits for its approval.
        click(trade.findViewById(R.id.btn_right));
        // The title bar's right button opens the financial report form for the bound committee.
        FinancialReportingActivity financial = next(FinancialReportingActivity.class);
        ((EditText) financial.findViewById(R.id.et_title)).setText("2024年3月财务报告");
        shadowOf(financial).setCurrentFocus(financial.findViewById(R.id.et_title)); // the keyboard the date rows hide
        // Each date row opens a date dialog; inDialog confirms it with the date it starts on.
        click(financial.findViewById(R.id.ll_start_date));
        inDialog("确定");
        click(financial.findViewById(R.id.ll_end_date));
        inDialog("确定");
        ((EditText) financial.findViewById(R.id.et_content)).setText("3月物业费收入11万元。");
        // The title bar's right button submits the report and finishes the form.
        click(financial.findViewById(R.id.text_right));
        waitFor(financial::isFinishing);
        // A fresh list is opened because the old one was never resumed and would not show the new
        // report; the sent report is the first of two rows.
        View sent = rows(fromManagement("业委会往来", TradeCommissionActivity.class), R.id.rv_list, 2).getChildAt(0);
        assertEquals("2024年3月财务报告", ((TextView) sent.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("待审批", ((TextView) sent.findViewById(R.id.stateView)).getText().toString());

        // While a committee is bound, the status row opens the relation info screen.
        click(trade.findViewById(R.id.ll_status));
        RelationInfoActivity info = next(RelationInfoActivity.class);
        assertEquals("星河大厦业主委员会", text(info, R.id.tv_owner_committee));
        // Unbinding finishes the info screen and shows a toast.
        click(info.findViewById(R.id.btnUnBind));
        waitFor(info::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnboundOfficeRequestsABindingOnceEveryFieldIsRight() {
        TradeCommissionActivity trade = fromManagement("业委会往来", TradeCommissionActivity.class);
        // Only the bound state matters here, not which committee is bound.
        waitFor(() -> text(trade, R.id.tv_status).startsWith("已绑定"));
        click(trade.findViewById(R.id.ll_status));
        RelationInfoActivity info = next(RelationInfoActivity.class);
        click(info.findViewById(R.id.btnUnBind));
        waitFor(info::isFinishing);
        // Without this resume the list would keep showing the bound status.
        backOn(trade);
        waitFor(() -> text(trade, R.id.tv_status).equals("未绑定（请设置业委会绑定关系）"));

        // With nothing bound, the same status row opens the binding form instead of the info
        // screen.
        click(trade.findViewById(R.id.ll_status));
        RelationEditActivity edit = next(RelationEditActivity.class);
        // Each step holds committee, contact, phone and the expected toast. Every step fills one
        // more field, and the last uses a five-digit phone to reach the format check; that message
        // is read from resources, so the test does not depend on its wording.
        String[][] steps = {{"", "", "", "请输入业委会"}, {"银座业委会", "", "", "请输入联系人"},
                {"银座业委会", "钱业主", "", "请输入手机号码"},
                {"银座业委会", "钱业主", "12345", edit.getString(R.string.phone_format_error)}};
        for (String[] s : steps) {
            ((EditText) edit.findViewById(R.id.et_title)).setText(s[0]);
            ((EditText) edit.findViewById(R.id.et_contact)).setText(s[1]);
            ((EditText) edit.findViewById(R.id.et_phone)).setText(s[2]);
            // The same confirm button is pressed for each step, and the toast is read right away,
            // so every check here runs before any request.
            click(edit.findViewById(R.id.btnConfirm));
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13912345678");
        // With an eleven-digit phone every check passes and the request is sent.
        click(edit.findViewById(R.id.btnConfirm));
        waitFor(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        backOn(trade); // the request waits for the committee
        // The list's status now shows the request as pending, with the requested committee's name.
        waitFor(() -> text(trade, R.id.tv_status).equals("待确定「银座业委会」"));
        click(trade.findViewById(R.id.ll_status));
        RelationInfoActivity pending = next(RelationInfoActivity.class);
        // The info screen shows the pending request's own fields, which were filled in the form
        // above.
        assertEquals("待确认", text(pending, R.id.tv_status));
        assertEquals("银座业委会", text(pending, R.id.tv_owner_committee));
        assertEquals("钱业主", text(pending, R.id.tv_contact));
        assertEquals("13912345678", text(pending, R.id.tv_phone));
        assertEquals("星河大厦管理处", text(pending, R.id.tv_organization)); // the office that asked
    }
}
