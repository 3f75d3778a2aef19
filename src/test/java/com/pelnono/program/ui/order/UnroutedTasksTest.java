/*
 * Opens task screens directly, activities through open and fragments through JobTests.host, and
 * checks that each loads its list from the server and starts the right next screen when a row is
 * tapped. The assertions depend on fixed records such as tasks 1101 and 1103 and repair 1301. One
 * test answers the repairs list with 16 records and then makes the next page fail, to check the
 * retry row. The last test publishes through the older create form and reads the task name back
 * through the API.
 */
package com.pelnono.program.ui.order;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.shows;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.order.TaskFlowTest.ADMIN;
import static com.pelnono.program.ui.order.TaskFlowTest.awaitToast;
import static com.pelnono.program.ui.order.TaskFlowTest.confirmDialog;
import static com.pelnono.program.ui.order.TaskFlowTest.newestInitiated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.main.tab.ordertab.CommonRepairedFragment;
import com.pelnono.program.ui.main.tab.ordertab.CustomRepairedFragment;
import com.pelnono.program.ui.main.tab.ordertab.InnerOrderFragment;
import com.pelnono.program.ui.main.tab.ordertab.LastestProgressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import server.StandInServer;

/**
 * The task screens that no code of the app starts, each opened with the intent its own
 * show(...) builds (fragments hosted as FragmentHostActivity.show hosts one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UnroutedTasksTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        // Every test here runs as the admin.
        loginAs(ADMIN);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Sets the component on the given intent, so any extras the caller added travel with it,
        // then runs the whole lifecycle through setup.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void myDispatchedTasksListMineAndOfferANewOne() {
        MyAllocatingActivity a = open(MyAllocatingActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // Waits for both the task row and the top bar's right button, which the test clicks
        // afterwards to reach AddOrderActivity.
        waitFor(() -> shows(root, "配电房漏水维修") && a.getTopBarView().findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        click(cell(root, "配电房漏水维修"));
        // Rows start the task detail with a taskId extra, and 1103 is the record with this title.
        assertEquals(1103, shadowOf(a).getNextStartedActivity().getLongExtra("taskId", 0));
        click(a.getTopBarView().findViewById(R.id.btn_right));
        assertEquals(AddOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yearlyPlanShowsEachMonthAndItsDetail() {
        YearPlanActivity a = open(YearPlanActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "全楼消防设施年检"));
        // Each plan row shows its maker and its completion, and the detail repeats the month and
        // the same 60%.
        assertTrue(shows(root, "制表人：王管理") && shows(root, "完成：60%"));
        click(cell(root, "全楼消防设施年检"));
        PlanDetailActivity detail = next(a, PlanDetailActivity.class);
        assertTrue(shows(detail.getWindow().getDecorView(), "3月") && shows(detail.getWindow().getDecorView(), "60%"));
    }

    @Test
    public void lastMonthSummaryShowsItsProgressAndDetail() {
        // TYPE_LAST selects the last-month summary.
        MonthlyPlanActivity a = open(MonthlyPlanActivity.class, new Intent().putExtra("type", MonthlyPlanActivity.TYPE_LAST));
        View root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "电梯月度保养") && shows(root, "完成度：80%"));
        click(cell(root, "电梯月度保养"));
        MonthlyPlanDetailActivity detail = next(a, MonthlyPlanDetailActivity.class);
        assertTrue(shows(detail.getWindow().getDecorView(), "四部电梯月度保养"));
    }

    @Test
    public void progressStatisticsOpenTheTasksOfACategory() {
        FragmentHostActivity h = host(LastestProgressFragment.class);
        View root = h.getWindow().getDecorView();
        waitFor(() -> shows(root, "维修任务") && shows(root, "异常任务"));
        // The abnormal category starts its own exception detail screen. The repair category starts
        // the category detail, whose rows then open a task by id.
        click(cell(root, "异常任务"));
        assertEquals(ExceptionProgressDetailActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        click(cell(root, "维修任务"));
        CategoryProgressDetailActivity category = next(h, CategoryProgressDetailActivity.class);
        waitFor(() -> shows(category.getWindow().getDecorView(), "大堂灯具更换"));
        click(cell(category.getWindow().getDecorView(), "大堂灯具更换"));
        assertEquals(1101, shadowOf(category).getNextStartedActivity().getLongExtra("taskId", 0));
    }

    @Test
    public void repairOrdersListWithTheirStateAndOpenTheWebDetail() {
        FragmentHostActivity h = host(CustomRepairedFragment.class);
        View root = h.getWindow().getDecorView();
        // Repair orders show their state beside the title, and a tap passes a url with the order's
        // guid.
        waitFor(() -> shows(root, "卫生间水龙头漏水") && shows(root, "处理中"));
        click(cell(root, "卫生间水龙头漏水"));
        String url = shadowOf(h).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("order_detail?guid=1301"));
    }

    @Test
    public void aNextRepairPageLostToTheNetworkOffersARetry() {
        // The repairs endpoint answers with 16 records, guids 1400 to 1415. The list waits until
        // it holds 15, so the first page shows 15 and the 16th record is left for the next page.
        StandInServer.answer("activiti/repairs/getRepairsList",
                JobTests.records(16, i -> "{\"guid\": " + (1400 + i) + ", \"descripTion\": \"报修" + i + "\"}"));
        FragmentHostActivity h = host(CustomRepairedFragment.class);
        waitFor(() -> h.findViewById(R.id.rv_list) != null && ((RecyclerView) h.findViewById(R.id.rv_list)).getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) h.findViewById(R.id.rv_list)).getAdapter()).getData().size() == 15);
        // After getRepairedList is made to fail with an IOException, the next page load ends in
        // the load-more row's retry text, without the test scrolling by hand.
        JobTests.calls("getRepairedList", Observable.error(new IOException("网络不可用")));
        RecyclerView list = h.findViewById(R.id.rv_list);
        waitFor(() -> "加载失败，请点我重试".equals(JobTests.lastRowText(list)));
    }

    @Test
    public void finishedRepairTasksListOnlyTheRepairType() {
        FragmentHostActivity h = host(CommonRepairedFragment.class);
        View root = h.getWindow().getDecorView();
        waitFor(() -> shows(root, "配电房漏水维修"));
        // The lamp task is not of the repair type, so it must be absent from this list.
        assertEquals(null, withText(root, "大堂灯具更换"));
        click(cell(root, "配电房漏水维修"));
        assertEquals(1103, shadowOf(h).getNextStartedActivity().getLongExtra("taskId", 0));
    }

    @Test
    public void innerTaskListOpensATask() {
        FragmentHostActivity h = host(InnerOrderFragment.class);
        View root = h.getWindow().getDecorView();
        waitFor(() -> shows(root, "大堂灯具更换"));
        click(cell(root, "大堂灯具更换"));
        assertEquals(1101, shadowOf(h).getNextStartedActivity().getLongExtra("taskId", 0));
    }

    @Test
    public void olderCreateFormAsksForAnExecutorAndPublishes() {
        // The older form is given a title, content and category but no executor. Submitting is
        // refused until the picker's result supplies one, then it succeeds and the created task's
        // name is read back through taskBillDetail.
        AddOrderActivityRaw add = open(AddOrderActivityRaw.class, new Intent());
        ((EditText) add.findViewById(R.id.et_title)).setText("水泵房巡检");
        ((EditText) add.findViewById(R.id.et_content)).setText("检查二次供水水泵");
        click(add.findViewById(R.id.ll_category));
        confirmDialog();
        click(add.findViewById(R.id.text_right));
        awaitToast("请选择受理人");
        click(add.findViewById(R.id.ll_executor));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("ids", new ArrayList<>(Collections.singletonList("1031"))).putExtra("names", "郑师傅"));
        click(add.findViewById(R.id.text_right));
        awaitToast("提交成功");
        long taskId = newestInitiated();
        assertEquals("水泵房巡检", ApiRetrofit.getInstance().taskBillDetail(AccountHelper.getUserId(), taskId)
                .toBlocking().first().getData().getTaskBill().getTaskName());
    }
}
