/*
 * Drives two flows through Robolectric: the read count of a notice after one of its addressees
 * opens it, and the other-report form's field checks ending in its submission. Each test logs in,
 * moves between screens by clicking views and taking up the activity each click starts, and waits
 * on asynchronous loads with waitFor before it checks text or toasts. The first test switches
 * login twice, so the reader count it checks reflects the read made under the other account.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.shows;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.property.activites.ListOtherRepBillActivity;
import com.pelnono.program.ui.property.activites.LookNumberActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeDetailActivity;
import com.pelnono.program.ui.property.activites.SubmitForApproveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Who read a notice (from the board's notices) and an other report sent for approval. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NoticeReadersAndReportJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        // Default login for both tests; the first test logs in as an addressee and then back to
        // this account.
        JobTests.loginAs("13800000003");
    }

    /** The notices that reach the one logged in, from the board's 通知 row. */
    private static PropertyNoticeActivity notices() {
        // The board's notice row starts the notice list, which next then takes up as the typed
        // activity.
        click(NoticeJobsTest.board().findViewById(R.id.rl_notice));
        return next(PropertyNoticeActivity.class);
    }

    @Test
    public void anAddresseeWhoOpensANoticeIsListedAmongItsReaders() {
        // The login has to come before notices() so that the list is loaded for the addressee, not
        // for the office account.
        JobTests.loginAs("13800001031"); // 郑师傅 of 工程部, one of the addressees of 消防演练通知
        PropertyNoticeActivity mine = notices();
        // The addressee's list holds one notice; opening it is the read that raises the count
        // checked below from two to three.
        click(JobTests.rowView(rows(mine, R.id.rv_list, 1), 0));
        PropertyNoticeDetailActivity detail = next(PropertyNoticeDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_title);
        // Waiting for the title means the detail has finished loading before the login changes
        // underneath it.
        waitFor(() -> "消防演练通知".equals(title.getText().toString()));

        // Of its four addressees, 吴员工 and 王管理 had read it, 郑师傅 now too; 郑同事 has not.
        JobTests.loginAs("13800000003");
        // The office account's list holds two notices, and the drill notice is the second row.
        View row = JobTests.rowView(rows(notices(), R.id.rv_list, 2), 1);
        // tv_look shows readers over addressees, here three of four.
        assertEquals("3/4", ((TextView) row.findViewById(R.id.tv_look)).getText().toString());
        click(row.findViewById(R.id.ll_look));
        LookNumberActivity readers = next(LookNumberActivity.class);
        // Three is the number of readers named in the assertion that follows.
        RecyclerView read = rows(readers, R.id.rv_list, 3);
        assertTrue(shows(read, "郑师傅") && shows(read, "吴员工") && shows(read, "王管理"));
        // The second tab lists the addressees who have not read the notice; only one is left, so
        // the list is asked for a single row.
        click(readers.findViewById(R.id.id_tab_top_02));
        waitFor(() -> "郑同事".equals(((TextView) rows(readers, R.id.rv_list, 1).getChildAt(0)
                .findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void anOtherReportNeedsTitleTypeAndDetailThenIsSent() {
        ListOtherRepBillActivity list = fromManagement("其他上报", ListOtherRepBillActivity.class);
        // The title bar's right button starts the form for a result, so the test reads the intent
        // from the shadow and builds the form itself with setup.
        click(list.findViewById(R.id.btn_right));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        SubmitForApproveActivity report = Robolectric.buildActivity(SubmitForApproveActivity.class, intent).setup().get();

        // Each submit checks the fields in order: title, type, detail. Filling one more field
        // before each click makes the toast name the next missing one.
        click(report.findViewById(R.id.text_right));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_title)).setText("外墙清洗申请");
        click(report.findViewById(R.id.text_right));
        assertEquals("请填写类型", ShadowToast.getTextOfLatestToast());
        click(report.findViewById(R.id.ll_category));
        // The type picker is a dialog that shows up asynchronously, so the wait covers both the
        // dialog and its confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        // Confirming straight away keeps whatever option the picker starts on, which is why only a
        // non-empty category is checked.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TextView category = report.findViewById(R.id.tv_category);
        assertEquals(false, category.getText().toString().isEmpty());
        click(report.findViewById(R.id.text_right));
        assertEquals("请填写详情内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_desc)).setText("外墙污渍严重，申请清洗。");
        click(report.findViewById(R.id.text_right));
        // A good submit finishes the form; the toast and the result code are checked only after
        // that.
        waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // The form was built apart from the list, so its result has to be handed to the list by
        // hand for the list to reload.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null); // the list reloads: the report joins it
        RecyclerView reports = list.findViewById(R.id.rv_list);
        waitFor(() -> shows(reports, "外墙清洗申请"));
    }
}
