/*
 * Drives the notice workflow through the board tab against a fresh server, switching logins
 * between a staff member and the manager. A staff member fills SaveNoticeBillActivity, which
 * checks its fields in a fixed order and fills its department and staff choices through picker
 * screens; pick plays out each of those startActivityForResult round trips. The manager then opens
 * the notice list and a detail screen, and answer replies through ApproveActivity; asking for the
 * list again shows the new state. The helpers expect to be called right after the click that
 * starts the next screen, because each one consumes that screen from the shadow.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.rowView;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.ListNoticeBillResponse;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.TabBoardFragment;
import com.pelnono.program.ui.property.activites.ApproveActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeDetailActivity;
import com.pelnono.program.ui.property.activites.SaveNoticeBillActivity;
import com.pelnono.program.ui.select.MultiSelectDepartmentActivity;
import com.pelnono.program.ui.select.MultiSelectUserActivity;
import com.pelnono.program.ui.select.PickersTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Notices (publishing through the admin area's pickers), from the board tab's 通知 row and its add button:
 * a staff member's notice reaches the manager for approval, and an approval moves it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NoticeJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    /** The board tab (TabBoardFragment) once it has read the server's labels. */
    static FragmentHostActivity board() {
        FragmentHostActivity board = host(TabBoardFragment.class);
        // Waiting for the notice title label ensures the tab's server data has arrived before
        // anything on it is clicked.
        waitFor(() -> text(board, R.id.tv_notice_title).length() > 0);
        return board;
    }

    static void tapRow(RecyclerView list, int position) {
        click(rowView(list, position));
    }

    /**
     * Answers the form's last startActivityForResult through the picker screen it started: ticks
     * these rows of its list, confirms, and hands the picker's result back to the form.
     */
    static void pick(Activity form, Class<? extends Activity> type, int request, int list, String... rows) {
        // Consumes the most recent pending startActivityForResult, so it must follow the click
        // that opened the picker. Checking the class and request code ties the result to the right
        // onActivityResult branch.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        // The picker is made visible so its list rows exist as clickable views. Each row is found
        // by its shown text and ticked in the order given.
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().visible().get();
        for (String row : rows) {
            click(PickersTest.row((ViewGroup) picker.findViewById(list), row));
        }
        click(picker.findViewById(R.id.text_right));
        assertTrue(picker.isFinishing());
        // Feeds the picker's own result code and intent back to the form, which is how the form
        // learns the selection.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void submitAndCheck(SaveNoticeBillActivity save, String message) {
        click(save.findViewById(R.id.text_right));
        assertEquals(message, toastText());
    }

    @Test
    public void aNoticeAStaffMemberPublishesWaitsForTheManager() {
        JobTests.loginAs("13800000008"); // 吴员工 of 客服部, post 4
        FragmentHostActivity board = board();
        click(board.findViewById(R.id.notice_add));
        SaveNoticeBillActivity save = next(null, SaveNoticeBillActivity.class);
        // The checks fire in a fixed order: a notice target first, then a selection for each
        // ticked target box. Each box is unticked again so the next message comes from one box
        // alone.
        submitAndCheck(save, "请选择通知对象");
        ((CheckBox) save.findViewById(R.id.cb_department)).setChecked(true);
        submitAndCheck(save, "请选择部门");
        ((CheckBox) save.findViewById(R.id.cb_department)).setChecked(false);
        ((CheckBox) save.findViewById(R.id.cb_person)).setChecked(true);
        submitAndCheck(save, "请选择员工");
        ((CheckBox) save.findViewById(R.id.cb_person)).setChecked(false);
        ((CheckBox) save.findViewById(R.id.cb_customer)).setChecked(true);
        submitAndCheck(save, "请选择客户");

        // The department and staff pickers answer requests 2 and 1 and tick their boxes.
        click(save.findViewById(R.id.ll_department));
        // After a selection is returned, the form ticks the matching box itself, which the
        // assertions below confirm once the customer box is cleared.
        pick(save, MultiSelectDepartmentActivity.class, 2, R.id.rv_list, "客服部");
        click(save.findViewById(R.id.ll_person));
        // In the staff picker, the department group row is ticked before the person row.
        pick(save, MultiSelectUserActivity.class, 1, R.id.rv, "客服部（1）", "吴员工");
        ((CheckBox) save.findViewById(R.id.cb_customer)).setChecked(false);
        assertTrue(((CheckBox) save.findViewById(R.id.cb_department)).isChecked());
        assertEquals("客服部", text(save, R.id.tv_department));
        assertTrue(((CheckBox) save.findViewById(R.id.cb_person)).isChecked());
        assertEquals("吴员工", text(save, R.id.tv_person));
        submitAndCheck(save, "请填写标题");
        ((EditText) save.findViewById(R.id.et_title)).setText("停水通知");
        // A title alone is not enough; the details are the last field checked, and keyword and
        // content together let the submit go through.
        submitAndCheck(save, "请填写通知详情");
        ((EditText) save.findViewById(R.id.et_keyword)).setText("停水");
        ((EditText) save.findViewById(R.id.et_content)).setText("周三上午停水检修。");
        click(save.findViewById(R.id.text_right));
        waitFor(save::isFinishing);
        assertEquals("提交成功", toastText());

        // The manager (王管理, post 3) receives it for approval, none of its one addressee has read it.
        JobTests.loginAs("13800000003");
        click(board().findViewById(R.id.rl_notice));
        PropertyNoticeActivity list = next(null, PropertyNoticeActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        BaseQuickAdapter<ListNoticeBillResponse.DataBean.ListBean, ?> adapter =
                (BaseQuickAdapter<ListNoticeBillResponse.DataBean.ListBean, ?>) rv.getAdapter();
        // Three rows are expected: the new notice at the top, plus the seeded ones.
        waitFor(() -> adapter.getData().size() == 3);
        assertEquals("停水通知", adapter.getData().get(0).getNoticeTitle());
        View row = rowView(rv, 0);
        assertEquals("经理待审批", ((TextView) row.findViewById(R.id.stateView)).getText().toString());
        // Counts read out of addressed as 0/1: the notice went to one person, who has not opened
        // it yet.
        assertEquals("0/1", ((TextView) row.findViewById(R.id.tv_look)).getText().toString());
        tapRow(rv, 0);
        PropertyNoticeDetailActivity detail = next(list, PropertyNoticeDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("停水通知", text(detail, R.id.tv_title));
        assertEquals("停水", text(detail, R.id.tv_keyword));
        assertEquals("周三上午停水检修。", text(detail, R.id.tv_content));
        assertEquals("客服部", text(detail, R.id.tv_department)); // the writer's
        // The approval bar shows because the manager is the approver for this state.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    private static PropertyNoticeDetailActivity open(PropertyNoticeActivity list, int row) {
        tapRow(list.findViewById(R.id.rv_list), row);
        PropertyNoticeDetailActivity detail = next(list, PropertyNoticeDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    private void answer(PropertyNoticeDetailActivity detail, int button, String opinion) {
        click(detail.findViewById(button));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The button decides which opinion extra ApproveActivity receives, for example 同意 for
        // ll_agree.
        assertEquals(opinion, started.intent.getStringExtra("opinion"));
        ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, started.intent).setup().get();
        // Waiting for text1 lets the reply choices load before the first canned reply is tapped.
        waitFor(() -> text(approve, R.id.text1).length() > 0);
        click(approve.findViewById(R.id.fl_reply_01));
        click(approve.findViewById(R.id.text_right));
        waitFor(approve::isFinishing);
        assertEquals("发送成功", toastText());
        // No result intent is passed; the detail screen acts on the result code alone and closes
        // itself.
        shadowOf(detail).receiveResult(started.intent, shadowOf(approve).getResultCode(), null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theManagerApprovesAPendingNoticeWhichThenWaitsForTheDirector() {
        FragmentHostActivity board = board();
        click(board.findViewById(R.id.rl_notice));
        PropertyNoticeActivity list = next(null, PropertyNoticeActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // At least two rows are needed: row 0 is the pending seed notice and row 1 is the already
        // approved one checked at the end.
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // Seed notice 87101 waits for the manager (status 1); 13800000003 has postType 3.
        PropertyNoticeDetailActivity detail = open(list, 0);
        assertEquals("电梯停运检修通知", text(detail, R.id.tv_title));
        assertEquals("本周六8:00-12:00 A栋2号电梯停运检修，请走楼梯或1号电梯。", text(detail, R.id.tv_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment).getVisibility()); // no comment yet
        answer(detail, R.id.ll_agree, "同意");

        // Asked anew, the list shows it waiting for the director; its detail keeps the reply and has no bar.
        click(board.findViewById(R.id.rl_notice));
        PropertyNoticeActivity again = next(null, PropertyNoticeActivity.class);
        RecyclerView rows = again.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        assertEquals("主任待审批", ((TextView) rowView(rows, 0).findViewById(R.id.stateView)).getText().toString());
        PropertyNoticeDetailActivity approved = open(again, 0);
        assertEquals(View.GONE, approved.findViewById(R.id.ll_bottom).getVisibility());
        // The chosen canned reply is now stored as the manager's comment, and the bar is gone
        // because the notice has moved past the manager.
        assertEquals("同意，请按计划执行。", text(approved, R.id.tv_comment));

        // An approved notice (status 4) shows the director's comment and no approval bar.
        PropertyNoticeDetailActivity done = open(again, 1);
        assertEquals(View.GONE, done.findViewById(R.id.ll_bottom).getVisibility());
        View block = done.findViewById(R.id.ll_comment);
        // The comment block must be shown on screen and contain both the 批复 label and the
        // director's reply text.
        assertTrue(block.isShown() && withText(block, "批复") != null && withText(block, "同意发布") != null);
    }
}
