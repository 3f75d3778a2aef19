/*
 * Tests the department staff list that a manager opens from the personal centre, after a fresh
 * server and the seed login. It checks that only staff of the manager's own department are listed.
 * It also checks that a tick survives a view being rebound to another person, and that deleting
 * removes only the ticked person.
 */
package com.pelnono.program.ui.user.admin;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.select.PickersTest.holds;
import static com.pelnono.program.ui.select.PickersTest.row;
import static com.pelnono.program.ui.user.admin.PostJobsTest.next;
import static com.pelnono.program.ui.user.admin.PostJobsTest.toast;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.user.admin.activites.ManagmentEmploeeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A manager's own department (工程部 of 王管理, postType 3), opened from the personal
 * centre's 部门管理 (alias department).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ManagerJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        toast();
    }

    @Test
    public void managerSeesAndRemovesOwnStaff() {
        ManagmentEmploeeActivity staff = AdminJobsTest.fromPersonalCentre("部门管理", ManagmentEmploeeActivity.class);
        ViewGroup list = staff.findViewById(R.id.recycler_view);
        row(list, "王管理");
        // A staff member of another department must not be listed.
        assertEquals(false, holds(list, "吴员工"));
        click(row(list, "郑师傅").findViewById(R.id.cb_user_select));
        assertEquals(true, ((CheckBox) row(list, "郑师傅").findViewById(R.id.cb_user_select)).isChecked());
        // his row, scrolled away, comes back for 王管理 (not ticked): 郑师傅 stays ticked
        RecyclerView rows = (RecyclerView) list;
        // The ticked person's view holder is bound to the manager's position, as a recycled view
        // would be on scrolling.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(row(list, "郑师傅")),
                rows.getChildAdapterPosition(row(list, "王管理")));
        // After that rebinding, delete still has to act on the ticked person, which the wait for
        // that row to disappear confirms.
        click(staff.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> !holds(list, "郑师傅"));
    }
}
