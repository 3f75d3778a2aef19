package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.NoticeJobsTest.tapRow;
import static com.pelnono.program.ui.property.RecordsScreens.inDialog;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.property.activites.AddWorkReportActivity;
import com.pelnono.program.ui.property.activites.FinancialReportingActivity;
import com.pelnono.program.ui.property.activites.ListPropertyNoticeActivity;
import com.pelnono.program.ui.property.activites.NoticeDetailActivity;
import com.pelnono.program.ui.property.activites.PasaDetailActivity;
import com.pelnono.program.ui.property.activites.PaseListActivity;
import com.pelnono.program.ui.property.activites.PropertyChannelActivity;
import com.pelnono.program.ui.property.activites.TradeCommissionActivity;
import com.pelnono.program.ui.select.RelayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * A property company's notice (read and forwarded), a financial report to the owners committee,
 * a purchase application, from the 物业管理 list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ForwardAndApplicationJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    private static void submit(Activity screen, String message) {
        click(screen.findViewById(R.id.text_right));
        assertEquals(message, toastText());
    }

    /** From the title field, opens the date picker of a row and takes the date it offers (today). */
    private static void pickToday(Activity screen, int row) {
        // The row hides the keyboard of getCurrentFocus(); Robolectric's activity answers only the
        // focus a test sets, so the title field the user typed in is set as focused.
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.et_title));
        click(screen.findViewById(row));
        inDialog("确定");
    }

    @Test
    public void aPropertyCompanyNoticeIsReadAndForwardedToStaff() {
        PropertyChannelActivity channel = fromManagement("物业公司往来", PropertyChannelActivity.class);
        click(channel.findViewById(R.id.cardView3));
        ListPropertyNoticeActivity list = next(null, ListPropertyNoticeActivity.class);
        // a notice left before its answer comes: the answer leaves the closed screen alone
        RecyclerView notices = rows(list, R.id.rv_list, 1);
        assertNull(JobTests.uncaught(() -> {
            synchronized (StandInServer.class) { // the server answers when this block ends
                tapRow(notices, 0);
                Robolectric.buildActivity(NoticeDetailActivity.class,
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().pause().stop().destroy();
            }
        }));

        tapRow(notices, 0);
        NoticeDetailActivity detail = next(null, NoticeDetailActivity.class);
        waitFor(() -> "春节假期物业服务安排".equals(text(detail, R.id.tv_title)));
        assertEquals("春节期间客服热线24小时值守。", text(detail, R.id.tv_content));
        assertEquals("安居物业公司", text(detail, R.id.tvCompany));

        RelayActivity.positions = null; // static: forget the picks of screens before this test
        click(detail.findViewById(R.id.text_right));
        RelayActivity relay = next(null, RelayActivity.class);
        submit(relay, "请选择人员");
        View root = relay.getWindow().getDecorView();
        waitFor(() -> withText(root, "工程部（3）") != null);
        click(cell(root, "工程部（3）").findViewById(R.id.ll));
        click(relay.findViewById(R.id.text_right));
        waitFor(relay::isFinishing);
        assertEquals("转发成功", toastText());
    }

    @Test
    public void aFinancialReportIsSentToTheOwnersCommittee() {
        TradeCommissionActivity trade = fromManagement("业委会往来", TradeCommissionActivity.class);
        waitFor(() -> trade.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        click(trade.findViewById(R.id.btn_right));
        FinancialReportingActivity report = next(null, FinancialReportingActivity.class);
        submit(report, "请填写标题");
        ((EditText) report.findViewById(R.id.et_title)).setText("2024年3月财务报告");
        submit(report, "请选择启动日期");
        pickToday(report, R.id.ll_start_date);
        submit(report, "请选择完成日期");
        pickToday(report, R.id.ll_end_date);
        submit(report, "请填写详细内容");
        ((EditText) report.findViewById(R.id.et_content)).setText("3月物业费收入11万元，支出9万元。");
        click(report.findViewById(R.id.text_right));
        waitFor(report::isFinishing);
        assertEquals("提交成功", toastText());
    }

    @Test
    public void aPurchaseApplicationChecksItsTimesAndIsSubmitted() {
        PaseListActivity list = fromManagement("采购销售", PaseListActivity.class);
        click(list.findViewById(R.id.btn_right));
        AddWorkReportActivity apply = next(null, AddWorkReportActivity.class);
        submit(apply, "请填写标题");
        ((EditText) apply.findViewById(R.id.et_title)).setText("采购消防水带");
        submit(apply, "请选择开始时间");
        pickToday(apply, R.id.ll_start_time);
        submit(apply, "请选择结束时间");
        ((TextView) apply.findViewById(R.id.tv_end_time)).setText("2020-01-01 08"); // as the picker writes it
        submit(apply, "结束时间不能小于开始时间");
        pickToday(apply, R.id.ll_end_time);
        submit(apply, "请填写详细描述");
        ((EditText) apply.findViewById(R.id.et_desc)).setText("20米水带10条。");
        String start = text(apply, R.id.tv_start_time);
        click(apply.findViewById(R.id.text_right));
        waitFor(apply::isFinishing);
        assertEquals("提交成功", toastText());

        // The list (request 1) reloads and shows the stored application beside the one there before. While
        // the reload runs it offers no load-more row, which would ask for page 1 again and show the
        // application twice. Its detail shows the start it was given.
        shadowOf(list).receiveResult(apply.getIntent(), shadowOf(apply).getResultCode(), null);
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_list));
        assertEquals(null, withText(rv, "正在加载中..."));
        waitFor(() -> withText(laidOut(rv), "采购消防水带") != null && withText(rv, "采购清洁用品") != null);
        click(cell(rv, "采购消防水带"));
        PasaDetailActivity detail = next(null, PasaDetailActivity.class);
        waitFor(() -> "采购消防水带".equals(text(detail, R.id.tv_title)));
        assertTrue(text(detail, R.id.tv_start_date).startsWith(start)); // with the picker's seconds
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        return rv;
    }
}
