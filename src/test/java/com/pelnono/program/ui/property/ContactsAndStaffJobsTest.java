/*
 * Covers the address book, reached through MeetingReportJobsTest.fromManagement, and the
 * department staff picker started for a result. Calling a colleague checks only that a dial or
 * call intent is started with an 11-digit number beginning with 1. The picker test checks that the
 * chosen member returns as the serializable "user_info", and that the header row returns OK with
 * no intent.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetDeptMemberResponse;
import com.pelnono.program.ui.property.activites.ContactsActivity;
import com.pelnono.program.ui.property.activites.DepartmentStaffActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The address book and calling a colleague (from 物业管理 → 通讯录), and picking a department member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ContactsAndStaffJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        // Runs as the same admin account the task tests use.
        JobTests.loginAs("13800000003");
    }

    @Test
    public void aColleagueOfAnOpenedDepartmentIsCalled() {
        ContactsActivity contacts = fromManagement("通讯录", ContactsActivity.class);
        RecyclerView rv = contacts.findViewById(R.id.rv);
        // Department rows arrive asynchronously. Tapping the first one expands it in place, so its
        // people are looked up inside the same RecyclerView.
        waitFor(() -> rv.getChildCount() > 0);
        click(rv.getChildAt(0)); // opens the first department
        waitFor(() -> rv.findViewById(R.id.contact_item_ll) != null);
        View person = rv.findViewById(R.id.contact_item_ll);
        click(person);
        // The dial intent is read from the application's shadow rather than the activity's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(call.getAction(), Intent.ACTION_DIAL.equals(call.getAction()) || Intent.ACTION_CALL.equals(call.getAction()));
        assertTrue(call.getDataString(), call.getDataString().matches("tel:1\\d{10}"));
    }

    @Test
    public void aMemberOfTheDepartmentTypeIsPickedOrNone() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // show starts the picker for a result with department type 1, and the picker is built from
        // that exact intent so it sees the same extras.
        DepartmentStaffActivity.show(caller, 1);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        DepartmentStaffActivity staff = Robolectric.buildActivity(DepartmentStaffActivity.class, intent).setup().get();
        RecyclerView rv = rows(staff, R.id.rv, 2); // deptType 1: 王管理, 吴员工, under a "none" header
        // Child 0 is the header, so child 2 is the second member. Picking a member finishes the
        // screen and puts the member into the result.
        click(rv.getChildAt(2)); // after the header
        assertTrue(staff.isFinishing());
        GetDeptMemberResponse.DataBean user =
                (GetDeptMemberResponse.DataBean) shadowOf(staff).getResultIntent().getSerializableExtra("user_info");
        assertEquals("吴员工", user.getUserName());

        // A second picker from the same intent. Its header row finishes with RESULT_OK and no
        // intent, so callers must treat a missing intent as no one chosen.
        DepartmentStaffActivity none = Robolectric.buildActivity(DepartmentStaffActivity.class, intent).setup().get();
        RecyclerView rv2 = rows(none, R.id.rv, 2);
        click((View) withText(rv2, "不选择员工").getParent()); // the header row: no one
        assertEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());
        assertEquals(null, shadowOf(none).getResultIntent());
    }
}
