/*
 * Covers two screens: the annual plan, reached from the task tab's footer, and the duty roster,
 * reached from the management board. The plan test expands a month, checks one unassigned and one
 * assigned task, and then picks another month. The roster tests check who is on duty in each
 * department, the calling of a person on duty, the 我的值班 calendar, and saving a day's dispatch
 * through its phone checks, after which the roster and the board both show the new dispatcher.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.ui.property.activites.AddWatchBillActivity;
import com.pelnono.program.ui.property.activites.BoardActivity;
import com.pelnono.program.ui.property.activites.WatchBillActivity;
import com.pelnono.program.ui.property.activites.annualplan.AnnualPlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The annual plan (from the Task tab's footer) and the duty roster (from 物业管理 → 看板's
 * rl_watch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PlanAndWatchJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    @Test
    public void theAnnualPlanShowsAMonthAndOpensAnAssignedTask() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // 任务 tab first
        waitFor(() -> main.findViewById(R.id.plan) != null);
        // Starts made while MainActivity was set up are drained, so the plan screen is the next
        // one read.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        click(main.findViewById(R.id.plan));
        AnnualPlanActivity plan = next(AnnualPlanActivity.class);
        ExpandableListView list = plan.findViewById(R.id.listView);
        // One group stands for the month shown; expanding it is what lays out its tasks as list
        // children.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.expandGroup(0);
        // Child 0 is the group row itself, so at least three children means both tasks are laid
        // out.
        waitFor(() -> list.getChildCount() >= 3);
        assertNotNull(withText(list, "消防设施年度检测"));
        // Positions count the group row as 0, so 1 and 2 are the first and second tasks; the
        // second is unassigned and only shows a toast.
        list.performItemClick(list.getChildAt(2), 2, 1); // unassigned
        assertEquals("该单暂未分配,请在PC上操作", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getChildAt(1), 1, 0);
        // An assigned task opens its order detail with a plain start, not for a result.
        Intent task = shadowOf(plan).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), task.getComponent().getClassName());

        click(rows(plan, R.id.rv_list, 12).getChildAt(1)); // 二月份
        // The list reloads for the newly picked month, which is shown by a task that the first
        // month did not hold.
        waitFor(() -> withText(list, "业主满意度回访") != null);
    }

    private static WatchBillActivity roster() {
        // The caption text view is not itself clickable, so the loop climbs its parents to the
        // first clickable one; such a parent has to exist.
        View row = withText(fromManagement("看板", BoardActivity.class).getWindow().getDecorView(), "值班调度");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        click(row); // rl_watch, the row that holds its caption
        WatchBillActivity watch = next(WatchBillActivity.class);
        TextView dispatcher = watch.findViewById(R.id.tv_dispatcher_name);
        // The dispatcher name arrives with the day's data, so waiting for it means the lists below
        // have loaded.
        waitFor(() -> dispatcher.getText().toString().contains("王管理"));
        return watch;
    }

    @Test
    public void theRosterShowsWhoIsOnDutyByDepartment() {
        WatchBillActivity watch = roster();
        // The first department holds two people on duty.
        View first = rows(watch, R.id.rv_list_right, 2).getChildAt(0);
        assertEquals("郑师傅 ●", ((TextView) first.findViewById(R.id.iv_name)).getText().toString());
        assertEquals("13800001031", ((TextView) first.findViewById(R.id.iv_phone)).getText().toString());
        click(first); // calls the person on duty
        // Clicking a person on duty starts an intent whose data is a tel: URI with that person's
        // phone.
        assertEquals("tel:13800001031", shadowOf(watch).getNextStartedActivity().getData().toString());
        click(rows(watch, R.id.rv_list_left, 2).getChildAt(1)); // 客服部
        // The second department holds one person on duty.
        View other = rows(watch, R.id.rv_list_right, 1).getChildAt(0);
        assertEquals("李员工 H", ((TextView) other.findViewById(R.id.iv_name)).getText().toString());

        assertEquals(View.GONE, watch.findViewById(R.id.calendarLayout).getVisibility()); // the calendar only for 我的值班
        // The date strip has four entries; the fourth is 我的值班.
        click(rows(watch, R.id.rv_list_date, 4).getChildAt(3)); // 我的值班
        // In that mode the calendar and the month list show in place of the person list.
        assertTrue(watch.findViewById(R.id.calendarView).isShown() && watch.findViewById(R.id.rv_list_month).isShown());
        assertEquals(View.GONE, watch.findViewById(R.id.rv_list_right).getVisibility());
    }

    @Test
    public void theDaysDispatchIsSavedOnlyWithEveryPhoneValid() {
        WatchBillActivity watch = roster();
        click(watch.findViewById(R.id.text_right));
        // The title bar's right button starts the dispatch editor for a result.
        Intent intent = shadowOf(watch).getNextStartedActivityForResult().intent;
        AddWatchBillActivity edit = Robolectric.buildActivity(AddWatchBillActivity.class, intent).setup().get();
        click(edit.findViewById(R.id.ll_dispatcher)); // another dispatcher, from the staff picker
        OrganDepartmentInfoResponse.DataBean.EmpListBean wu = new OrganDepartmentInfoResponse.DataBean.EmpListBean();
        wu.setGuid(108);
        wu.setUserName("吴员工");
        wu.setAccount("13800000008");
        // The staff picker's answer is faked with a built employee under the user_info extra.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("user_info", wu));
        EditText service = edit.findViewById(R.id.serviceDept);
        // The service department phone is cleared so that the empty check fires first.
        service.setText("");
        click(edit.findViewById(R.id.text_right));
        assertEquals("请填写客服部联系电话", ShadowToast.getTextOfLatestToast());
        service.setText("12345");
        click(edit.findViewById(R.id.text_right));
        // An empty phone and a five-digit phone are each refused before the eleven-digit one is
        // accepted.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        service.setText("13900000009");
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The editor returns 101, not RESULT_OK, and the roster is handed that code as it stands.
        assertEquals(101, shadowOf(edit).getResultCode());
        shadowOf(watch).receiveResult(intent, shadowOf(edit).getResultCode(), null); // the roster reloads the day
        TextView dispatcher = watch.findViewById(R.id.tv_dispatcher_name);
        // The roster reloads the day and shows the picked employee as dispatcher.
        waitFor(() -> "总调度：吴员工".equals(dispatcher.getText().toString()));
        // The dispatcher phone is the picked employee's account.
        assertEquals("13800000008", text(watch, R.id.tv_dispatcher_phone));
        BoardActivity board = fromManagement("看板", BoardActivity.class); // the board names today's dispatcher too
        waitFor(() -> "当前总调度  吴员工".equals(text(board, R.id.tv_table_line2)));
    }
}
