package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetTenantAuditResponse;
import com.pelnono.program.ui.property.activites.TenantAuditActivity;
import com.pelnono.program.ui.property.activites.TenantAuditDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** P10 (tenant registrations to audit, by status tab) and P11 (approve or reject a tenant), from 物业管理 → 租户审核. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TenantAuditJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    private static TenantAuditDetailActivity openFirst(TenantAuditActivity list, int count) {
        RecyclerView rv = rows(list, R.id.rv_list, count);
        click(rv.getChildAt(0));
        TenantAuditDetailActivity detail = next(TenantAuditDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void registrationsAreListedByStatusTab() {
        TenantAuditActivity list = fromManagement("租户审核", TenantAuditActivity.class);
        rows(list, R.id.rv_list, 2);
        click(list.findViewById(R.id.id_tab_top_03)); // 已审核: status 1
        RecyclerView rv = rows(list, R.id.rv_list, 1);
        GetTenantAuditResponse.DataBean.ListBean row =
                (GetTenantAuditResponse.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        assertEquals("13900000012", row.getUserInfo().getAccount());
        click(list.findViewById(R.id.id_tab_top_02)); // 待审核: status 0
        // Until the tab's answer comes, the list still holds the 已审核 row.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
                .allMatch(r -> ((GetTenantAuditResponse.DataBean.ListBean) r).getAuthenStatus() == 0));
        openFirst(list, 1);
    }

    @Test
    public void pendingTenantIsRejectedOrApproved() {
        TenantAuditActivity list = fromManagement("租户审核", TenantAuditActivity.class);
        TenantAuditDetailActivity reject = openFirst(list, 2);
        assertEquals("蓝海科技", ((TextView) reject.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, reject.findViewById(R.id.ll_bottom).getVisibility());
        click(reject.findViewById(R.id.ll_disagree));
        waitFor(reject::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        TenantAuditDetailActivity approve = openFirst(list, 2);
        click(approve.findViewById(R.id.ll_agree));
        waitFor(approve::isFinishing);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/estate/serviceList/wuye/settled/add"));
    }
}
