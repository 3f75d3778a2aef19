package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.RecordsScreens.next;
import static com.pelnono.program.ui.property.RecordsScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;
import com.pelnono.program.ui.property.activites.ApproveActivity;
import com.pelnono.program.ui.property.activites.ListOtherRepBillActivity;
import com.pelnono.program.ui.property.activites.OtherRBDetailActivity;
import com.pelnono.program.ui.property.activites.PasaDetailActivity;
import com.pelnono.program.ui.property.activites.PaseListActivity;
import com.pelnono.program.ui.property.activites.PropertyManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * P4-P5 (other reports, read and approve) and P6-P7 (purchase applications, read and approve), from
 * the personal centre's 物业管理 list. Sending the approval itself is EmergencyJobsTest's path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReportAndPurchaseJobsTest {

    private PropertyManagementActivity management;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        FragmentHostActivity personal = host(TabFragmentTenementPersonal.class);
        View root = personal.getWindow().getDecorView();
        waitFor(() -> withText(root, "物业管理") != null);
        click(cell(root, "物业管理"));
        management = next(PropertyManagementActivity.class);
    }

    private <T extends Activity> T item(String name, Class<T> type) {
        ListView lv = management.findViewById(R.id.lv_list);
        View row = withText(lv, name);
        lv.performItemClick(row, lv.indexOfChild(row), 0);
        return next(type);
    }

    private static void approvalOpens(Activity detail, int type) {
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        click(detail.findViewById(R.id.ll_agree));
        Intent approve = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ApproveActivity.class.getName(), approve.getComponent().getClassName());
        assertEquals("同意", approve.getStringExtra("opinion"));
        assertEquals(type, approve.getIntExtra("type", 0));
    }

    @Test
    public void anOtherReportIsReadAndGoesToApproval() {
        ListOtherRepBillActivity list = item("其他上报", ListOtherRepBillActivity.class);
        click(rows(list, R.id.rv_list, 1).getChildAt(0));
        OtherRBDetailActivity detail = next(OtherRBDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "电梯年检费用申请".equals(title.getText().toString()));
        approvalOpens(detail, 2);
    }

    @Test
    public void aPurchaseApplicationIsReadAndGoesToApproval() {
        PaseListActivity list = item("采购销售", PaseListActivity.class);
        click(rows(list, R.id.rv_list, 1).getChildAt(0));
        PasaDetailActivity detail = next(PasaDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "采购清洁用品".equals(title.getText().toString()));
        approvalOpens(detail, 4);
    }
}
