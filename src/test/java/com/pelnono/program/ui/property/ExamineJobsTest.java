/*
 * Drives the quality examine bills through Robolectric from two entry points. setUp opens the main
 * activity's common tab after a fresh server and a login; the publish tests use the property
 * management list instead. Bill lists, today's bill and their problem rows are checked against the
 * seeded data. Row screens publish a task bill, delete a row, or save and submit new rows, and
 * each hands its result back to the bill by hand so that the bill reloads. todaysBill, addTable
 * and shown hold the steps the tests repeat.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.RecordsScreens.inDialog;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.ui.property.activites.ExamineActivity;
import com.pelnono.program.ui.property.activites.ExamineDetailActivity;
import com.pelnono.program.ui.property.activites.ExamineItemDetailActivity;
import com.pelnono.program.ui.property.activites.ExaminePublishActivity;
import com.pelnono.program.ui.property.activites.ExamineTableActivity;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quality examine bills, from MainActivity's 常用 tab (品质稽查) and the 物业管理 list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ExamineJobsTest {

    /**
     * The main activity built in setUp; the tests tap its board entries, and the publish test
     * returns to it after the publish form has finished.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_item_zero)); // 常用: TabBoardFragment
        // The examine row appears only once the tab's board has loaded, so the wait is for it to
        // exist and to be visible.
        waitFor(() -> main.findViewById(R.id.rl_examine) != null
                && main.findViewById(R.id.rl_examine).getVisibility() == View.VISIBLE);
        // Drains any activity the tab started while it loaded, so that later peeks and next calls
        // see only what the tests' own taps start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Opens today's bill from the board's add button and waits until its list holds two rows, so
     * callers find the seeded rows in place.
     */
    private ExamineDetailActivity todaysBill() {
        click(main.findViewById(R.id.examine_add));
        // Waits until the tap has started an activity before next takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ExamineDetailActivity detail = next(ExamineDetailActivity.class);
        rows(detail, R.id.rv_list, 2);
        return detail;
    }

    @Test
    public void billsAreListedAndARowGetsItsTaskBillOrOpensIt() {
        click(main.findViewById(R.id.rl_examine));
        ExamineActivity list = next(ExamineActivity.class);
        // Two bills are seeded; the first child is the January bill, whose title and category are
        // checked.
        View first = rows(list, R.id.rv_list, 2).getChildAt(0);
        assertEquals("一月品质稽查", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("品质检查", ((TextView) first.findViewById(R.id.tv_category)).getText().toString());
        click(first);
        ExamineDetailActivity detail = next(ExamineDetailActivity.class);
        View row = rows(detail, R.id.rv_list, 2).getChildAt(1); // after the header
        // The title fills once the bill has loaded, so the row's state read next comes from the
        // loaded bill.
        waitFor(() -> "一月品质稽查".equals(text(detail, R.id.tv_title)));
        // This row has no task bill yet, so its screen offers submit rather than view.
        assertEquals("未发布", ((TextView) row.findViewById(R.id.tv_release)).getText().toString());

        click(row);
        ExamineItemDetailActivity item = next(ExamineItemDetailActivity.class);
        assertEquals("提交", text(item, R.id.add));
        click(item.findViewById(R.id.add));
        inDialog("确定");
        // After the confirmation, submitting makes a task bill for the row, and the row screen
        // finishes once that is done.
        waitFor(item::isFinishing);
        assertEquals("生成任务单成功", ShadowToast.getTextOfLatestToast());

        shadowOf(detail).receiveResult(item.getIntent(), shadowOf(item).getResultCode(), null); // the bill reloads
        ViewGroup rows = detail.findViewById(R.id.rv_list);
        // Once its task bill exists, the reloaded row reads as published.
        waitFor(() -> "已发布".equals(((TextView) rows.getChildAt(1).findViewById(R.id.tv_release)).getText().toString()));
        click(rows.getChildAt(1));
        ExamineItemDetailActivity published = next(ExamineItemDetailActivity.class);
        assertEquals("查看任务单", text(published, R.id.add));
        // A published row offers no delete.
        assertEquals(View.GONE, published.findViewById(R.id.delete).getVisibility());
        click(published.findViewById(R.id.add));
        // The view tap starts the task bill screen directly, not for a result, and the test builds
        // it from that intent.
        Intent intent = shadowOf(published).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity task = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> "消防栓玻璃破损".equals(text(task, R.id.tv_title))); // the row's task bill
        assertEquals("待接单", text(task, R.id.tv_status));
    }

    /** Today's bill opened from the board's examine_add, with its rows, and a row's delete. */
    @Test
    public void todaysBillShowsItsRowsAndARowIsDeleted() {
        ExamineDetailActivity detail = todaysBill();
        waitFor(() -> "一月品质稽查".equals(text(detail, R.id.tv_title)));
        assertEquals("王管理", text(detail, R.id.tv_username));
        ViewGroup rows = detail.findViewById(R.id.rv_list);
        View first = rows.getChildAt(1); // after the header
        assertEquals("执行部门：工程部", ((TextView) first.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("消防栓玻璃破损", ((TextView) first.findViewById(R.id.tv_problem)).getText().toString());
        // The bill's second problem row is already published.
        assertEquals("已发布", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_release)).getText().toString());

        click(first);
        ExamineItemDetailActivity item = next(ExamineItemDetailActivity.class);
        click(item.findViewById(R.id.delete));
        inDialog("确定");
        // Delete asks for confirmation; the row screen finishes once the row is removed.
        waitFor(item::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        shadowOf(detail).receiveResult(item.getIntent(), shadowOf(item).getResultCode(), null); // the bill reloads
        // First waits until the deleted problem's text is gone from the reloaded list. Then it
        // expects one row, with the remaining problem first after the header.
        waitFor(() -> withText(rows, "消防栓玻璃破损") == null);
        rows(detail, R.id.rv_list, 1);
        assertEquals("前台登记本缺页", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_problem)).getText().toString());
    }

    @Test
    public void aProblemRowIsSavedOrSubmittedOnceDepartmentAndProblemAreGiven() {
        ExamineDetailActivity detail = todaysBill();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add).getVisibility()); // the bill is still open
        // addTable has already tapped the department row, so a picker was started for a result; it
        // is never built, and the test answers it by hand below.
        ExamineTableActivity table = addTable(detail);
        click(table.findViewById(R.id.add));
        // Saving with no department gives the department toast first; the problem field is checked
        // only after that.
        assertEquals("请选择选择部门", ShadowToast.getTextOfLatestToast());
        // A department made by hand is returned under the extra the table screen reads, so the
        // picker screen itself never runs.
        OrganDepartmentInfoResponse.DataBean dept = new OrganDepartmentInfoResponse.DataBean();
        dept.setGuid(302);
        dept.setDeptName("工程部");
        Intent picker = shadowOf(table).getNextStartedActivityForResult().intent;
        shadowOf(table).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("department_info", dept));
        // The picked name shows at once, before anything is sent.
        assertEquals("工程部", text(table, R.id.tv_department));
        click(table.findViewById(R.id.add));
        assertEquals("请填写存在问题", ShadowToast.getTextOfLatestToast());

        ((EditText) table.findViewById(R.id.et_question)).setText("电梯厅灯不亮");
        SPUtils.getInstance(UIUtils.getContext()).putStringToken("user_token", "expired"); // the server refuses
        click(table.findViewById(R.id.add));
        // The refused save shows a login toast and leaves the form open with its input, so after a
        // new login the same tap can save it.
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(table.isFinishing());
        // Logging in again stores a valid token before the retry.
        JobTests.loginAs("13800000003");

        click(table.findViewById(R.id.add)); // save only
        waitFor(table::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The save ends with result code 10, which the test passes on to the bill unchanged.
        assertEquals(10, shadowOf(table).getResultCode());
        shadowOf(detail).receiveResult(table.getIntent(), shadowOf(table).getResultCode(), null); // the bill reloads
        // Three rows after the save: the saved row joins the two seeded ones.
        View saved = shown(detail, 3, "电梯厅灯不亮");
        assertEquals("执行部门：工程部", ((TextView) saved.findViewById(R.id.tv_department)).getText().toString());
        // A saved row has no task bill, so it reads as unpublished.
        assertEquals("未发布", ((TextView) saved.findViewById(R.id.tv_release)).getText().toString());

        ExamineTableActivity submit = addTable(detail);
        // The second form's department picker is answered at once with the same department.
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("department_info", dept));
        ((EditText) submit.findViewById(R.id.et_question)).setText("消防通道堆物");
        click(submit.findViewById(R.id.commit)); // submit makes a task bill
        // Submit asks for confirmation before it creates the task bill.
        inDialog("确定");
        waitFor(submit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(submit.getIntent(), shadowOf(submit).getResultCode(), null);
        // Four rows now; the submitted row reads as published because its task bill was made.
        View submitted = shown(detail, 4, "消防通道堆物");
        assertEquals("已发布", ((TextView) submitted.findViewById(R.id.tv_release)).getText().toString()); // its task made
    }

    /** The row of the reloaded bill (count rows) whose problem is this text. */
    private static View shown(ExamineDetailActivity detail, int count, String problem) {
        // Both waits are kept. The count alone does not show which rows are bound, and cell looks
        // the problem text up among the views on screen.
        ViewGroup rows = rows(detail, R.id.rv_list, count);
        waitFor(() -> withText(rows, problem) != null);
        return cell(rows, problem);
    }

    /**
     * Opens a new row form from the bill and taps its department row. This leaves a picker started
     * for a result, which the caller must answer.
     */
    private static ExamineTableActivity addTable(ExamineDetailActivity detail) {
        click(detail.findViewById(R.id.add));
        ExamineTableActivity table = next(ExamineTableActivity.class);
        click(table.findViewById(R.id.ll_department));
        return table;
    }

    @Test
    public void theDateRowOpensItsPickerWhileNoFieldHoldsFocus() {
        ExaminePublishActivity publish = fromManagement("发布稽查", ExaminePublishActivity.class);
        waitFor(() -> publish.findViewById(R.id.ll_date) != null);
        // Other tests set a focused view before such a tap; here getCurrentFocus has nothing to
        // return, and the picker must open anyway.
        click(publish.findViewById(R.id.ll_date)); // no field has been touched yet
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anExamineIsPublishedFromThePropertyManagementList() {
        ExaminePublishActivity publish = fromManagement("发布稽查", ExaminePublishActivity.class);

        click(publish.findViewById(R.id.text_right));
        // An empty title is refused first.
        assertEquals("请填写稽查标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("二月品质稽查");
        click(publish.findViewById(R.id.text_right)); // the date defaults to now
        waitFor(publish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The publish form finishes with result code 9.
        assertEquals(9, shadowOf(publish).getResultCode());

        click(main.findViewById(R.id.rl_examine)); // the bill list of the board
        ExamineActivity list = next(ExamineActivity.class);
        // Three bills now, with the newly published one first.
        View first = rows(list, R.id.rv_list, 3).getChildAt(0);
        assertEquals("二月品质稽查", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
    }
}
