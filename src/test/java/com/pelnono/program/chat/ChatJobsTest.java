/*
 * Runs the chat and signature screens, most of them after JobTests.freshServer and loginAs have
 * given the app a fresh server and a logged-in account. Lists fill in after setup, so tests poll
 * with waitFor until the adapter holds rows, then click rows through rowView and read the row
 * model from the BaseQuickAdapter. Screens started for a result are checked through their shadow's
 * result code and result intent.
 */
package com.pelnono.program.chat;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.rowView;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.chat.activity.CreateGroupActivity;
import com.pelnono.program.model.response.GetAllDepartmentsResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.chat.ContactsActivity;
import com.pelnono.program.ui.chat.GroupActivity;
import com.pelnono.program.ui.chat.UserSelectActivity;
import com.pelnono.program.ui.signature.SignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The handwritten signature, the chat team's member list, a one-to-one chat from the contacts,
 * the employee picker, the groups list. No present code starts the last four: each is started
 * with the intent its own show(...) builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    /**
     * Sends one synthetic touch at view coordinates x, y with the same down and event time, then
     * recycles the event since MotionEvent.obtain takes it from a pool.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void signatureDrawnReturnsAPictureToItsCaller() {
        // The browser's getSignature handler starts it so, for request code 4.
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class).setup().visible().get();
        // Toasts are reset first so toastText reads only the one shown for saving an empty pad,
        // which must fail.
        JobTests.resetToasts();
        click(signature.findViewById(R.id.btn_save));
        assertEquals("保存失败", JobTests.toastText());

        View pad = signature.findViewById(R.id.gsv_signature);
        // A down, move and up sequence draws one stroke across the pad before saving again.
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 80);
        touch(pad, MotionEvent.ACTION_UP, 200, 60);
        click(signature.findViewById(R.id.btn_save));
        assertTrue(signature.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        String path = shadowOf(signature).getResultIntent().getStringExtra("signaturePath");
        // The returned path must name a non-empty file whose decoded bitmap is as wide as the pad.
        assertTrue(new File(path).length() > 0);
        assertEquals(pad.getWidth(), BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void teamScreenBuildsItsMemberListFromTheServer() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        CreateGroupActivity group = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        RecyclerView rv = group.findViewById(R.id.rv);
        // The member list arrives from the server after setup, so the test waits until the adapter
        // shows exactly two rows.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        JobTests.resetToasts();
        // Confirming with no member chosen is refused with a toast.
        click(group.findViewById(R.id.text_right));
        assertEquals("请选择", JobTests.toastText());
    }

    @Test
    public void contactTappedStartsAOneToOneChat() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // show only starts an intent from the caller; ContactsActivity is built from that captured
        // intent so it gets the extras show set.
        ContactsActivity.show(caller);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView rv = contacts.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        click(rowView(rv, 0)); // the first department opens on its staff
        OrganDepartmentInfoResponse.DataBean.EmpListBean person =
                (OrganDepartmentInfoResponse.DataBean.EmpListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(1);
        click(rowView(rv, 1));
        // The messaging service is a stand-in that only logs the chat it was asked to start.
        assertTrue(ShadowLog.getLogsForTag("NimUIKit").get(0).msg.contains("chat with " + person.getUserId() + " "));
    }

    @Test
    public void employeePickedIsReturnedToTheCaller() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserSelectActivity.show(caller, 0, "选择员工");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // show starts the picker for a result, and the request code must be REQUEST_USER.
        assertEquals(UserSelectActivity.REQUEST_USER, started.requestCode);
        UserSelectActivity select = Robolectric.buildActivity(UserSelectActivity.class, started.intent).setup().get();
        assertEquals("选择员工", ((TextView) select.findViewById(R.id.btn_middle)).getText().toString());
        RecyclerView rv = select.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Row 0 is a department: clicking it opens its employees, so row 1 then holds the first
        // one, which is picked.
        click(rowView(rv, 0));
        GetAllDepartmentsResponse.DataBean.EmpListBean person =
                (GetAllDepartmentsResponse.DataBean.EmpListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(1);
        click(rowView(rv, 1));
        // text_right confirms the choice; the picked employee's id and name come back under
        // selected_id and selected_username.
        click(select.findViewById(R.id.text_right));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(person.getUserId(), shadowOf(select).getResultIntent().getLongExtra("selected_id", 0));
        assertEquals(person.getUserName(), shadowOf(select).getResultIntent().getStringExtra("selected_username"));
    }

    @Test
    public void employeePickerReturnsThePreselectedNameOnConfirm() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        // The first employee of the first department, fetched directly from the API for the
        // logged-in organization, is the one passed to show.
        GetAllDepartmentsResponse.DataBean.EmpListBean person = com.pelnono.program.api.ApiRetrofit.getInstance()
                .getAllDepartments(com.pelnono.program.ui.accout.AccountHelper.getOrganizationId())
                .toBlocking().first().getData().get(0).getEmpList().get(0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing that employee's id makes them the preselected choice.
        UserSelectActivity.show(caller, person.getUserId(), "选择员工");
        UserSelectActivity select = Robolectric.buildActivity(UserSelectActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        click(select.findViewById(R.id.text_right)); // confirmed with the departments still closed
        assertEquals(person.getUserName(), shadowOf(select).getResultIntent().getStringExtra("selected_username"));
    }

    @Test
    public void groupsListOpensTitledAndGoesBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupActivity.show(caller);
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The title bar shows the groups title and its left button finishes the screen.
        assertEquals("群组", ((TextView) groups.findViewById(R.id.btn_middle)).getText().toString());
        click(groups.findViewById(R.id.btn_left));
        assertTrue(groups.isFinishing());
    }
}
