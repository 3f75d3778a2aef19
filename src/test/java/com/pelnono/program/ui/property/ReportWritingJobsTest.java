package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.rowView;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.add;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.workLog;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** R8 to R11 (daily, weekly, monthly, annual reports) and the rule a draft follows, from the work log's add menu. */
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
        waitFor(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** The work log's row with this title, shown anew; its state label is checked. */
    private static View row(String title, String state) {
        RecyclerView rv = workLog().findViewById(R.id.rv_list);
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 2400);
            return withText(rv, title) != null;
        });
        View row = cell(rv, title);
        assertEquals(state, ((TextView) row.findViewById(R.id.stateView)).getText().toString());
        return row;
    }

    @Test
    public void aDailyReportNeedsASummaryAndShowsInTheListOnceSubmittedAndADraftReopensDated() {
        DailyReportActivity daily = add(workLog(), "日报总结", DailyReportActivity.class);
        // The work item that goes with the report comes by its own request (getWorkContent).
        MeetingReportJobsTest.rows(daily.findViewById(R.id.rv_list), 1);
        click(daily.findViewById(R.id.ll_submit));
        assertEquals("请填写总结", toastText());
        ((EditText) view(daily, R.id.et_title)).setText("水泵房巡检日报");
        ((EditText) view(daily, R.id.et_content)).setText("完成水泵房巡检。");
        click(daily.findViewById(R.id.ll_submit));
        waitFor(daily::isFinishing);
        assertEquals("提交成功", toastText());
        click(row("水泵房巡检日报", "未阅"));
        ReportDetailActivity detail = next(null, ReportDetailActivity.class);
        waitFor(() -> "水泵房巡检日报".equals(text(detail, R.id.tv_title)));
        RecyclerView rv = detail.findViewById(R.id.rv_list);
        // The header, the work item the editor took from getWorkContent, the summary in the footer.
        assertEquals("巡检地下车库", ((TextView) rowView(rv, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("完成水泵房巡检。", ((TextView) rowView(rv, 2).findViewById(R.id.tv_content)).getText().toString());

        // A daily draft reopens with its date (the day it covers, dated so by the server).
        DailyReportActivity draft = add(workLog(), "日报总结", DailyReportActivity.class);
        String day = ((TextView) view(draft, R.id.tv_date)).getText().toString();
        ((EditText) view(draft, R.id.et_title)).setText("消防巡查日报");
        ((EditText) view(draft, R.id.et_content)).setText("消防栓待查。");
        click(draft.findViewById(R.id.ll_save));
        waitFor(draft::isFinishing);
        click(row("消防巡查日报", "草稿"));
        DailyReportActivity reopened = next(null, DailyReportActivity.class);
        EditText summary = view(reopened, R.id.et_content);
        waitFor(() -> "消防栓待查。".equals(summary.getText().toString()));
        assertEquals(day, text(reopened, R.id.tv_date));
    }

    @Test
    public void aWeeklyDraftReopensInTheEditorAndASubmittedMonthlyInTheDetail() {
        WeekReportActivity week = add(workLog(), "周报总结", WeekReportActivity.class);
        TextView start = view(week, R.id.tv_start_date);
        waitFor(() -> "2024-03-04".equals(start.getText().toString()));
        click(week.findViewById(R.id.ll_submit));
        assertEquals("请填写总结", toastText());
        ((EditText) view(week, R.id.et_title)).setText("第10周周报");
        ((EditText) view(week, R.id.et_content)).setText("地下车库照明改造过半。");
        click(week.findViewById(R.id.ll_save));
        waitFor(week::isFinishing);
        assertEquals("已保存到草稿中！", toastText());
        click(row("第10周周报", "草稿"));
        WeekReportActivity draft = next(null, WeekReportActivity.class);
        EditText summary = view(draft, R.id.et_content);
        waitFor(() -> "地下车库照明改造过半。".equals(summary.getText().toString()));

        MonthReportActivity month = add(workLog(), "月报总结", MonthReportActivity.class);
        ((EditText) view(month, R.id.et_title)).setText("三月月报");
        click(month.findViewById(R.id.ll_submit));
        assertEquals("请填写总结", toastText());
        ((EditText) view(month, R.id.et_content)).setText("完成设备维保计划。");
        click(month.findViewById(R.id.ll_submit));
        waitFor(month::isFinishing);
        assertEquals("提交成功", toastText());
        click(row("三月月报", "未阅"));
        ReportDetailActivity detail = next(null, ReportDetailActivity.class);
        waitFor(() -> "三月月报".equals(text(detail, R.id.tv_title)));
    }

    @Test
    public void theAnnualDraftIsCompletedAndSubmitted() {
        click(row("2023年报总结", "草稿"));
        YearReportActivity year = next(null, YearReportActivity.class);
        waitFor(() -> "增加备品备件预算。".equals(text(year, R.id.et_content1)));
        assertEquals("2023", text(year, R.id.tv_date));
        ((EditText) year.findViewById(R.id.et_content1)).setText("");
        click(year.findViewById(R.id.ll_submit));
        assertEquals("请填写个人成长/工作建议", toastText());
        ((EditText) year.findViewById(R.id.et_content)).setText("");
        click(year.findViewById(R.id.ll_submit));
        assertEquals("请填写工作总结", toastText());
        ((EditText) year.findViewById(R.id.et_content)).setText("全年完成设备改造12项。");
        ((EditText) year.findViewById(R.id.et_content1)).setText("参加电工复训。");
        click(year.findViewById(R.id.ll_submit));
        waitFor(year::isFinishing);
        assertEquals("提交成功", toastText());
    }
    @Test
    public void anAnnualReportTakesLastYearFromThePicker() throws ReflectiveOperationException {
        YearReportActivity year = add(workLog(), "年报总结", YearReportActivity.class);
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        EditText title = year.findViewById(R.id.et_title);
        title.setText("去年年报");
        org.robolectric.Shadows.shadowOf(year).setCurrentFocus(title); // the keyboard the picker hides
        click(year.findViewById(R.id.ll_date));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = JobTests.first(picker.getWindow().getDecorView(),
                android.widget.NumberPicker.class, any -> true);
        assertEquals(thisYear - 1, wheel.getMinValue());
        assertEquals(thisYear, wheel.getMaxValue());
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, thisYear - 1, true);
        click(picker.findViewById(android.R.id.button1));
        click(year.findViewById(R.id.ll_save));
        waitFor(year::isFinishing);
        click(row("去年年报", "草稿"));
        YearReportActivity reopened = next(null, YearReportActivity.class);
        waitFor(() -> String.valueOf(thisYear - 1).equals(text(reopened, R.id.tv_date)));
    }
}
