/*
 * Drives one task through its whole life: the admin creates it through the new-task form, the
 * assigned worker accepts it with start and end times, reports progress and completes it, and the
 * admin accepts the result. Each stage is checked on a newly built and loaded detail screen. The
 * static members here (the two accounts, awaitToast, detail, confirmDialog, newestInitiated) are
 * imported by the other task tests, so changing them changes those tests as well. Replies from the
 * server are awaited through JobTests.waitFor rather than assumed to arrive at once.
 */
package com.pelnono.program.ui.order;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.shows;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** A task from its creation (Task tab, "new task") to its acceptance, as the detail screen shows each step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskFlowTest {

    /**
     * Login numbers for the two roles used across the task tests: ADMIN creates tasks and accepts
     * finished ones, and WORKER is the executor who accepts and reports them.
     */
    static final String ADMIN = "13800000003";
    static final String WORKER = "13800001031";

    @Before
    public void setUp() {
        // Each test starts from JobTests.freshServer, so newestInitiated reads back the task this
        // test created rather than one left by an earlier test.
        JobTests.freshServer();
    }

    static void awaitToast(String text) {
        // Waits for a toast with exactly this text. A toast with any other text, including an
        // error, does not end the wait.
        waitFor(() -> text.equals(toastText()));
    }

    /** The detail screen of a task as OrderDetailActivity.show starts it, loaded. */
    static OrderDetailActivity detail(long taskId, boolean fromPool) {
        // The extras mirror OrderDetailActivity.show. fromPool chooses the pool entrance, which
        // TaskRulesTest checks through the pool-only bottom bar, and fromClass is given a fixed
        // value.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("taskId", taskId).putExtra("entranceFormTaskPool", fromPool).putExtra("fromClass", "test");
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously and the title stays empty until it arrives, so a
        // non-empty title marks the screen as filled before callers read the status or the
        // buttons.
        waitFor(() -> text(a, R.id.tv_title).length() > 0);
        return a;
    }

    /** OK on the newest dialog that has one (the progress dialog has none). */
    static void confirmDialog() {
        // All three checks are needed. The newest showing dialog may be the progress dialog, which
        // has no positive button (android.R.id.button1), so waiting for any dialog alone could
        // lead to a click on nothing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** The newest task the asker created, through the initiated list of the Task tab. */
    static long newestInitiated() {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("organId", AccountHelper.getOrganizationId() + "");
        params.put("pageNo", "1");
        // Reads page 1 of the initiated list for the logged-in organization and takes the guid of
        // its first entry. This relies on the newest task being listed first and on the caller
        // being logged in as the creator.
        return Long.parseLong(ApiRetrofit.getInstance().findAllInitiate(params).toBlocking().first()
                .getData().getList().get(0).getGuid());
    }

    @Test
    public void publishedTaskIsAcceptedReportedCompletedAndAccepted() {
        loginAs(ADMIN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.top_right)); // the Task tab's "new task"
        // The form is built from the intent the main screen started, so it receives whatever
        // extras MainActivity put in.
        AddOrderActivity add = Robolectric.buildActivity(AddOrderActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("空调滤网清洗");
        // Submitting with only a title is refused for the missing type, and after the type is set
        // it is refused for the missing details: the form checks one field at a time, in that
        // order.
        click(add.findViewById(R.id.text_right));
        awaitToast("请填写任务类型");
        click(add.findViewById(R.id.ll_category));
        // OK on the category picker keeps its initial choice, which the next line expects to be
        // the repair type.
        confirmDialog();
        assertEquals("维修任务", text(add, R.id.tv_category));
        click(add.findViewById(R.id.text_right));
        awaitToast("请填写任务详情");
        ((EditText) add.findViewById(R.id.et_content)).setText("三楼空调滤网");
        click(add.findViewById(R.id.ll_executor));
        // Answers the executor picker directly with one id and a display name, the two extras the
        // form reads back.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("ids", new ArrayList<>(Collections.singletonList("1031")))
                        .putExtra("names", "郑师傅"));
        click(add.findViewById(R.id.text_right));
        awaitToast("提交成功");
        // A successful submit closes the form.
        assertTrue(add.isFinishing());
        long taskId = newestInitiated();

        OrderDetailActivity seen = detail(taskId, false);
        // For the creator the task is not started, the executor is shown, and the top-right action
        // is the void action.
        assertEquals("未启动", text(seen, R.id.tv_status));
        assertEquals("郑师傅", text(seen, R.id.tv_executor));
        assertEquals("废单", text(seen, R.id.text_right));

        loginAs(WORKER);
        OrderDetailActivity mine = detail(taskId, false);
        // The worker has no top-right action but does have the accept/refuse bar. Accepting is
        // refused until both times are set, and then it asks for confirmation in a dialog.
        assertEquals("", text(mine, R.id.text_right));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_bottom1).getVisibility());
        click(mine.findViewById(R.id.ll_agree));
        awaitToast("请完善起止时间");
        click(mine.findViewById(R.id.endtime));
        // Each time picker is confirmed with its default value. Here the end time is set before
        // the start time.
        confirmDialog();
        click(mine.findViewById(R.id.starttime));
        confirmDialog();
        click(mine.findViewById(R.id.ll_agree));
        confirmDialog();
        awaitToast("提交成功");
        // A new detail screen is built to read the state the server now holds after the
        // acceptance.
        mine = detail(taskId, false);
        assertEquals("进行中", text(mine, R.id.tv_status));
        click(mine.findViewById(R.id.iv_update_process));
        UpdateOrderProgressActivity progress = Robolectric.buildActivity(UpdateOrderProgressActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ((EditText) progress.findViewById(R.id.et_progress)).setText("150");
        click(progress.findViewById(R.id.ll_update));
        // 150 is refused with the over-100 message, so progress is capped at 100. The report of 40
        // then succeeds and appears as "40%" in the record list.
        awaitToast("更新进度不能大于100");
        ((EditText) progress.findViewById(R.id.et_progress)).setText("40");
        click(progress.findViewById(R.id.ll_update));
        awaitToast("更新成功");
        OrderDetailActivity reported = detail(taskId, false);
        waitFor(() -> shows(reported.findViewById(R.id.rv_list), "40%"));
        // The progress screen is opened directly with taskId and an executor count of 1 instead of
        // through the detail screen. Completing the task moves its status to awaiting acceptance.
        progress = Robolectric.buildActivity(UpdateOrderProgressActivity.class,
                new Intent().putExtra("taskId", taskId).putExtra("executors", 1)).setup().get();
        click(progress.findViewById(R.id.ll_complete));
        awaitToast("更新成功");
        assertEquals("待验收", text(detail(taskId, false), R.id.tv_status));

        loginAs(ADMIN);
        OrderDetailActivity check = detail(taskId, false);
        // Back as the creator, the check-result button is visible, and confirming acceptance seals
        // the task.
        assertEquals(View.VISIBLE, check.findViewById(R.id.iv_check_result).getVisibility());
        click(check.findViewById(R.id.iv_check_result));
        confirmDialog();
        awaitToast("验收成功");
        assertEquals("已封单", text(detail(taskId, false), R.id.tv_status));
    }
}
