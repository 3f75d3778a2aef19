/*
 * Exercises the module pages: the full list in MoreActivity, shortcut editing in MoreEditActivity
 * and the custom board reached from management. setUp clears SkipToPager's static instance, then
 * resets and logs in, so each test's first use binds its own context. The shortcut test saves in
 * MoreEditActivity and then builds a new MoreActivity to read the saved choice back, so that order
 * is needed. Module cells are found by their label through cell and withText.
 */
package com.pelnono.program.ui.main.common;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetCustomModuleListResponse;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeActivity;
import com.pelnono.program.ui.property.activites.TenantAuditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * All modules through SkipToPager, customising the shortcuts and the custom board
 * (TabBoardFragmentModify, from 物业管理 → 常用模块) with the newest tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MoreJobsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // SkipToPager keeps the context of its first use in a static field; each test starts it anew
        java.lang.reflect.Field instance = SkipToPager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so get and set take null as the target; clearing it makes the next
        // use store this test's context.
        instance.set(null, null);
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    @Test
    public void allModulesOpenTheScreenOrPageTheirLabelNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("permission", new MessageRemind.DataBean.ProManageMrBean()); // as MoreActivity.show builds it
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        View all = more.findViewById(R.id.rv_all_list);
        // The module list loads asynchronously; its last expected label shows that it has arrived.
        waitFor(() -> withText(all, "园区地图") != null);

        click(cell(all, "租户审核"));
        assertEquals(TenantAuditActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        click(cell(all, "园区地图"));
        String url = shadowOf(more).getNextStartedActivity().getStringExtra("url");
        // The park map opens a browser page whose url carries the login token.
        assertTrue(url, url.startsWith("https://www.app-host.example/app/service/#/park/map?token="));
        click(cell(all, "访客登记"));
        // This module shows a toast instead of starting a screen, so only the toast count is
        // checked.
        assertTrue(ShadowToast.shownToastCount() > 0);

        MoreActivity without = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
        // Without the permission extra, MoreActivity finishes during setup.
        assertTrue(without.isFinishing());
    }

    @Test
    public void shortcutsTakeAtMostElevenModulesAndAreSaved() {
        MoreEditActivity edit = Robolectric.buildActivity(MoreEditActivity.class).setup().get();
        View all = edit.findViewById(R.id.rv_all_list);
        waitFor(() -> withText(all, "园区地图") != null);
        // Five shortcuts are chosen already, so these six bring the count to eleven.
        for (String name : new String[]{"物业往来", "业委会往来", "楼宇信息", "会议纪要", "值班调度", "工作汇报"}) {
            click(cell(all, name));
        }
        int toasts = ShadowToast.shownToastCount();
        click(cell(all, "其他汇报")); // the 12th
        // Exactly one new toast, the refusal at the limit, and the list stays at eleven.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // text_right saves the choice; the screen then finishes with RESULT_OK.
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // the modules page opened again shows the saved shortcuts, the last one added last
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreActivity.class).putExtra("permission", new MessageRemind.DataBean.ProManageMrBean())).setup().get();
        // R.id.Indicator holds the chosen shortcuts on the modules page.
        RecyclerView chosen = more.findViewById(R.id.Indicator);
        waitFor(() -> chosen.getAdapter().getItemCount() == 11);
        List<?> modules = ((BaseQuickAdapter<?, ?>) chosen.getAdapter()).getData();
        // Index 10 is the last of the eleven, the last one clicked.
        assertEquals("工作汇报", ((GetCustomModuleListResponse.DataBean) modules.get(10)).getName());
    }

    @Test
    public void customBoardShowsModulesWithBadgesAndOpensTheNewestTasks() {
        FragmentHostActivity board = fromManagement("常用模块", FragmentHostActivity.class);
        View root = board.getWindow().getDecorView();
        // Waits for both the module grid, marked by "更多", and the newest task.
        waitFor(() -> withText(root, "更多") != null && withText(root, "今天16:00前完成") != null);
        // The badge on the notice cell shows its unread count.
        assertEquals("1", ((TextView) cell(root, "通知").findViewById(R.id.user_info_notice_msg)).getText().toString());
        assertTrue(withText(root, "12-04 11:00") != null); // the time without year and seconds

        click(cell(root, "通知"));
        Intent notices = shadowOf(board).getNextStartedActivity();
        assertEquals(PropertyNoticeActivity.class.getName(), notices.getComponent().getClassName());
        // The default 0 makes a missing extra fail this check.
        assertEquals(1, notices.getIntExtra("type", 0));
        click(cell(root, "今天16:00前完成"));
        Intent newest = shadowOf(board).getNextStartedActivity();
        assertEquals(NewestTaskActivity.class.getName(), newest.getComponent().getClassName());
        // Builds the list from the started intent so it loads the newest tasks.
        NewestTaskActivity list = Robolectric.buildActivity(NewestTaskActivity.class, newest).setup().get();
        View rows = list.findViewById(R.id.rv_list);
        waitFor(() -> withText(rows, "消防巡查") != null && withText(rows, "停水通知") != null);
    }
}
