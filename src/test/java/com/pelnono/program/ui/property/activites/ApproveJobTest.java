package com.pelnono.program.ui.property.activites;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetFrResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

/**
 * Approving or rejecting with a quick reply. The callers' own paths to this screen are driven in
 * EmergencyJobsTest and ReportAndPurchaseJobsTest; here it starts with the intent ApproveActivity.show
 * builds for the seed's pending emergency bill (type 1), to try both opinions, the empty-reply check
 * and the server's refusal of a bill that is no longer pending.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveJobTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    private ApproveActivity open(String opinion) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ApproveActivity.show(caller, 86101, opinion, ApproveActivity.TYPE_EMERGENCY);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ApproveActivity screen = Robolectric.buildActivity(ApproveActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.text1)).length() > 0);
        return screen;
    }

    @Test
    public void approveWithATemplateThenARejectionOfTheApprovedBillIsRefused() {
        ApproveActivity approve = open("同意");
        assertEquals("同意，请按计划执行。", ((TextView) approve.findViewById(R.id.text1)).getText().toString());
        click(approve.findViewById(R.id.text_right));
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast()); // nothing picked
        assertFalse(approve.isFinishing());
        click(approve.findViewById(R.id.fl_reply_01));
        click(approve.findViewById(R.id.text_right));
        waitFor(approve::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(approve).getResultCode());

        ApproveActivity reject = open("不同意");
        click(reject.findViewById(R.id.fl_reply_04));
        click(reject.findViewById(R.id.text_right));
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast()); // empty own text
        assertFalse(reject.isFinishing());
        ((EditText) reject.findViewById(R.id.et_content)).setText("材料不全，请补充。");
        click(reject.findViewById(R.id.text_right));
        // The bill was approved above: the server refuses, the screen shows why and stays open.
        waitFor(() -> "该单不在待审批状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reject.isFinishing());
    }

    @Test
    public void refusedTemplatesShowTheServersReason() {
        GetFrResponse refused = new GetFrResponse();
        refused.setCode(0);
        refused.setMsg("模板暂不可用");
        JobTests.calls("getFr", Observable.just(refused));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ApproveActivity.show(caller, 86101, "同意", ApproveActivity.TYPE_EMERGENCY);
        ApproveActivity screen = Robolectric.buildActivity(ApproveActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> "模板暂不可用".equals(JobTests.toastText()));
        click(screen.findViewById(R.id.ll_reply_01)); // no template to edit
        assertFalse(screen.isFinishing());
    }
}
