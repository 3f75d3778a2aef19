/*
 * Drives the inspection screens under Robolectric as the logged-in director. setUp opens the first
 * inspection of the list, checks that it is still 未阅, and waits for its content, so each test
 * starts on a loaded detail screen. One test forwards the inspection through the relay picker. The
 * other answers it through the report screen, then reopens it through openFirst to check that the
 * answer is kept and the answer bar is gone. openFirst is the shared path: the management entry,
 * the channel card, the inspection list, its first row and then the detail, each screen taken by
 * next in that order.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.property.activites.ManageReportActivity;
import com.pelnono.program.ui.property.activites.PropertyChannelActivity;
import com.pelnono.program.ui.property.activites.PropertyExamineDetailActivity;
import com.pelnono.program.ui.property.activites.PropertyInspectionActivity;
import com.pelnono.program.ui.select.PickersTest;
import com.pelnono.program.ui.select.RelayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Property-company inspections of the management office, from 物业管理 → 物业公司往来, read,
 * forwarded and answered by its director (postType 2, the only post the answer bar shows for).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PropertyInspectionJobsTest {

    /**
     * The detail screen that setUp leaves open, already showing the inspection's content.
     */
    private PropertyExamineDetailActivity detail;

    @Before
    public void setUp() {
        // Runs before each test; the 未阅 state that openFirst checks needs the inspection
        // unanswered, and aReplyNeedsText changes that state.
        JobTests.freshServer();
        JobTests.loginAs("13800000031");
        detail = openFirst("未阅");
        TextView content = detail.findViewById(R.id.tv_content);
        // Waits for the detail request to fill tv_content, so the tests read loaded data rather
        // than the empty layout.
        waitFor(() -> "公共区域卫生不达标。".equals(content.getText().toString()));
    }

    /** The first inspection of the list, in this state there, opened. */
    private static PropertyExamineDetailActivity openFirst(String state) {
        // Goes through MeetingReportJobsTest.fromManagement with the 物业公司往来 entry.
        PropertyChannelActivity channel = fromManagement("物业公司往来", PropertyChannelActivity.class);
        click(channel.findViewById(R.id.cardView2));
        PropertyInspectionActivity list = next(PropertyInspectionActivity.class);
        // Waits until the list holds exactly two records, so the row checked comes from the loaded
        // data.
        View first = rows(list, R.id.rv_list, 2).getChildAt(0);
        assertEquals("一季度物业稽查", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The state label is what callers pass in: 未阅 before the answer and 已回复 after it.
        assertEquals(state, ((TextView) first.findViewById(R.id.stateView)).getText().toString());
        // Tapping the row starts the detail, which next then takes as the last started screen.
        click(first);
        return next(PropertyExamineDetailActivity.class);
    }

    @Test
    public void anUnreadInspectionIsForwardedToStaff() {
        assertEquals("赵组长", ((TextView) detail.findViewById(R.id.tvExamineLead)).getText().toString());
        // Before any reply, the answer bar shows for this post.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment).getVisibility()); // no reply yet
        // The 转发 label is found inside the bar, and its parent is the view that gets tapped.
        click((View) JobTests.withText(detail.findViewById(R.id.ll_bottom), "转发").getParent()); // ll_forward in the answer bar
        RelayActivity relay = next(RelayActivity.class);
        // Confirming with nobody chosen only shows a toast and leaves the relay screen open.
        click(relay.findViewById(R.id.text_right));
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        // Picks the 客服部（1） group by tapping its ll item.
        click(PickersTest.row((ViewGroup) relay.findViewById(R.id.rv), "客服部（1）").findViewById(R.id.ll));
        click(relay.findViewById(R.id.text_right));
        // The relay screen finishes once the forward is sent, and only then is the success toast
        // checked.
        waitFor(relay::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyNeedsText() {
        // ll_reported opens the reply screen.
        click(detail.findViewById(R.id.ll_reported));
        ManageReportActivity reply = next(ManageReportActivity.class);
        // Submitting with empty text only shows a toast.
        click(reply.findViewById(R.id.text_right));
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_content)).setText("已安排保洁整改。");
        click(reply.findViewById(R.id.text_right));
        waitFor(reply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Asked anew, the list and the detail show it 已回复, with the reply and no reply bar.
        PropertyExamineDetailActivity replied = openFirst("已回复");
        TextView comment = replied.findViewById(R.id.tv_comment);
        // Waits for the reloaded detail to show the stored reply text.
        waitFor(() -> "已安排保洁整改。".equals(comment.getText().toString()));
        View block = replied.findViewById(R.id.ll_comment);
        // The reply block must be on screen and must hold both the 回复 label and the text.
        assertTrue(block.isShown() && JobTests.withText(block, "回复") != null && JobTests.withText(block, "已安排保洁整改。") != null);
        assertEquals("已回复", ((TextView) replied.findViewById(R.id.stateView)).getText().toString());
        assertEquals(View.GONE, replied.findViewById(R.id.ll_bottom).getVisibility());
    }
}
