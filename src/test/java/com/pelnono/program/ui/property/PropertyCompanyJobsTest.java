/*
 * Exercises property-company relations through Robolectric. The first test, logged in as a
 * property company, opens the monthly web page, binds an unbound relation with a chosen type and
 * unbinds a bound one; openRow opens a list row and waits for its status, and the tests read the
 * server's relation list directly to check what was stored. The second test, logged in as a
 * tenant, fills the add-company form one field at a time, and each confirm shows the toast for the
 * first field still wrong, until the relation is added.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static com.pelnono.program.ui.property.RecordsScreens.inDialog;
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

import com.amap.api.services.core.LatLonPoint;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.ListManagePropertyRelResponse;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.TabFragmentTenementIndex;
import com.pelnono.program.ui.property.activites.BindProCompanyActivity;
import com.pelnono.program.ui.property.activites.ProManageDetailActivity;
import com.pelnono.program.ui.property.activites.ProRelManageActivity;
import com.pelnono.program.ui.property.activites.PropertyChannelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The property-company channel, managed relations, binding / unbinding a relation, adding a property company (its field checks and the binding). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PropertyCompanyJobsTest {

    @Before
    public void setUp() {
        // No login here: each test logs in with the account its flow needs.
        JobTests.freshServer();
    }

    private static ProManageDetailActivity openRow(ProRelManageActivity list, int i, String status) {
        // The relation list holds two rows; i picks one of them.
        click(rows(list, R.id.rv_list, 2).getChildAt(i));
        ProManageDetailActivity detail = next(ProManageDetailActivity.class);
        TextView text = detail.findViewById(R.id.tv_status);
        // Waiting for the expected status shows both that the detail has loaded and that the right
        // row was opened.
        waitFor(() -> status.equals(text.getText().toString()));
        return detail;
    }

    @Test
    public void aRelationIsBoundWithAChosenTypeAndAnotherUnbound() {
        JobTests.loginAs("13800000004"); // property company 204
        PropertyChannelActivity channel = fromManagement("物业公司往来", PropertyChannelActivity.class);
        click(channel.findViewById(R.id.cardView1));
        // The first card starts a web screen whose url carries the user id and a token.
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        // The url is passed as the failure message, so a mismatch prints it.
        assertTrue(url, url.contains("/#/monthly?userId=104&token="));
        click(channel.findViewById(R.id.cardView4));
        ProRelManageActivity list = next(ProRelManageActivity.class);

        // The first row is unbound, so its button starts a binding with a type dialog.
        ProManageDetailActivity unbound = openRow(list, 0, "未绑定");
        click(unbound.findViewById(R.id.btnUnBind));
        inDialog("确定"); // no type chosen
        assertEquals("请选择绑定关系", ShadowToast.getTextOfLatestToast());
        click(unbound.findViewById(R.id.btnUnBind));
        // The second type option is picked in the dialog before it is confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_type2));
        inDialog("确定");
        waitFor(unbound::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server's list is read directly: the first record now holds relation 2, the option
        // picked.
        assertEquals(2, ApiRetrofit.getInstance().listManagePropertyRel(104, 204, 4, null, null, null, 1)
                .toBlocking().first().getData().getList().get(0).getRelation()); // the same record, re-typed
        // The record count stays at two, so binding changed an existing record and added none.
        assertEquals(2, ApiRetrofit.getInstance().listManagePropertyRel(104, 204, 4, null, null, null, 1)
                .toBlocking().first().getData().getList().size());
        ProManageDetailActivity waiting = openRow(list, 0, "待对方确定"); // bound, the office confirms
        // Relation 2 is shown as the 托管 type.
        assertEquals("管理关系：托管", text(waiting, R.id.tv_relation));

        ProManageDetailActivity bound = openRow(list, 1, "已绑定");
        // A bound row's button reads 解绑.
        assertEquals("解绑", ((TextView) bound.findViewById(R.id.btnUnBind)).getText().toString());
        click(bound.findViewById(R.id.btnUnBind));
        inDialog("确定");
        waitFor(bound::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        ProManageDetailActivity released = openRow(list, 1, "已解除");
        // After unbinding, the row reads 已解除 and the same button offers to bind again.
        assertEquals("重新绑定", ((TextView) released.findViewById(R.id.btnUnBind)).getText().toString());
    }

    @Test
    public void aTenantsNewPropertyCompanyIsCheckedFieldByField() {
        JobTests.loginAs("13800000001"); // tenant, bound to no property company
        FragmentHostActivity home = host(TabFragmentTenementIndex.class);
        // The top-right entry shows up asynchronously, after the home fragment loads.
        waitFor(() -> home.findViewById(R.id.top_right).isShown());
        click(home.findViewById(R.id.top_right));
        BindProCompanyActivity add = next(BindProCompanyActivity.class);
        // An empty company name is the first thing checked.
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("物业公司不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etCompanyName)).setText("安居物业公司");
        RecyclerView matches = add.findViewById(R.id.rv);
        // The typed name is then changed to one with no match, so the form goes on to add a new
        // company.
        waitFor(() -> matches.getChildCount() == 1); // a known company: bound through its detail page
        ((EditText) add.findViewById(R.id.etCompanyName)).setText("新城物业");
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("请选择片区", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.llDistrict));
        Intent area = shadowOf(add).getNextStartedActivityForResult().intent;
        // The district picker's answer is faked with its area ids and name.
        shadowOf(add).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("ids", "440305").putExtra("area", "南山区"));
        click(add.findViewById(R.id.llLocation));
        Intent place = shadowOf(add).getNextStartedActivityForResult().intent;
        // The location picker's answer carries a point and a title.
        shadowOf(add).receiveResult(place, Activity.RESULT_OK, new Intent()
                .putExtra("location", new LatLonPoint(22.53, 113.94)).putExtra("title", "科技园"));
        ((EditText) add.findViewById(R.id.etDetailAddr)).setText("科苑路8号");
        click(add.findViewById(R.id.btnConfirm));
        // With district, location and address set, the next field missing is the relation type.
        assertEquals("请选择管理关系", ShadowToast.getTextOfLatestToast());

        // the address just typed keeps the focus, whose keyboard the relation picker hides
        // (Robolectric's activity tells its focus only as the test sets it)
        View address = add.findViewById(R.id.etDetailAddr);
        // The request must succeed for the view to hold focus at all.
        assertTrue(address.requestFocus());
        shadowOf(add).setCurrentFocus(address);
        click(add.findViewById(R.id.llRelation));
        inDialog("确定"); // the first option
        // Confirming straight away keeps the first option.
        assertEquals("直属关系（包含财务管理）", ((TextView) add.findViewById(R.id.tvRelation)).getText().toString());
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etContact)).setText("郑经理");
        ((EditText) add.findViewById(R.id.etMobile)).setText("1391234");
        // A seven-digit phone fails the format check, whose message is read from resources.
        click(add.findViewById(R.id.btnConfirm));
        assertEquals(add.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());
        // After every refused confirm the tenant still has no relation on the server.
        assertEquals(0, ApiRetrofit.getInstance().listManagePropertyRel(101, 201, 1, null, null, null, 1)
                .toBlocking().first().getData().getList().size());
        ((EditText) add.findViewById(R.id.etMobile)).setText("13912345678");
        click(add.findViewById(R.id.btnConfirm));
        // The form finishes only once every check has passed and the company was added.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        java.util.List<ListManagePropertyRelResponse.DataBean.ListBean> bound = ApiRetrofit.getInstance()
                .listManagePropertyRel(101, 201, 1, null, null, null, 1).toBlocking().first().getData().getList();
        // Exactly one relation now exists for the tenant.
        assertEquals(1, bound.size());
        assertEquals(1, bound.get(0).getRelation()); // 直属 is sent as 1
    }
}
