package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.NoticeJobsTest.next;
import static com.pelnono.program.ui.property.NoticeJobsTest.tapRow;
import static com.pelnono.program.ui.property.NoticeJobsTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.property.activites.BoardActivity;
import com.pelnono.program.ui.property.activites.DailyReportActivity;
import com.pelnono.program.ui.property.activites.MeetingMinutesActivity;
import com.pelnono.program.ui.property.activites.MeetingMinutesDetailActivity;
import com.pelnono.program.ui.property.activites.ReportActivity;
import com.pelnono.program.ui.property.activites.ReportDetailActivity;
import com.pelnono.program.ui.property.activites.SaveMeetSummyBillActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * R4 to R8, R12 and R15. Their callers (TabBoardFragment, PropertyManagementActivity) are not in the
 * build yet: each screen starts with the intent its show(...) method builds.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingReportJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    private static BaseQuickAdapter<?, ?> rows(RecyclerView rv) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor(() -> adapter.getData().size() > 0);
        return adapter;
    }

    @Test
    public void meetingMinutesListOpensTheirDetail() {
        MeetingMinutesActivity.show(RuntimeEnvironment.getApplication(), 1);
        MeetingMinutesActivity list = next(null, MeetingMinutesActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv);
        tapRow(rv, 0);
        MeetingMinutesDetailActivity detail = next(list, MeetingMinutesDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("三月份工作例会", text(detail, R.id.tv_title));
    }

    @Test
    public void meetingMinutesNeedATopicFirst() {
        SaveMeetSummyBillActivity.show(RuntimeEnvironment.getApplication());
        SaveMeetSummyBillActivity save = next(null, SaveMeetSummyBillActivity.class);
        click(save.findViewById(R.id.text_right));
        assertEquals("请填写会议议题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myReportsListOpensDetailOrDraftEditor() {
        ReportActivity.show(RuntimeEnvironment.getApplication(), "1");
        ReportActivity list = next(null, ReportActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> rows(rv).getData().size() == 2);
        // Seed: 87302 is a draft annual report (status 2), 87301 a submitted daily report.
        tapRow(rv, 0);
        ReportDetailActivity detail = next(list, ReportDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("2024-03-05日报", text(detail, R.id.tv_title));
    }

    @Test
    public void dailyReportNeedsASummary() {
        DailyReportActivity.show(RuntimeEnvironment.getApplication(), 0);
        DailyReportActivity daily = next(null, DailyReportActivity.class);
        click(daily.findViewById(R.id.ll_submit));
        assertEquals("请填写总结", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boardShowsDutyOfficers() {
        BoardActivity.show(RuntimeEnvironment.getApplication());
        BoardActivity board = next(null, BoardActivity.class);
        waitFor(() -> text(board, R.id.tv_table_line1).length() > 0);
        assertEquals("当前总值班  吴员工", text(board, R.id.tv_table_line1));
        assertEquals("当前总调度  王管理", text(board, R.id.tv_table_line2));
    }
}
