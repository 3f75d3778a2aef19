/*
 * Drives the meeting minutes, work report and board screens through Robolectric against the test
 * server. Each test starts from a fresh server and one login; some log in as a second user to
 * report, then switch back to the reviewer. fromManagement opens any screen from the personal
 * centre's property management list by entry name, and the other property tests use it too.
 * workLog, underReview and add build on it to reach the work log, its review tab and its add menu.
 * Screens started for a result are built from their intents by hand, and their results are handed
 * back with receiveResult.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.first;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.rowView;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.NoticeJobsTest.board;
import static com.pelnono.program.ui.property.NoticeJobsTest.pick;
import static com.pelnono.program.ui.property.NoticeJobsTest.tapRow;
import static com.pelnono.program.ui.property.RecordsScreens.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetFrResponse;
import com.pelnono.program.model.response.GetWorkReportResponse;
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
import com.pelnono.program.ui.property.activites.SaveMeetSummyBillItemActivity;
import com.pelnono.program.ui.property.activites.YearReportActivity;
import com.pelnono.program.ui.property.activites.YearReportDetailActivity;
import com.pelnono.program.ui.select.MultiSelectDepartmentActivity;
import com.pelnono.program.ui.select.MultiSelectUserActivity;
import com.pelnono.program.ui.select.SelectUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;

/**
 * Meeting minutes, work reports and the board: the board tab's 会议纪要 (minutes written from 物业管理's
 * 会议纪要填写, with the admin area's pickers; the server names the people and departments and makes a
 * task of a task item), the personal centre's 物业管理 → 工作日志 (state filter, delete; a colleague's
 * report reaches the 日志审批 tab, and the reviewer's reply) and → 看板 (BoardActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeetingReportJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        // Every test begins logged in as the reviewer; tests that switch to the colleague log back
        // in as this user before checking the reviewer's side.
        JobTests.loginAs("13800000003");
    }

    /**
     * Waits until the adapter's data holds exactly count items, then returns the adapter so that
     * callers can read typed items. BaseQuickAdapter's data leaves out header and footer rows, so
     * a list whose header is row 0 can hold one item while its item sits at row 1.
     */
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
    public static <T extends Activity> T fromManagement(String entry, Class<T> type) {
        // Opens the personal centre tab in a host activity and waits for its property management
        // cell before tapping it.
        FragmentHostActivity personal = host(TabFragmentTenementPersonal.class);
        View root = personal.getWindow().getDecorView();
        waitFor(() -> withText(root, "物业管理") != null);
        click(cell(root, "物业管理"));
        PropertyManagementActivity management = next(null, PropertyManagementActivity.class);
        ListView lv = management.findViewById(R.id.lv_list);
        // position counts up until the adapter item equals the entry name; the loop has no bound,
        // so the entry must be in the list.
        int position = 0;
        while (!entry.equals(lv.getAdapter().getItem(position))) { // rows below the screen are not laid out
            position++;
        }
        // Clicks by position with no view, which reaches the list's item listener even for rows
        // that are not laid out.
        lv.performItemClick(null, position, 0);
        return next(null, type);
    }

    /** 王管理's one report under 日志审批, opened from the work log. */
    private static <T extends Activity> T underReview(Class<T> type) {
        ReportActivity list = workLog();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The review tab is chosen only after the user's own reports have loaded.
        rows(rv, 2); // his own, before the tab is changed
        click(list.findViewById(R.id.btn_tab_approval));
        // The review tab then holds the one report the colleague submitted.
        rows(rv, 1);
        tapRow(rv, 0);
        return next(list, type);
    }

    /** Taps an entry of the list's top-right add menu (日报总结 ...). */
    static <T extends Activity> T add(ReportActivity list, String entry, Class<T> type) {
        click(list.findViewById(R.id.btn_right));
        // The add button shows a popup; its content is taken from Robolectric's latest popup
        // window and the entry is tapped by its text.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(withText(menu, entry));
        return next(null, type);
    }

    @Test
    public void meetingMinutesListOpensTheirDetailItemAndTask() {
        // board comes from the notice tests; its meeting row leads to the minutes list.
        click(board().findViewById(R.id.rl_meeting));
        MeetingMinutesActivity list = next(null, MeetingMinutesActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv, 1);
        tapRow(rv, 0);
        MeetingMinutesDetailActivity detail = next(list, MeetingMinutesDetailActivity.class);
        // The title stays empty until the detail has loaded.
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("三月份工作例会", text(detail, R.id.tv_title));
        RecyclerView items = detail.findViewById(R.id.rv_list);
        // Two items, with the header at row 0, so row 1 is the first item.
        rows(items, 2);
        tapRow(items, 1); // the header is row 0
        MMItemDetailActivity item = next(detail, MMItemDetailActivity.class);
        assertEquals("40%", text(item, R.id.tv_complete));
        // btnLook opens the item's task bill as a screen of its own.
        click(item.findViewById(R.id.btnLook));
        OrderDetailActivity task = next(item, OrderDetailActivity.class); // the item's task bill
        waitFor(() -> "地下车库照明改造".equals(text(task, R.id.tv_title)));
        assertEquals("进行中", text(task, R.id.tv_status));
    }

    @Test
    public void meetingMinutesNeedATopicFirst() {
        click(board().findViewById(R.id.meeting_add));
        SaveMeetSummyBillActivity save = next(null, SaveMeetSummyBillActivity.class);
        // With nothing filled in, the topic is the first field the send tap checks.
        click(save.findViewById(R.id.text_right));
        assertEquals("请填写会议议题", toastText());
    }

    @Test
    public void writtenMinutesWithAnItemShowInTheListAndDetail() {
        SaveMeetSummyBillActivity save = fromManagement("会议纪要填写", SaveMeetSummyBillActivity.class);
        waitFor(() -> save.findViewById(R.id.et_title) != null);
        ((EditText) save.findViewById(R.id.et_title)).setText("四月安全例会");
        click(save.findViewById(R.id.ll_participant));
        // pick is given the picker's class, the request code the participant row used (1), the
        // picker's list and the labels to tap in turn: the group, then the person.
        pick(save, MultiSelectUserActivity.class, 1, R.id.rv, "客服部（1）", "吴员工");
        ((TextView) save.findViewById(R.id.et_location)).setText("2楼会议室");
        click(save.findViewById(R.id.ll_departments));
        // The departments picker answers request 4 and is given one department.
        pick(save, MultiSelectDepartmentActivity.class, 4, R.id.rv_list, "客服部");
        click(save.findViewById(R.id.text_right));
        // Topic, participants, place and scope are filled, but the form still needs at least one
        // content item.
        assertEquals("请添加内容", toastText());

        // The footer row (after the header, no items yet) opens the item form, request 3.
        RecyclerView rv = save.findViewById(R.id.rv_list);
        // rowView brings the footer row into view; its first child is what starts the item form.
        click(((ViewGroup) rowView(rv, 1)).getChildAt(0));
        ShadowActivity.IntentForResult started = shadowOf(save).getNextStartedActivityForResult();
        // This 3 is the save screen's code for the item form. The verifier picker's 3 is the item
        // form's own code, so the two do not clash.
        assertEquals(3, started.requestCode);
        SaveMeetSummyBillItemActivity item =
                Robolectric.buildActivity(SaveMeetSummyBillItemActivity.class, started.intent).setup().get();
        click(item.findViewById(R.id.text_right));
        // The item form checks its content before anything else.
        assertEquals("请填写内容", toastText());
        ((EditText) item.findViewById(R.id.et_content)).setText("清理消防通道杂物");
        // A task item: executor (request 2), deadline, verifier (request 3) and how far it is.
        click(item.findViewById(R.id.ll_create_order));
        click(item.findViewById(R.id.ll_executor));
        pick(item, MultiSelectUserActivity.class, 2, R.id.rv, "工程部（3）", "郑师傅");
        shadowOf(item).setCurrentFocus(item.findViewById(R.id.et_content)); // the keyboard the date row hides
        click(item.findViewById(R.id.ll_date));
        // The deadline dialog is confirmed as offered.
        inDialog("确定");
        click(item.findViewById(R.id.ll_verifier));
        pick(item, SelectUserActivity.class, 3, R.id.rv, "工程部（3）", "王管理");
        ((EditText) item.findViewById(R.id.tv_progress)).setText("20");
        click(item.findViewById(R.id.text_right));
        // Saving an item is local: the form finishes at once, with no request to wait for.
        assertTrue(item.isFinishing());
        // Both the result code and the result intent are passed on, since the intent carries the
        // item back to the save screen.
        shadowOf(save).receiveResult(started.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        // Lays out the item row so that cell can find its text.
        rowView(rv, 1);
        // The spokesman line names the logged-in writer, although the item form asked for no
        // speaker.
        assertEquals("发言人：王管理", ((TextView) cell(rv, "清理消防通道杂物").findViewById(R.id.tv_spokesman)).getText().toString());
        click(save.findViewById(R.id.text_right));
        waitFor(save::isFinishing);
        assertEquals("提交成功", toastText());

        click(board().findViewById(R.id.rl_meeting));
        MeetingMinutesActivity list = next(null, MeetingMinutesActivity.class);
        RecyclerView minutes = list.findViewById(R.id.rv_list);
        rows(minutes, 2);
        // Lays out the second row, so both minutes are on screen before cell looks the new one up
        // by title.
        rowView(minutes, 1);
        // The server names the recorder (the writer, by default), the participants and the scope.
        View written = cell(minutes, "四月安全例会");
        // The scope line shows the one department picked earlier.
        assertEquals("范围：客服部", ((TextView) written.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("记录人：王管理", ((TextView) written.findViewById(R.id.tv_person)).getText().toString());
        click(written);
        MeetingMinutesDetailActivity detail = next(list, MeetingMinutesDetailActivity.class);
        waitFor(() -> "四月安全例会".equals(text(detail, R.id.tv_title)));
        // The participant comes back as the person picked in the user picker.
        assertEquals("吴员工", text(detail, R.id.tv_participant));
        RecyclerView items = detail.findViewById(R.id.rv_list);
        rows(items, 1);
        tapRow(items, 1); // the header is row 0
        MMItemDetailActivity task = next(detail, MMItemDetailActivity.class);
        assertEquals("20%", text(task, R.id.tv_complete));
        click(task.findViewById(R.id.btnLook));
        // The task item became a task bill of its own, which the task screen opens.
        OrderDetailActivity order = next(task, OrderDetailActivity.class);
        waitFor(() -> "清理消防通道杂物".equals(text(order, R.id.tv_title)));

        // 看板 shows today and, first of the two newest minutes, the ones just written.
        BoardActivity today = fromManagement("看板", BoardActivity.class);
        // The note lines fill once the board's request returns, so the first line is waited for.
        waitFor(() -> text(today, R.id.tv_note_line1).length() > 0);
        assertEquals("1、四月安全例会", text(today, R.id.tv_note_line1));
        assertEquals("2、三月份工作例会", text(today, R.id.tv_note_line2));
        // The date lines are compared with the clock's date in the same formats, so the test holds
        // on any day.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(today, R.id.tv_date));
        assertEquals(new SimpleDateFormat("dd").format(new Date()), text(today, R.id.tv_day));
    }

    @Test
    public void anEditedItemAndAnAddedOneAreTwoItems() {
        SaveMeetSummyBillActivity save = fromManagement("会议纪要填写", SaveMeetSummyBillActivity.class);
        RecyclerView rv = save.findViewById(R.id.rv_list);
        click(((ViewGroup) rowView(rv, 1)).getChildAt(0)); // the footer
        // itemForm answers the form the save screen started last, so each tap that opens a form is
        // followed by exactly one itemForm.
        itemForm(save, "清理消防通道杂物");
        // Tapping the item reopens the form with it, and the saved content replaces the item
        // rather than adding one.
        tapRow(rv, 1); // the item, to edit it
        itemForm(save, "清理消防通道和楼梯间杂物");
        // With one item, the footer has moved to row 2.
        click(((ViewGroup) rowView(rv, 2)).getChildAt(0)); // the footer, below the item
        itemForm(save, "检查灭火器");
        // Two items: the edit replaced the first item, and the footer added the second.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
    }

    /** Answers the item form the save screen started last: writes its content and saves it. */
    private static void itemForm(SaveMeetSummyBillActivity save, String content) {
        // Takes the save screen's pending start and builds the form from its intent; the result
        // goes back under that same intent.
        ShadowActivity.IntentForResult started = shadowOf(save).getNextStartedActivityForResult();
        SaveMeetSummyBillItemActivity item =
                Robolectric.buildActivity(SaveMeetSummyBillItemActivity.class, started.intent).setup().get();
        ((EditText) item.findViewById(R.id.et_content)).setText(content);
        // No task fields are set, so content alone is enough for the save.
        click(item.findViewById(R.id.text_right));
        shadowOf(save).receiveResult(started.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
    }

    @Test
    public void myDraftIsFoundByItsStateAndDeleted() {
        ReportActivity list = workLog();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The user's two reports before any filter.
        rows(rv, 2);
        View menu = list.findViewById(R.id.dropDownMenu);
        click(withText(menu, "所有状态"));
        // The header is found by its current label; first then takes the menu's visible ListView,
        // the one the tap opened.
        ListView states = first(menu, ListView.class, View::isShown);
        // Index 3 of the state list is the draft state, and the click passes that position as both
        // position and id.
        assertEquals("草稿", states.getAdapter().getItem(3));
        states.performItemClick(null, 3, 3);
        // The draft filter leaves one report.
        BaseQuickAdapter<?, ?> drafts = rows(rv, 1);
        assertEquals("2023年报总结", ((GetWorkReportResponse.DataBean.ListBean) drafts.getItem(0)).getTitle());

        // A long press on the row asks whether to delete it.
        rowView(rv, 0).performLongClick();
        inDialog("取消"); // cancelling keeps the list and its draft
        assertFalse(list.isFinishing());
        // After cancelling, the draft is still listed.
        rows(rv, 1);
        rowView(rv, 0).performLongClick();
        inDialog("确定");
        // After confirming, the draft list is empty.
        rows(rv, 0);
        // The header now reads as the chosen state, so it is found by the draft label; position 0
        // brings back all states.
        click(withText(menu, "草稿"));
        first(menu, ListView.class, View::isShown).performItemClick(null, 0, 0); // 所有状态
        BaseQuickAdapter<?, ?> all = rows(rv, 1);
        // With the draft gone, one report remains.
        assertEquals("2024-03-05日报", ((GetWorkReportResponse.DataBean.ListBean) all.getItem(0)).getTitle());
    }

    @Test
    public void aColleaguesReportReachesTheReviewerWhoseReplyItKeeps() {
        // 吴员工 submits a daily report from his own work log.
        JobTests.loginAs("13800000008");
        DailyReportActivity daily = add(workLog(), "日报总结", DailyReportActivity.class);
        rows(daily.findViewById(R.id.rv_list), 1); // his task under way, which getWorkContent brings
        waitFor(() -> daily.findViewById(R.id.et_content) != null);
        ((EditText) daily.findViewById(R.id.et_title)).setText("客服部日报");
        ((EditText) daily.findViewById(R.id.et_content)).setText("接待业主来访5次。");
        // ll_submit sends the report, and the screen finishes once the report is accepted.
        click(daily.findViewById(R.id.ll_submit));
        waitFor(daily::isFinishing);

        // 王管理 finds it under 日志审批 (his own two reports stay under 我的日志) and replies.
        JobTests.loginAs("13800000003");
        ReportActivity list = workLog();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv, 2);
        click(list.findViewById(R.id.btn_tab_approval));
        // The review tab lists only the colleague's report.
        BaseQuickAdapter<?, ?> review = rows(rv, 1);
        assertEquals("客服部日报", ((GetWorkReportResponse.DataBean.ListBean) review.getItem(0)).getTitle());
        tapRow(rv, 0);
        ReportDetailActivity detail = next(list, ReportDetailActivity.class);
        // The reply panel shows to the reviewer of an unread report.
        waitFor(() -> detail.findViewById(R.id.ll_reply).getVisibility() == View.VISIBLE);
        // The reply templates come by their own request.
        waitFor(() -> text(detail, R.id.text1).length() > 0);
        click(detail.findViewById(R.id.btnConfirm));
        // Confirming with no template chosen is refused.
        assertEquals("请填写审核内容", toastText());
        // Tapping the first template fills the reply.
        click(detail.findViewById(R.id.fl_reply_01));
        click(detail.findViewById(R.id.btnConfirm));
        waitFor(detail::isFinishing);
        assertEquals("发送成功", toastText());

        // Asked anew, the report is read and shows the reply instead of the reply panel.
        ReportActivity again = workLog();
        RecyclerView replied = again.findViewById(R.id.rv_list);
        rows(replied, 2); // my own, before the tab is changed
        click(again.findViewById(R.id.btn_tab_approval));
        // Waits on the item's status as well as the count, so the label checked below comes from
        // the reloaded list.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) replied.getAdapter()).getData().size() == 1
                && ((GetWorkReportResponse.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) replied.getAdapter())
                .getItem(0)).getStatus() == 1);
        // Status 1 shows on the row as read.
        assertEquals("已阅", ((TextView) rowView(replied, 0).findViewById(R.id.stateView)).getText().toString());
        tapRow(replied, 0);
        ReportDetailActivity read = next(again, ReportDetailActivity.class);
        // The stored reply is the first template's text, and the reply panel is gone.
        waitFor(() -> "同意，请按计划执行。".equals(text(read, R.id.tv_reply)));
        assertEquals(View.GONE, read.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void anAnnualReportOffersTheReplyPickerToItsReviewerAlone() {
        // 吴员工 submits an annual report; opened from his 我的日志 it offers him no reply picker.
        JobTests.loginAs("13800000008");
        YearReportActivity year = add(workLog(), "年报总结", YearReportActivity.class);
        ((EditText) year.findViewById(R.id.et_content)).setText("全年接待业主来访1200次。");
        ((EditText) year.findViewById(R.id.et_content1)).setText("参加客服礼仪培训。");
        // ll_submit sends the annual report; the screen finishes once it is accepted.
        click(year.findViewById(R.id.ll_submit));
        waitFor(year::isFinishing);
        ReportActivity mine = workLog();
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        // The colleague's own log holds only this report.
        rows(rv, 1);
        tapRow(rv, 0);
        YearReportDetailActivity own = next(mine, YearReportDetailActivity.class);
        waitFor(() -> "全年接待业主来访1200次。".equals(text(own, R.id.tv_content)));
        assertFalse(own.findViewById(R.id.fl_reply_01).isShown());
        // The writer of the report sees neither the template slot nor the confirm button.
        assertFalse(own.findViewById(R.id.btnConfirm).isShown());

        // 王管理 gets the picker under 日志审批; once he has replied, the report shows his reply instead.
        JobTests.loginAs("13800000003");
        YearReportDetailActivity detail = underReview(YearReportDetailActivity.class);
        // Waits for the third template and the confirm button, so the picker is in place before it
        // is used.
        waitFor(() -> text(detail, R.id.text3).length() > 0 && detail.findViewById(R.id.btnConfirm).isShown());
        assertFalse(detail.findViewById(R.id.tv_reply).isShown());
        click(detail.findViewById(R.id.fl_reply_03));
        click(detail.findViewById(R.id.btnConfirm));
        waitFor(detail::isFinishing);
        GetFrResponse refused = new GetFrResponse(); // the reply templates refused this time: the reason shows
        refused.setCode(0);
        refused.setMsg("模板暂不可用");
        // The getFr call is answered with this refusal, code 0 with a message, and the detail is
        // expected to toast the message.
        JobTests.calls("getFr", Observable.just(refused));
        YearReportDetailActivity read = underReview(YearReportDetailActivity.class);
        waitFor(() -> "模板暂不可用".equals(toastText()));
        // The reply, the third template's text, still shows although the templates were refused,
        // and confirm stays hidden.
        waitFor(() -> "已阅。".equals(text(read, R.id.tv_reply)));
        assertTrue(read.findViewById(R.id.tv_reply).isShown());
        assertFalse(read.findViewById(R.id.btnConfirm).isShown());
    }

    @Test
    public void boardShowsDutyOfficers() {
        BoardActivity board = fromManagement("看板", BoardActivity.class);
        // The duty lines fill once the board's request returns, so the first line is waited for.
        waitFor(() -> text(board, R.id.tv_table_line1).length() > 0);
        assertEquals("当前总值班  郑师傅", text(board, R.id.tv_table_line1)); // today's dispatch, as the roster keeps it
        assertEquals("当前总调度  王管理", text(board, R.id.tv_table_line2));
    }
}
