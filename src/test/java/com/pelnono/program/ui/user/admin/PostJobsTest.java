package com.pelnono.program.ui.user.admin;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.resetToasts;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.select.PickersTest.holds;
import static com.pelnono.program.ui.select.PickersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.widget.SimplexToast;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;
import com.pelnono.program.ui.user.admin.activites.JobActivity;
import com.pelnono.program.ui.user.admin.activites.PermissionActivity;
import com.pelnono.program.ui.user.admin.activites.PostAddOrUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The posts of 星河大厦管理处, opened from the admin panel's row rl_organizational_unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostJobsTest {

    private AdminActivity panel;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        // Clears any toast from logging in, so later assertions see only new ones.
        toast();
        panel = AdminJobsTest.panel();
    }

    private JobActivity openList() {
        click(panel.findViewById(R.id.rl_organizational_unit));
        return next(panel, JobActivity.class);
    }

    /**
     * getNextStartedActivity takes the started intent off the queue, so each call returns the
     * following start. The screen is built from that intent with setup and visible so that its
     * views are laid out for clicks.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * The text of the latest toast. SimplexToast (UIUtils.showToast) drops a toast within 2 s of the
     * last: its toast is set up anew here so that the next one shows.
     */
    static String toast() {
        String text = toastText();
        // Resetting after reading lets the next toast show, which an equal-text toast within the 2
        // s window would otherwise not do.
        resetToasts();
        return text;
    }

    /**
     * PostAddOrUpdateActivity serves adding, editing and viewing, and this middle header text
     * tells the mode apart.
     */
    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.btn_middle)).getText().toString();
    }

    @Test
    public void addedPostWithPermissionsShowsInTheList() {
        JobActivity list = openList();
        row((ViewGroup) list.findViewById(R.id.joblist), "保洁主管");
        click(list.findViewById(R.id.text_right));
        PostAddOrUpdateActivity add = next(list, PostAddOrUpdateActivity.class);
        assertEquals("添加岗位", title(add));
        click(add.findViewById(R.id.text_right));
        assertEquals("请填写岗位名称", toast());
        ((EditText) add.findViewById(R.id.et_jobtname)).setText("安保主管");
        click(add.findViewById(R.id.text_right));
        assertEquals("请选择权限分配", toast());

        click(add.findViewById(R.id.ll_permission));
        PermissionActivity tree = next(add, PermissionActivity.class);
        row((ListView) tree.findViewById(R.id.id_tree), "巡检管理");
        // sb_all ticks every permission, which makes the returned extra list all five ids.
        click(tree.findViewById(R.id.sb_all));
        click(tree.findViewById(R.id.text_right));
        Intent chosen = shadowOf(tree).getResultIntent();
        assertEquals("1,2,3,4,5", chosen.getStringExtra("permission"));
        // The result goes back under the intent the add screen started for its permission pick, so
        // the add screen matches it to that request.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        // The label counts the ids returned: five ids in the result above give "5种权限".
        assertEquals("5种权限", ((TextView) add.findViewById(R.id.tv_permission)).getText().toString());
        click(add.findViewById(R.id.text_right));
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());

        row((ViewGroup) openList().findViewById(R.id.joblist), "安保主管");
    }

    @Test
    public void ownPostIsEditedThenDeleted() {
        JobActivity list = openList();
        click(row((ViewGroup) list.findViewById(R.id.joblist), "保洁主管").findViewById(R.id.btn_update));
        PostAddOrUpdateActivity edit = next(list, PostAddOrUpdateActivity.class);
        assertEquals("修改岗位", title(edit));
        TextView permissions = edit.findViewById(R.id.tv_permission);
        // The post's permissions arrive from the server after the screen opens, so the label is
        // polled.
        waitFor(() -> "2种权限".equals(permissions.getText().toString()));
        EditText name = edit.findViewById(R.id.et_jobtname);
        assertEquals("保洁主管", name.getText().toString());
        name.setText("保洁经理");
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());

        list = openList();
        ListView posts = list.findViewById(R.id.joblist);
        // Delete with no post selected is refused with this toast.
        click(list.findViewById(R.id.ll_delete));
        assertEquals("请选择岗位", toast());
        click(row(posts, "保洁经理").findViewById(R.id.contact_item_ll));
        click(list.findViewById(R.id.ll_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The fixed post stays listed while the deleted one is waited out.
        row(posts, "经理");
        waitFor(() -> !holds(posts, "保洁经理"));
    }

    @Test
    public void aDeleteAnsweredAfterTheListIsLeftShowsNothing() {
        click(panel.findViewById(R.id.rl_organizational_unit));
        ActivityController<JobActivity> screen = Robolectric.buildActivity(JobActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup().visible();
        click(row((ViewGroup) screen.get().findViewById(R.id.joblist), "保洁主管").findViewById(R.id.contact_item_ll));
        click(screen.get().findViewById(R.id.ll_delete));
        // The toast shown before the confirm is kept, so a toast from the late answer would make
        // the later comparison fail.
        String shown = toastText();
        // uncaught returns null when the block throws nothing, so the destroyed screen must take
        // the late answer without an exception.
        assertNull(JobTests.uncaught(() -> {
            synchronized (StandInServer.class) { // the server answers when this block ends
                click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
                // The list screen is torn down while the server's answer is still held back, so
                // that answer reaches a destroyed screen.
                screen.pause().stop().destroy();
            }
        }));
        assertEquals(shown, toastText());
        // The delete still took effect on the server, as the freshly opened list no longer holds
        // the post.
        ListView posts = openList().findViewById(R.id.joblist);
        row(posts, "经理");
        assertFalse(holds(posts, "保洁主管"));
    }

    @Test
    public void fixedPostOpensReadOnly() {
        JobActivity list = openList();
        click(row((ViewGroup) list.findViewById(R.id.joblist), "经理").findViewById(R.id.contact_item_ll));
        PostAddOrUpdateActivity look = next(list, PostAddOrUpdateActivity.class);
        assertEquals("岗位信息", title(look));
        TextView permissions = look.findViewById(R.id.tv_permission);
        waitFor(() -> "5种权限".equals(permissions.getText().toString()));
        // A fixed post opens read-only, so its name field cannot take focus.
        assertFalse(look.findViewById(R.id.et_jobtname).isFocusable());
    }
}
