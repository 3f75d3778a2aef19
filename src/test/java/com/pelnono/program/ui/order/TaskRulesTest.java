/*
 * Checks the task rules beyond the straight path. The tests cover: which screen the worker's
 * received list opens, taking a pool task only once it has dates, refusing a task back to the pool
 * and reassigning one, voiding by the creator alone, materials on open and closed tasks, reminder
 * settings, and the progress history. Most tests create their task through publish, which calls
 * the newTask API as the admin instead of filling the form, then switch roles with loginAs. The
 * pool test and the reminder test work on records and settings the server already holds, namely
 * tasks 1102 and 1101 and the stored reminder choices.
 */
package com.pelnono.program.ui.order;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.shows;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.order.TaskFlowTest.ADMIN;
import static com.pelnono.program.ui.order.TaskFlowTest.WORKER;
import static com.pelnono.program.ui.order.TaskFlowTest.awaitToast;
import static com.pelnono.program.ui.order.TaskFlowTest.confirmDialog;
import static com.pelnono.program.ui.order.TaskFlowTest.detail;
import static com.pelnono.program.ui.order.TaskFlowTest.newestInitiated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.accout.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** Taking from the pool, refusing and assigning, voiding, materials, reminders, progress history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskRulesTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
    }

    /** A task of the admin's with these executors, published as AddOrderActivity posts it. */
    private static long publish(String executors) {
        // Logs in as ADMIN, posts a task with the given executor id string and asserts code 1, the
        // success code the tests expect, then reads the new id back through newestInitiated. The
        // caller is left logged in as the admin.
        loginAs(ADMIN);
        assertEquals(1, ApiRetrofit.getInstance().newTask(AccountHelper.getUserId(), "电梯保养", "601", null, null,
                "二号梯保养", executors, null, 3, null).toBlocking().first().getCode());
        return newestInitiated();
    }

    @Test
    public void receivedListOfTheBoardShowsTheTaskAndOpensItsDetail() {
        long taskId = publish("1031");
        loginAs(WORKER);
        NewOrderActivity list = Robolectric.buildActivity(NewOrderActivity.class).setup().get();
        waitFor(() -> withText(list.findViewById(R.id.rv_list), "电梯保养") != null);
        // The click goes to the parent of the title text, which is the row view, and that row's
        // intent must carry the published task's id.
        click((View) withText(list.findViewById(R.id.rv_list), "电梯保养").getParent());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(taskId, opened.getLongExtra("taskId", 0));
    }

    @Test
    public void poolTaskIsTakenOnceItHasDates() {
        loginAs(WORKER);
        // Task 1102 has no start and end times and 1101 has both. The pool entrance shows the
        // second bottom bar and hides the progress record view.
        OrderDetailActivity undated = detail(1102, true);
        assertEquals("待接单", text(undated, R.id.tv_status));
        assertEquals(View.VISIBLE, undated.findViewById(R.id.ll_bottom2).getVisibility());
        assertFalse(undated.findViewById(R.id.progressView).isShown()); // no task record while in the pool
        click(undated.findViewById(R.id.btnbooked));
        awaitToast("请完善起止时间");

        OrderDetailActivity dated = detail(1101, true);
        click(dated.findViewById(R.id.btnbooked));
        // Taking the dated task updates the same screen in place. The status becomes in progress,
        // the pool bar is hidden, the progress button appears and the worker is shown as executor.
        waitFor(() -> "进行中".equals(text(dated, R.id.tv_status)));
        assertEquals(View.GONE, dated.findViewById(R.id.ll_bottom2).getVisibility());
        assertEquals(View.VISIBLE, dated.findViewById(R.id.iv_update_process).getVisibility());
        assertEquals("郑师傅", text(dated, R.id.tv_executor));
    }

    @Test
    public void refusedTaskGoesToThePoolAndAssignedOneToItsNewExecutor() {
        long refused = publish("1031");
        loginAs(WORKER);
        // Refusing shows the assign toast and returns the task to the waiting-for-taker status,
        // the same status pool tasks show.
        click(detail(refused, false).findViewById(R.id.ll_disagree));
        awaitToast("指派成功");
        assertEquals("待接单", text(detail(refused, false), R.id.tv_status));

        long assigned = publish("103");
        // With executor "103" the admin, still logged in from publish, gets the third bottom bar.
        // Its designate action opens the multi-select user picker, and the picker's result is
        // confirmed in a dialog before the task is reassigned.
        OrderDetailActivity a = detail(assigned, false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom3).getVisibility());
        click(a.findViewById(R.id.ll_designate));
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(com.pelnono.program.ui.select.MultiSelectTaskUserActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("ids", new ArrayList<>(Collections.singletonList("1031"))).putExtra("names", "郑师傅"));
        confirmDialog();
        awaitToast("指派成功");
        assertEquals("郑师傅", text(detail(assigned, false), R.id.tv_executor));
        loginAs(WORKER);
        // After reassignment the new executor sees the accept/refuse bar.
        assertEquals(View.VISIBLE, detail(assigned, false).findViewById(R.id.ll_bottom1).getVisibility());
    }

    @Test
    public void onlyTheCreatorVoidsAndAClosedTaskTakesNoMaterials() {
        long taskId = publish("1031");
        loginAs(WORKER);
        assertEquals("", text(detail(taskId, false), R.id.text_right));
        // The worker has no top-right action, and a direct updateProgress of type 3 from the
        // worker returns code 0 rather than publish's success code 1.
        assertEquals(0, ApiRetrofit.getInstance().updateProgress(AccountHelper.getUserId(), 3, taskId, "100", "", null)
                .toBlocking().first().getCode());

        loginAs(ADMIN);
        OrderDetailActivity mine = detail(taskId, false);
        // For the creator the top-right action voids the task. Once the task is closed, opening
        // materials is refused with a toast instead of the form.
        click(mine.findViewById(R.id.text_right));
        awaitToast("更新成功");
        OrderDetailActivity closed = detail(taskId, false);
        assertEquals("已关闭", text(closed, R.id.tv_status));
        click(closed.findViewById(R.id.material_layout1));
        awaitToast("已关闭后不可操作");
    }

    @Test
    public void materialsAreAddedCheckedAndDeleted() {
        long taskId = publish("1031");
        OrderDetailActivity d = detail(taskId, false);
        click(d.findViewById(R.id.material_layout1));
        AddMaterialActivity add = Robolectric.buildActivity(AddMaterialActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // The material form checks the name first and then the unit price. The count is filled as
        // well before the save succeeds.
        click(add.findViewById(R.id.save));
        awaitToast("请填写耗材名称");
        ((EditText) add.findViewById(R.id.et_title)).setText("滤网");
        click(add.findViewById(R.id.save));
        awaitToast("请填写单价");
        ((EditText) add.findViewById(R.id.et_price)).setText("35");
        ((EditText) add.findViewById(R.id.et_count)).setText("2");
        click(add.findViewById(R.id.save));
        awaitToast("保存成功");
        OrderDetailActivity withMaterial = detail(taskId, false);
        waitFor(() -> shows(withMaterial.findViewById(R.id.rv_material_list), "滤网"));
        // Deleting the only material empties the list, and the material section is then hidden.
        click(withText(withMaterial.findViewById(R.id.rv_material_list), "删除"));
        waitFor(() -> withMaterial.findViewById(R.id.material_real_layout).getVisibility() == View.GONE);
    }

    @Test
    public void reminderChoicesAreSavedOnePerGroup() {
        loginAs(ADMIN);
        NoticeSettingActivity a = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        // The stored choices fill the boxes when they come (the loading dialog closes), over any tap before.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The sr boxes act as one group: tapping 10 minutes and then 1 hour leaves only 1 hour
        // checked. nsr1d belongs to another group and keeps its own tick, and both choices return
        // when the screen is opened again after saving.
        click(a.findViewById(R.id.rl_sr10m));
        click(a.findViewById(R.id.rl_sr1h));
        click(a.findViewById(R.id.rl_nsr1d));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_sr1h)).isChecked());
        assertTrue(!((CheckBox) a.findViewById(R.id.cb_sr10m)).isChecked());
        click(a.findViewById(R.id.text_right));
        awaitToast("设置成功");
        NoticeSettingActivity again = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        waitFor(() -> ((CheckBox) again.findViewById(R.id.cb_sr1h)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_nsr1d)).isChecked());
    }

    @Test
    public void progressHistoryListsEachReport() {
        long taskId = publish("1031");
        loginAs(WORKER);
        // assignedExecutor and updateProgress are called directly as the worker to put one report
        // of 30 with a note and no images on the task, without going through the screens.
        ApiRetrofit.getInstance().assignedExecutor(AccountHelper.getUserId(), null, taskId, 1, null, null).toBlocking().first();
        ApiRetrofit.getInstance().updateProgress(AccountHelper.getUserId(), 1, taskId, "30", "拆下滤网", null).toBlocking().first();
        OrderDetailActivity d = detail(taskId, false);
        waitFor(() -> shows(d.findViewById(R.id.rv_list), "30%"));
        // Tapping the record row opens the history list, and tapping its entry opens the single
        // report. The report's image section is hidden because the report carries no images.
        click((View) withText(d.findViewById(R.id.rv_list), "30%").getParent());
        ProgressListActivity list = Robolectric.buildActivity(ProgressListActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(list.findViewById(R.id.rv), "进度：30%"));
        click(JobTests.cell(list.findViewById(R.id.rv), "进度：30%"));
        OrderProgressActivity report = JobTests.next(list, OrderProgressActivity.class);
        assertEquals("30%", text(report, R.id.tv_progress));
        assertEquals(View.GONE, report.findViewById(R.id.ll_images).getVisibility()); // sent without photos
    }
}
