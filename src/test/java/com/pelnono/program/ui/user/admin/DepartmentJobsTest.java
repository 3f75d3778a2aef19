package com.pelnono.program.ui.user.admin;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.select.PickersTest.holds;
import static com.pelnono.program.ui.select.PickersTest.row;
import static com.pelnono.program.ui.user.admin.PostJobsTest.next;
import static com.pelnono.program.ui.user.admin.PostJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.user.admin.activites.AddRemoveExpandableExampleActivity;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;
import com.pelnono.program.ui.user.admin.activites.JobSelectActivity;
import com.pelnono.program.ui.user.admin.activites.WorkerAddActivity;
import com.pelnono.program.ui.user.admin.activites.WorkerUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Departments and their staff, opened (and reopened) from the admin panel's row
 * rl_organization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DepartmentJobsTest {

    private AdminActivity panel;
    /**
     * Each open() replaces screen and list, so views taken from an earlier opening belong to a
     * screen the test no longer reads.
     */
    private AddRemoveExpandableExampleActivity screen;
    private ViewGroup list;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        // toast() reads and resets the toast state, so a toast left from logging in cannot be
        // taken for the first one a test asserts.
        toast();
        panel = AdminJobsTest.panel();
        open();
    }

    private void open() {
        click(panel.findViewById(R.id.rl_organization));
        // next fails here if the click started a screen of another class.
        screen = next(panel, AddRemoveExpandableExampleActivity.class);
        list = screen.findViewById(R.id.recycler_view);
    }

    /** Types into the latest dialog's field (if any) and presses its OK button. */
    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // null skips typing, for confirmation dialogs that have no input field and only need OK.
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void departmentIsAddedRenamedAndDeleted() {
        // Clicking the department's container expands it, and the following row() looks for a
        // seeded member among its staff.
        click(row(list, "客服部").findViewById(R.id.container));
        row(list, "吴员工");

        click(screen.findViewById(R.id.text_right));
        // An empty name gives the toast; the following answer goes to whatever dialog is then the
        // latest.
        answer("");
        assertEquals("部门不能为空", toast());
        answer("保安部");
        // The add answer comes back asynchronously, so waitFor polls for the success toast.
        waitFor(() -> "添加成功".equals(toast()));
        click(row(list, "保安部").findViewById(R.id.btn_update));
        answer("安保部");
        row(list, "安保部");
        click(row(list, "安保部").findViewById(R.id.btn_remove));
        answer(null);
        // This waits until the renamed department's row has gone, and the row() after it shows
        // another seeded department is still listed.
        waitFor(() -> !holds(list, "安保部"));
        row(list, "工程部");
    }

    @Test
    public void staffIsAddedEditedAndDeleted() {
        click(row(list, "客服部").findViewById(R.id.btn_add));
        WorkerAddActivity add = next(screen, WorkerAddActivity.class);
        click(add.findViewById(R.id.text_right));
        assertEquals("姓名不能为空", toast());
        ((EditText) add.findViewById(R.id.et_username)).setText("冯前台");
        click(add.findViewById(R.id.text_right));
        assertEquals("手机号不能为空", toast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("1380000");
        click(add.findViewById(R.id.text_right));
        assertEquals("手机号格式不正确", toast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000109");
        click(add.findViewById(R.id.text_right));
        assertEquals("请选择岗位", toast());

        click(add.findViewById(R.id.ll_job));
        // The job picker is started for a result, so the test builds it from that very intent and
        // later hands its result back by hand.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        JobSelectActivity jobs = Robolectric.buildActivity(JobSelectActivity.class, pick).setup().visible().get();
        ViewGroup posts = jobs.findViewById(R.id.rlv_job);
        row(posts, "员工");
        click(jobs.findViewById(R.id.text_right));
        // Submitting with no post ticked is refused with this toast.
        assertEquals("至少选择一个固定岗位", toast());
        click(row(posts, "员工").findViewById(R.id.job_item_ll));
        click(jobs.findViewById(R.id.text_right));
        // The picker's result intent is delivered to the add screen under the intent that started
        // it, as the framework would on return.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(jobs).getResultIntent());
        click(add.findViewById(R.id.text_right));
        waitFor(add::isFinishing);
        assertEquals("新增成功", toast());

        // The add screen has finished, so the department list is opened anew to load the new
        // member.
        open();
        click(row(list, "客服部").findViewById(R.id.container));
        View added = row(list, "冯前台");
        click(added.findViewById(R.id.btn_update_child));
        WorkerUpdateActivity edit = next(screen, WorkerUpdateActivity.class);
        EditText name = edit.findViewById(R.id.et_username);
        assertEquals("冯前台", name.getText().toString());
        name.setText("冯主管");
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());

        open();
        click(row(list, "客服部").findViewById(R.id.container));
        click(row(list, "冯主管").findViewById(R.id.container));
        // The staff row is selected by clicking its container, and then the screen-wide delete
        // acts on that selection.
        click(screen.findViewById(R.id.btn_delete));
        answer(null);
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> !holds(list, "冯主管"));
        row(list, "吴员工");
    }

    @Test
    public void theDepartmentBelowADeletedOneIsTheOneDeleted() {
        for (String name : new String[] {"保安部", "后勤部"}) {
            click(screen.findViewById(R.id.text_right));
            answer(name);
            row(list, name);
        }
        // The two departments were just added in order. Deleting the upper one and then the lower
        // checks that, after a removal, the next row's remove button deletes that row's own
        // department.
        click(row(list, "保安部").findViewById(R.id.btn_remove));
        answer(null);
        waitFor(() -> !holds(list, "保安部"));
        click(row(list, "后勤部").findViewById(R.id.btn_remove));
        answer(null);
        waitFor(() -> !holds(list, "后勤部"));
        row(list, "工程部");
    }
}
