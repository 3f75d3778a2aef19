package com.pelnono.program.ui.main.tab;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.BrowserFullsrceenActivity;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeActivity;
import com.pelnono.program.ui.user.activites.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * T2, T3, T11, T12: the tabs that NavFragment shows, each hosted as MainActivity's NavFragment would
 * host it (MainActivity is not in the build yet), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TabsJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
    }

    /** Hosts a tab fragment the way FragmentHostActivity.show does. */
    public static FragmentHostActivity host(Class<? extends Fragment> tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("title", "").putExtra("fragment", tab.getName());
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    /** Every TextView text under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The grid cell (RecyclerView item) that holds this text. */
    public static View cell(View root, String text) {
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void personalCentreOpensFunctionsByAliasAndShowsAdminEntriesByOrganType() {
        JobTests.loginAs("13800000001"); // tenant admin, postType 3: admin and manager
        FragmentHostActivity tenant = host(TabFragmentTenementPersonal.class);
        View root = tenant.getWindow().getDecorView();
        waitFor(() -> withText(root, "设置") != null);
        assertTrue(texts(root).contains("管理员"));
        assertTrue(texts(root).contains("部门管理"));
        assertTrue(texts(root).contains("手机号：13800000001"));

        click(cell(root, "设置"));
        Intent settings = shadowOf(tenant).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("com.pelnono.program.ui.fragment.SettingsFragment", settings.getStringExtra("fragment"));

        click(cell(root, "机构主页"));
        Intent web = shadowOf(tenant).getNextStartedActivity();
        assertEquals(BrowserFullsrceenActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("http://www.portal.example/app/service/#/organ/201?token="));

        JobTests.loginAs("13800000005"); // individual, not an admin: neither entry
        View plain = host(TabFragmentTenementPersonal.class).getWindow().getDecorView();
        waitFor(() -> withText(plain, "设置") != null);
        assertFalse(texts(plain).contains("管理员"));
        assertFalse(texts(plain).contains("部门管理"));
    }

    @Test
    public void propertyBoardShowsRowsByServerLabelsAndOpensTheNoticeList() {
        JobTests.loginAs("13800000003"); // management office
        FragmentHostActivity board = host(TabBoardFragment.class);
        TextView notice = board.findViewById(R.id.tv_notice_title);
        waitFor(() -> "停水通知".equals(notice.getText().toString())); // filled after the labels are read
        assertEquals(View.VISIBLE, board.findViewById(R.id.rl_inspect_address).getVisibility()); // 巡更点管理
        assertEquals(View.VISIBLE, board.findViewById(R.id.rl_examine).getVisibility()); // 品质稽查
        assertEquals(View.VISIBLE, board.findViewById(R.id.meeting_add).getVisibility()); // 会议纪要 with one child

        click(board.findViewById(R.id.rl_notice));
        Intent list = shadowOf(board).getNextStartedActivity();
        assertEquals(PropertyNoticeActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", 0)); // 通知 has a child
    }

    @Test
    public void propertyServicesOpenTheirPagesByAlias() {
        JobTests.loginAs("13800000006");
        FragmentHostActivity services = host(TabPropertyServicesFragment.class);
        View root = services.getWindow().getDecorView();
        waitFor(() -> withText(root, "缴费") != null && withText(root, "9+") != null); // 12 repairs
        click(cell(root, "缴费"));
        Intent page = shadowOf(services).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url")
                .startsWith("https://www.property-service.example/app/service/#/estate/serviceList/wuye/payment?token="));
    }

    @Test
    public void theScannedTextShowsInADialog() {
        JobTests.loginAs("13800000002");
        FragmentHostActivity tab = host(TabFragmentTenementPersonal.class);
        click(tab.findViewById(R.id.iv_logo_zxing));
        ShadowActivity.IntentForResult scan = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(tab).receiveResult(scan.intent, 2, new Intent().putExtra("text", "HELLO-123"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("HELLO-123", message.getText().toString());
    }
}
