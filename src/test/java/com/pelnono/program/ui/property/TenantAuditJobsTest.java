/*
 * Drives the tenant-audit list and detail screens against a freshly set-up server, signed in as
 * one property account. onTab opens the list from the management page, switches to a status tab,
 * and waits until the adapter holds exactly the expected number of rows, all with that status.
 * openFirst then taps row 0 and waits for the detail's name to fill in. The test's steps depend on
 * their order: each rejection or approval changes the server data that the later tabs count.
 */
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

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tenant registrations to audit (by status tab) and approving or rejecting a tenant (which moves it to
 * the tab of its new status), from 物业管理 → 租户审核.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TenantAuditJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    /**
     * count is the number of rows rows() must see before the first child is tapped. The returned
     * detail has already shown a non-empty name, so its fields are loaded.
     */
    private static TenantAuditDetailActivity openFirst(TenantAuditActivity list, int count) {
        RecyclerView rv = rows(list, R.id.rv_list, count);
        click(rv.getChildAt(0));
        TenantAuditDetailActivity detail = next(TenantAuditDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    /** The list of the 租户审核 label on this status tab, once it shows this many rows of that status. */
    private static TenantAuditActivity onTab(int tab, int status, int count) {
        TenantAuditActivity list = fromManagement("租户审核", TenantAuditActivity.class);
        // Three is the opening list's row count across all statuses. Waiting for it first makes
        // the tab click come after the first load has filled the list.
        RecyclerView rv = rows(list, R.id.rv_list, 3);
        click(list.findViewById(tab));
        // Until the tab's answer comes, the list still holds the rows of all statuses.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
                .allMatch(r -> ((GetTenantAuditResponse.DataBean.ListBean) r).getAuthenStatus() == status));
        return list;
    }

    /**
     * Reads accounts from the adapter's data in its own order, not from drawn child views.
     */
    private static List<String> accounts(TenantAuditActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
                .map(r -> ((GetTenantAuditResponse.DataBean.ListBean) r).getUserInfo().getAccount())
                .collect(Collectors.toList());
    }

    @Test
    public void pendingTenantsAreRejectedOrApprovedAndMoveToTheirTabs() {
        // Pending is status 0 on tab 02. It starts with two rows, and the first is the tenant
        // rejected here.
        TenantAuditDetailActivity reject = openFirst(onTab(R.id.id_tab_top_02, 0, 2), 2);
        assertEquals("蓝海科技", ((TextView) reject.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, reject.findViewById(R.id.ll_bottom).getVisibility());
        click(reject.findViewById(R.id.ll_disagree));
        waitFor(reject::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // After the rejection only one tenant is pending, so the tab is awaited at count 1.
        TenantAuditDetailActivity approve = openFirst(onTab(R.id.id_tab_top_02, 0, 1), 1);
        assertEquals("晨光文具", ((TextView) approve.findViewById(R.id.tv_name)).getText().toString());
        click(approve.findViewById(R.id.ll_agree));
        waitFor(approve::isFinishing);
        // Approving also starts another activity, whose url extra must contain the settle-in add
        // path. The url itself is passed as the assertion message, so a failure shows it.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/estate/serviceList/wuye/settled/add"));

        // Status 1 now lists two accounts, one of them the tenant approved above. Status 2 lists
        // only the one rejected above.
        assertEquals(Arrays.asList("13900000012", "13900000013"), accounts(onTab(R.id.id_tab_top_03, 1, 2))); // 已审核
        assertEquals(Arrays.asList("13900000011"), accounts(onTab(R.id.id_tab_top_04, 2, 1))); // 驳回
    }
}
