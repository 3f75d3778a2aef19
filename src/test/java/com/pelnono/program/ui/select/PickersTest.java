/*
 * Exercises each picker by letting its static show(...) start an intent from a blank host
 * activity, then building the picker from that intent. row() finds a list row by its visible text,
 * forcing measure and layout on each try; confirm() taps the title-bar confirm button and returns
 * the result intent. Several tests first confirm with nothing picked to check the warning toast,
 * then tick rows and check the ids and names handed back. The last tests cover a customer list
 * that failed to load and the relay screen, which sends on confirm instead of returning a pick.
 */
package com.pelnono.program.ui.select;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.StandInServer;

/**
 * The pickers, started with the intent their callers' show(...) builds (the callers are other
 * areas' forms and details), as 王管理 of 星河大厦管理处 (organType 3 admin). Resending invitations,
 * which the admin panel starts, is AdminJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * A plain activity used only as the caller, so each show(...) records its started-for-result
     * intent on this activity's shadow, where open() reads it.
     */
    private Activity host;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen the host's last startActivityForResult names. */
    private <T extends Activity> T open(Class<T> screen) {
        // Takes and consumes the next started-for-result record, so show must be called on host
        // just before each open.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // visible() attaches the decor view to a window, beyond the create, start and resume that
        // setup() runs.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The list row showing this text, once the list holds it. */
    static View row(Activity screen, String text) {
        // Uses the list id R.id.rv. Screens whose list has another id pass that id to the overload
        // below.
        return row(screen, R.id.rv, text);
    }

    static View row(Activity screen, int list, String text) {
        return row((ViewGroup) screen.findViewById(list), text);
    }

    /** The row of a list (RecyclerView or ListView) showing this text, once the list holds it. */
    public static View row(ViewGroup list, String text) {
        // A one-slot array lets the lambda hand the match back, since a lambda can capture only
        // effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            // Measures and lays out a fixed 720 by 4000 area on every try, so the list creates
            // child views for rows that loaded since the last try.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            // Only the list's direct children are treated as rows. The first child whose subtree
            // holds the text wins, so with duplicate texts the earlier child is returned.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (holds(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** True when some view in this tree shows the text. */
    public static boolean holds(View v, String text) {
        // Needs an exact whole-string match on a visible TextView. Only the TextView's own
        // visibility is checked, not its parents'.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView
                && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
    private static Intent confirm(Activity screen) {
        click(screen.findViewById(R.id.text_right));
        // Asserts the finish right after the click, then reads the result intent that the screen
        // set on its shadow.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void multiSelectUserReturnsTheTickedPeople() {
        MultiSelectUserActivity.show(host, null);
        MultiSelectUserActivity picker = open(MultiSelectUserActivity.class);
        // Waits only for the list to load, so the confirm below meets an empty selection and must
        // warn.
        row(picker, "客服部（1）");
        click(picker.findViewById(R.id.text_right));
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());

        click(row(picker, "客服部（1）"));
        click(row(picker, "吴员工"));
        Intent result = confirm(picker);
        // ids come back as a string list and names as a single string.
        assertEquals(Arrays.asList("108"), result.getStringArrayListExtra("ids"));
        assertEquals("吴员工", result.getStringExtra("names"));
    }

    @Test
    public void taskUserPickerTakesAWholeDepartment() {
        MultiSelectTaskUserActivity.show(host, new ArrayList<>());
        MultiSelectTaskUserActivity picker = open(MultiSelectTaskUserActivity.class);
        // Tapping the department's ll area picks the whole department. All three members' ids come
        // back in one list, with their names comma-joined in the same order.
        click(row(picker, "工程部（3）").findViewById(R.id.ll));
        Intent result = confirm(picker);
        assertEquals(Arrays.asList("103", "1031", "115"), result.getStringArrayListExtra("ids"));
        assertEquals("王管理,郑师傅,郑同事", result.getStringExtra("names"));
    }

    @Test
    public void selectUserReturnsOnePerson() {
        // An empty user object is passed as the current pick.
        SelectUserActivity.show(host, new OrganDepartmentInfoResponse.DataBean.EmpListBean());
        SelectUserActivity picker = open(SelectUserActivity.class);
        click(row(picker, "工程部（3）"));
        click(row(picker, "郑师傅"));
        Intent result = confirm(picker);
        OrganDepartmentInfoResponse.DataBean.EmpListBean user =
                (OrganDepartmentInfoResponse.DataBean.EmpListBean) result.getSerializableExtra("user_info");
        // The result extra is the serialized user object itself, so its id is compared as a
        // number.
        assertEquals(1031, user.getUserId());
        assertEquals("郑师傅", user.getUserName());
    }

    @Test
    public void departmentPickersReturnTheirChoice() {
        MultiSelectDepartmentActivity.show(host, "");
        MultiSelectDepartmentActivity multi = open(MultiSelectDepartmentActivity.class);
        row(multi, R.id.rv_list, "客服部");
        click(multi.findViewById(R.id.text_right));
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        click(row(multi, R.id.rv_list, "客服部"));
        Intent result = confirm(multi);
        // The multi picker returns the id and name as string extras. The single picker below
        // returns the whole department object, read back by its guid.
        assertEquals("301", result.getStringExtra("department_id"));
        assertEquals("客服部", result.getStringExtra("department_name"));

        SelectDepartmentActivity.show(host, new OrganDepartmentInfoResponse.DataBean());
        SelectDepartmentActivity single = open(SelectDepartmentActivity.class);
        click(row(single, R.id.rv_department, "工程部"));
        result = confirm(single);
        assertEquals(302, ((OrganDepartmentInfoResponse.DataBean) result.getSerializableExtra("department_info")).getGuid());
    }

    @Test
    public void colleaguePickerReturnsTheTicked() {
        MSelectDUserActivity.show(host, "抄送人", "");
        MSelectDUserActivity picker = open(MSelectDUserActivity.class);
        // The title passed to show becomes the screen's middle title text.
        assertEquals("抄送人", ((TextView) picker.findViewById(R.id.btn_middle)).getText().toString());
        click(row(picker, R.id.rv_list, "吴员工"));
        Intent result = confirm(picker);
        assertEquals("108", result.getStringExtra("users_id"));
        assertEquals("吴员工", result.getStringExtra("users_name"));
    }

    @Test
    public void customerPickerSelectsAll() {
        MultiSelectCustomerActivity.show(host);
        MultiSelectCustomerActivity picker = open(MultiSelectCustomerActivity.class);
        TextView title = picker.findViewById(R.id.tv_title);
        // The title is awaited before the empty confirm, so that confirm runs against the loaded
        // screen.
        waitFor(() -> "星河大厦".equals(title.getText().toString()));
        click(picker.findViewById(R.id.text_right));
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        // cb_AllItem ticks every customer. Ids and names come back comma-joined, in matching
        // order.
        click(picker.findViewById(R.id.cb_AllItem));
        Intent result = confirm(picker);
        assertEquals("4211,4212,4221", result.getStringExtra("customer_ids"));
        assertEquals("星河租户公司,云帆科技,海岸咖啡", result.getStringExtra("customer_names"));
    }

    @Test
    public void customerPickerStaysOpenWhenItsListFailedToLoad() {
        StandInServer.reset(); // the session ended: the list answers 请重新登录
        MultiSelectCustomerActivity.show(host);
        MultiSelectCustomerActivity picker = open(MultiSelectCustomerActivity.class);
        // The failed load starts the login screen. Waiting for that start shows the failure has
        // been handled before the picker is touched.
        waitFor(() -> {
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return login != null && LoginActivity.class.getName().equals(login.getComponent().getClassName());
        });
        // With no rows loaded, ticking all picks nothing, so confirming still warns and the picker
        // stays open.
        click(picker.findViewById(R.id.cb_AllItem));
        click(picker.findViewById(R.id.text_right));
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void relaySendsToThePicked() {
        // Relay sends on confirm, so success is shown by the screen finishing and its toast, not
        // by a result intent.
        RelayActivity.show(host, 1601L, 2);
        RelayActivity relay = open(RelayActivity.class);
        // As in the task-user picker, the department's ll area picks every member of that
        // department.
        click(row(relay, "客服部（1）").findViewById(R.id.ll));
        click(relay.findViewById(R.id.text_right));
        waitFor(relay::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
    }
}
