/*
 * Writes work-log reports from the work log's add menu and checks what is sent, what is listed and
 * where each report reopens. The helpers do the screen work: view waits for header fields to
 * exist, row lays out the work log until a title appears and checks its state, pickDay turns the
 * date dialog's three wheels by reflection, and sentStart reads startTime from the last recorded
 * addMyReport body. The tests cover the required-text toasts, saving drafts (草稿) and reopening
 * them in their editor, and submitting (未阅) into the detail. They also cover how the picked day,
 * week or year decides the date a report is sent with and listed under. Every test starts on a
 * fresh server with one account, and two tests log in again over it.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.first;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.rowView;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.add;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.workLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.property.activites.DailyReportActivity;
import com.pelnono.program.ui.property.activites.MonthReportActivity;
import com.pelnono.program.ui.property.activites.ReportActivity;
import com.pelnono.program.ui.property.activites.ReportDetailActivity;
import com.pelnono.program.ui.property.activites.WeekReportActivity;
import com.pelnono.program.ui.property.activites.YearReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.RequestBody;
import okio.Buffer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Daily, weekly, monthly and annual reports, and the rule a draft follows, from the work log's add menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReportWritingJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    /** A view of the screen, once the list has laid out the header that holds it. */
    private static <V extends View> V view(Activity screen, int id) {
        // findViewById returns null until the header exists, so a direct lookup would fail before
        // the screen is ready.
        waitFor(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** The work log's row with this title, shown anew; its state label is checked. */
    private static View row(String title, String state) {
        RecyclerView rv = workLog().findViewById(R.id.rv_list);
        waitFor(() -> {
            // Measures and lays out the list by hand at 720 by 2400 pixels on each poll, because
            // nothing draws it in the test; without this the recycler may hold no rows and the
            // title would never be found.
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 2400);
            return withText(rv, title) != null;
        });
        View row = cell(rv, title);
        assertEquals(state, ((TextView) row.findViewById(R.id.stateView)).getText().toString());
        return row;
    }

    /** Picks this day in the date picker that the view opens, turning its year, month and day wheels. */
    private static void pickDay(Activity screen, int id, LocalDate day) throws ReflectiveOperationException {
        shadowOf(screen).setCurrentFocus(view(screen, R.id.et_title)); // the keyboard the date row hides
        click(screen.findViewById(id));
        // The date picker is the latest dialog shown after the tap.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects three distinct wheels in the order first finds them, each pass skipping the
        // ones already taken, and uses them as year, month and day.
        for (int i = 0; i < 3; i++) {
            wheels.add(first(picker, NumberPicker.class, w -> !wheels.contains(w)));
        }
        // setValueInternal is private, so it is reached by reflection; its true argument makes the
        // wheel notify its value-change listener, which the public setValue does not do.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // The values are the year, the month from 1 to 12 and the day of the month, in the same
        // order as the wheels.
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            turn.invoke(wheels.get(i), values[i], true); // as a fling of the wheel, telling its listener
        }
        // button1 is the dialog's positive button, which confirms the chosen day.
        click(picker.findViewById(android.R.id.button1));
    }

    /** The start time that the last report sent (addMyReport) carries, or "" without one. */
    private static String sentStart(List<Object[]> sent) throws IOException {
        Buffer body = new Buffer();
        ((RequestBody) sent.get(sent.size() - 1)[0]).writeTo(body);
        JsonObject report = new JsonParser().parse(body.readUtf8()).getAsJsonObject();
        // A missing field gives "", so the startsWith checks fail instead of throwing.
        return report.has("startTime") ? report.get("startTime").getAsString() : "";
    }

    @Test
    public void aDailyReportNeedsASummaryAndShowsInTheListOnceSubmitted() throws IOException {
        // Logs in again with the account whose work item the editor loads.
        JobTests.loginAs("13800000008");
        DailyReportActivity daily = add(workLog(), "日报总结", DailyReportActivity.class);
        // The work item that goes with the report comes by its own request (getWorkContent): the
        // task that 吴员工 has under way.
        MeetingReportJobsTest.rows(daily.findViewById(R.id.rv_list), 1);
        // With no summary, submitting only shows a toast and keeps the editor open.
        click(daily.findViewById(R.id.ll_submit));
        assertEquals("请填写总结", toastText());
        ((EditText) view(daily, R.id.et_title)).setText("水泵房巡检日报");
        ((EditText) view(daily, R.id.et_content)).setText("完成水泵房巡检。");
        // The recorded addMyReport calls are taken before the submit, and sentStart reads the last
        // one after it.
        List<Object[]> sent = JobTests.calls("addMyReport", null);
        click(daily.findViewById(R.id.ll_submit));
        waitFor(daily::isFinishing);
        assertEquals("提交成功", toastText());
        // the day in the header, today's, though the picker was not opened
        assertTrue(sentStart(sent), sentStart(sent).startsWith(LocalDate.now().toString()));
        // The new report is listed as 未阅 and opens in the read-only detail, not in the editor.
        click(row("水泵房巡检日报", "未阅"));
        ReportDetailActivity detail = next(null, ReportDetailActivity.class);
        waitFor(() -> "水泵房巡检日报".equals(text(detail, R.id.tv_title)));
        RecyclerView rv = detail.findViewById(R.id.rv_list);
        // The header, the work item the editor took from getWorkContent, the summary in the footer.
        assertEquals("地下车库照明改造", ((TextView) rowView(rv, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("完成水泵房巡检。", ((TextView) rowView(rv, 2).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void cancellingTheDeleteOfAWorkItemKeepsTheDailyReportOpen() {
        JobTests.loginAs("13800000008");
        DailyReportActivity daily = add(workLog(), "日报总结", DailyReportActivity.class);
        RecyclerView rv = daily.findViewById(R.id.rv_list);
        MeetingReportJobsTest.rows(rv, 1);
        rowView(rv, 1).performLongClick(); // row 0 is the header
        // Choosing 取消 in the confirm dialog must keep the editor open.
        RecordsScreens.inDialog("取消");
        assertFalse(daily.isFinishing());
        // The work item must still be there, one row besides the header.
        MeetingReportJobsTest.rows(rv, 1);
    }

    @Test
    public void aResubmittedDailyDraftLeavesOneReportOfTheDraftsDay() throws ReflectiveOperationException, IOException {
        // A daily draft of yesterday reopens with its date (the day it covers, dated so by the server).
        LocalDate yesterday = LocalDate.now().minusDays(1);
        DailyReportActivity draft = add(workLog(), "日报总结", DailyReportActivity.class);
        // Picking yesterday sets the header date, which the saved draft keeps.
        pickDay(draft, R.id.ll_date, yesterday);
        assertEquals(yesterday.toString(), text(draft, R.id.tv_date));
        ((EditText) view(draft, R.id.et_title)).setText("消防巡查日报");
        ((EditText) view(draft, R.id.et_content)).setText("消防栓待查。");
        // Saving as a draft closes the editor.
        click(draft.findViewById(R.id.ll_save));
        waitFor(draft::isFinishing);
        click(row("消防巡查日报", "草稿"));
        // A draft reopens in its editor, not in the detail.
        DailyReportActivity reopened = next(null, DailyReportActivity.class);
        EditText summary = view(reopened, R.id.et_content);
        waitFor(() -> "消防栓待查。".equals(summary.getText().toString()));
        assertEquals(yesterday.toString(), text(reopened, R.id.tv_date));

        // Submitted, the draft becomes the report: one of that title, of the draft's day.
        List<Object[]> sent = JobTests.calls("addMyReport", null);
        click(reopened.findViewById(R.id.ll_submit));
        waitFor(reopened::isFinishing);
        // The start time sent is the draft's day, not the day of the submit.
        assertTrue(sentStart(sent), sentStart(sent).startsWith(yesterday.toString()));
        View report = row("消防巡查日报", "未阅");
        // The list shows dates with dots, so the dashes of the ISO form are replaced.
        assertEquals(yesterday.toString().replace('-', '.'),
                ((TextView) report.findViewById(R.id.tv_date)).getText().toString());
        BaseQuickAdapter<?, ?> all = (BaseQuickAdapter<?, ?>) ((RecyclerView) workLog().findViewById(R.id.rv_list)).getAdapter();
        // Three records mean the submit replaced the draft rather than adding a second report
        // beside it.
        waitFor(() -> all.getData().size() == 3); // the seed's two and this one
    }

    @Test
    public void aWeeklyDraftReopensInTheEditorAndASubmittedMonthlyInTheDetail() throws ReflectiveOperationException {
        WeekReportActivity week = add(workLog(), "周报总结", WeekReportActivity.class);
        TextView start = view(week, R.id.tv_start_date);
        LocalDate today = LocalDate.now();
        // A new weekly report starts on the Monday of the current week.
        waitFor(() -> today.with(DayOfWeek.MONDAY).toString().equals(start.getText().toString()));
        // A day of last week picked: the report covers that week, Monday to Sunday.
        LocalDate lastWeek = today.minusDays(7);
        pickDay(week, R.id.ll_date, lastWeek);
        // Picking any day of last week moves the start to its Monday and the end to its Sunday;
        // for a Wednesday picked, these are the Monday two days before it and the Sunday four days
        // after it.
        waitFor(() -> lastWeek.with(DayOfWeek.MONDAY).toString().equals(start.getText().toString()));
        assertEquals(lastWeek.with(DayOfWeek.SUNDAY).toString(), text(week, R.id.tv_end_date));
        click(week.findViewById(R.id.ll_submit));
        // A weekly report also needs its summary before it is submitted.
        assertEquals("请填写总结", toastText());
        ((EditText) view(week, R.id.et_title)).setText("第10周周报");
        ((EditText) view(week, R.id.et_content)).setText("地下车库照明改造过半。");
        click(week.findViewById(R.id.ll_save));
        waitFor(week::isFinishing);
        // Saving as a draft has its own toast, distinct from the submit's.
        assertEquals("已保存到草稿中！", toastText());
        click(row("第10周周报", "草稿"));
        // The weekly draft reopens in the week editor, with its summary loaded.
        WeekReportActivity draft = next(null, WeekReportActivity.class);
        EditText summary = view(draft, R.id.et_content);
        waitFor(() -> "地下车库照明改造过半。".equals(summary.getText().toString()));

        MonthReportActivity month = add(workLog(), "月报总结", MonthReportActivity.class);
        ((EditText) view(month, R.id.et_title)).setText("三月月报");
        click(month.findViewById(R.id.ll_submit));
        // The title alone is not enough; the summary is required.
        assertEquals("请填写总结", toastText());
        ((EditText) view(month, R.id.et_content)).setText("完成设备维保计划。");
        click(month.findViewById(R.id.ll_submit));
        waitFor(month::isFinishing);
        assertEquals("提交成功", toastText());
        assertEquals(today.withDayOfMonth(1).toString().replace('-', '.'), // listed under its month
                ((TextView) row("三月月报", "未阅").findViewById(R.id.tv_date)).getText().toString());
        // A submitted monthly report opens in the detail, unlike the weekly draft above.
        click(row("三月月报", "未阅"));
        ReportDetailActivity detail = next(null, ReportDetailActivity.class);
        waitFor(() -> "三月月报".equals(text(detail, R.id.tv_title)));
    }

    @Test
    public void theAnnualDraftIsCompletedAndSubmitted() {
        // The annual draft comes with the seed and opens in the year editor with its text and year
        // loaded.
        click(row("2023年报总结", "草稿"));
        YearReportActivity year = next(null, YearReportActivity.class);
        waitFor(() -> "增加备品备件预算。".equals(text(year, R.id.et_content1)));
        assertEquals("2023", text(year, R.id.tv_date));
        ((EditText) year.findViewById(R.id.et_content1)).setText("");
        // With only the suggestion field empty, the toast names that field.
        click(year.findViewById(R.id.ll_submit));
        assertEquals("请填写个人成长/工作建议", toastText());
        ((EditText) year.findViewById(R.id.et_content)).setText("");
        // With both fields empty, the summary's toast shows, so the summary is checked first.
        click(year.findViewById(R.id.ll_submit));
        assertEquals("请填写工作总结", toastText());
        ((EditText) year.findViewById(R.id.et_content)).setText("全年完成设备改造12项。");
        ((EditText) year.findViewById(R.id.et_content1)).setText("参加电工复训。");
        // With both fields filled, the submit goes through and the screen closes.
        click(year.findViewById(R.id.ll_submit));
        waitFor(year::isFinishing);
        assertEquals("提交成功", toastText());
    }

    @Test
    public void anAnnualReportTakesLastYearFromThePicker() throws ReflectiveOperationException {
        YearReportActivity year = add(workLog(), "年报总结", YearReportActivity.class);
        // The current calendar year, against which the picker's range is checked.
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        EditText title = year.findViewById(R.id.et_title);
        title.setText("去年年报");
        org.robolectric.Shadows.shadowOf(year).setCurrentFocus(title); // the keyboard the picker hides
        click(year.findViewById(R.id.ll_date));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Takes the first wheel of the dialog, which these asserts treat as the year wheel.
        android.widget.NumberPicker wheel = JobTests.first(picker.getWindow().getDecorView(),
                android.widget.NumberPicker.class, any -> true);
        // The wheel offers only last year and this year.
        assertEquals(thisYear - 1, wheel.getMinValue());
        assertEquals(thisYear, wheel.getMaxValue());
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Turns the wheel to last year and tells its listener, like a fling.
        turn.invoke(wheel, thisYear - 1, true);
        click(picker.findViewById(android.R.id.button1));
        click(year.findViewById(R.id.ll_save));
        waitFor(year::isFinishing);
        click(row("去年年报", "草稿"));
        YearReportActivity reopened = next(null, YearReportActivity.class);
        // The draft keeps the picked year.
        waitFor(() -> String.valueOf(thisYear - 1).equals(text(reopened, R.id.tv_date)));
        // Submitted, it lists under the year it covers, not the day it is written.
        ((EditText) reopened.findViewById(R.id.et_content)).setText("全年完成巡检。");
        ((EditText) reopened.findViewById(R.id.et_content1)).setText("加强培训。");
        click(reopened.findViewById(R.id.ll_submit));
        waitFor(reopened::isFinishing);
        // Once submitted, the report is listed under last year, the year it covers.
        assertEquals(String.valueOf(thisYear - 1),
                ((TextView) row("去年年报", "未阅").findViewById(R.id.tv_date)).getText().toString());
    }
}
