package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.main.tab.TabsJobsTest.cell;
import static com.pelnono.program.ui.main.tab.TabsJobsTest.host;
import static com.pelnono.program.ui.main.tab.TabsJobsTest.withText;
import static com.pelnono.program.ui.property.NoticeJobsTest.board;
import static com.pelnono.program.ui.property.NoticeJobsTest.next;
import static com.pelnono.program.ui.property.NoticeJobsTest.tapRow;
import static com.pelnono.program.ui.property.NoticeJobsTest.text;
import static com.pelnono.program.ui.property.NoticeJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.ui.property.activites.BoardActivity;
import com.pelnono.program.ui.property.activites.DailyReportActivity;
import com.pelnono.program.ui.property.activites.MMItemDetailActivity;
import com.pelnono.program.ui.property.activites.MeetingMinutesActivity;
import com.pelnono.program.ui.property.activites.MeetingMinutesDetailActivity;
import com.pelnono.program.ui.property.activites.PropertyManagementActivity;
import com.pelnono.program.ui.property.activites.ReportActivity;
import com.pelnono.program.ui.property.activites.ReportDetailActivity;
import com.pelnono.program.ui.property.activites.SaveMeetSummyBillActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * R4 to R8, R12 and R15: the board tab's 会议纪要, the personal centre's 物业管理 → 工作日志; the 看板
 * screen (BoardActivity), which nothing opens, starts with the intent of its show(...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeetingReportJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    static BaseQuickAdapter<?, ?> rows(RecyclerView rv, int count) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == count);
        return adapter;
    }

    /** The work log, from the personal centre's 物业管理 list. */
    static ReportActivity workLog() {
        return fromManagement("工作日志", ReportActivity.class);
    }

    /** An entry of the personal centre's 物业管理 list. */
    static <T extends Activity> T fromManagement(String entry, Class<T> type) {
        FragmentHostActivity personal = host(TabFragmentTenementPersonal.class);
        View root = personal.getWindow().getDecorView();
        waitFor(() -> withText(root, "物业管理") != null);
        click(cell(root, "物业管理"));
        PropertyManagementActivity management = next(null, PropertyManagementActivity.class);
        ListView lv = management.findViewById(R.id.lv_list);
        View row = withText(lv, entry);
        lv.performItemClick(row, lv.indexOfChild(row), 0);
        return next(null, type);
    }

    /** Taps an entry of the list's top-right add menu (日报总结 ...). */
    static <T extends Activity> T add(ReportActivity list, String entry, Class<T> type) {
        click(list.findViewById(R.id.btn_right));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(withText(menu, entry));
        return next(null, type);
    }

    @Test
    public void meetingMinutesListOpensTheirDetailItemAndTask() {
        click(board().findViewById(R.id.rl_meeting));
        MeetingMinutesActivity list = next(null, MeetingMinutesActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv, 1);
        tapRow(rv, 0);
        MeetingMinutesDetailActivity detail = next(list, MeetingMinutesDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("三月份工作例会", text(detail, R.id.tv_title));
        RecyclerView items = detail.findViewById(R.id.rv_list);
        rows(items, 2);
        tapRow(items, 1); // the header is row 0
        MMItemDetailActivity item = next(detail, MMItemDetailActivity.class);
        assertEquals("40%", text(item, R.id.tv_complete));
        click(item.findViewById(R.id.btnLook));
        assertEquals(OrderDetailActivity.class.getName(),
                shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meetingMinutesNeedATopicFirst() {
        click(board().findViewById(R.id.meeting_add));
        SaveMeetSummyBillActivity save = next(null, SaveMeetSummyBillActivity.class);
        click(save.findViewById(R.id.text_right));
        assertEquals("请填写会议议题", toast());
    }

    @Test
    public void myReportsOpenTheirDetailAndTheReviewerReplies() {
        ReportActivity list = workLog();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv, 2);
        // Seed: 87301 a submitted daily report, 87302 a draft annual report (status 2).
        tapRow(rv, 0);
        ReportDetailActivity mine = next(list, ReportDetailActivity.class);
        waitFor(() -> text(mine, R.id.tv_title).length() > 0);
        assertEquals("2024-03-05日报", text(mine, R.id.tv_title));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_reply).getVisibility());

        click(list.findViewById(R.id.btn_tab_approval));
        rows(rv, 2);
        tapRow(rv, 0);
        ReportDetailActivity review = next(list, ReportDetailActivity.class);
        waitFor(() -> review.findViewById(R.id.ll_reply).getVisibility() == View.VISIBLE);
        click(review.findViewById(R.id.btnConfirm));
        assertEquals("请填写审核内容", toast());
        click(review.findViewById(R.id.fl_reply_01));
        click(review.findViewById(R.id.btnConfirm));
        waitFor(review::isFinishing);
        assertEquals("发送成功", toast());
    }

    @Test
    public void dailyReportNeedsASummary() {
        DailyReportActivity daily = add(workLog(), "日报总结", DailyReportActivity.class);
        click(daily.findViewById(R.id.ll_submit));
        assertEquals("请填写总结", toast());
    }

    @Test
    public void boardShowsDutyOfficers() {
        // BusinessFragment handles iv_board, but no view of its layout or binder carries it.
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        waitFor(() -> text(board, R.id.tv_table_line1).length() > 0);
        assertEquals("当前总值班  吴员工", text(board, R.id.tv_table_line1));
        assertEquals("当前总调度  王管理", text(board, R.id.tv_table_line2));
    }
}
