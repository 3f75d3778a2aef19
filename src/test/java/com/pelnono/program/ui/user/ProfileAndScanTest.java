package com.pelnono.program.ui.user;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.user.UserMessagesTest.row;
import static com.pelnono.program.ui.user.UserMessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.user.activites.CostActivity;
import com.pelnono.program.ui.user.activites.ScanJoinActivity;
import com.pelnono.program.ui.user.data.ModifyHobbyActivity;
import com.pelnono.program.ui.user.data.ModifySingleLineDataActivity;
import com.pelnono.program.ui.user.data.MyDataActivity;
import com.pelnono.program.ui.user.konwall.KnowAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * U19 and U20 from the merchant home's portrait (my data), U17 join by a member's code, U21 the
 * know-all page and U22 income details. U17 (no caller), U21 (from 我的资产, not in the build yet)
 * and U22 (no caller) are started as their show() does.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndScanTest {

    private MerchantHomeTest.Host host;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000007");
        host = Robolectric.buildActivity(MerchantHomeTest.Host.class).setup().get();
    }

    private MyDataActivity myData() {
        waitFor(() -> "银座商家".equals(((TextView) host.findViewById(R.id.tv_title)).getText().toString()));
        click(host.findViewById(R.id.iv_portrait));
        return next(host, MyDataActivity.class);
    }

    @Test
    public void editTheNickname() {
        MyDataActivity data = myData();
        click(data.findViewById(R.id.rl_nickname));
        ModifySingleLineDataActivity edit = next(data, ModifySingleLineDataActivity.class);
        ((EditText) edit.findViewById(R.id.et_data)).setText("周老板");
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        assertEquals("周老板", shadowOf(edit).getResultIntent().getStringExtra("nickname"));
        assertEquals("周老板", ApiRetrofit.getInstance().getUserInfoById(AccountHelper.getUserId())
                .toBlocking().first().getData().getUserInfo().getNickname());
    }

    @Test
    public void atMostFiveHobbiesAreSavedAndShownByName() {
        MyDataActivity data = myData();
        // the row opens the editor once the profile has loaded
        waitFor(() -> {
            click(data.findViewById(R.id.rl_hobby));
            return shadowOf(data).peekNextStartedActivity() != null;
        });
        ModifyHobbyActivity edit = next(data, ModifyHobbyActivity.class);
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < 6; i++) {
            click(list.findViewHolderForAdapterPosition(i).itemView);
        }
        assertTrue(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_content).isSelected());
        assertTrue(!list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_content).isSelected());
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        assertEquals("651,652,653,654,655", shadowOf(edit).getResultIntent().getStringExtra("hobbies_ids"));
        // Opened anew, my data shows the hobbies by the names of the server's dictionary.
        MyDataActivity again = myData();
        waitFor(() -> "阅读,运动,音乐,旅行,摄影".equals(((TextView) again.findViewById(R.id.tv_hobby)).getText().toString()));
    }

    @Test
    public void joinAnOrganizationByAMembersCode() {
        ScanJoinActivity.show(host, 115);
        ScanJoinActivity join = next(host, ScanJoinActivity.class);
        waitFor(() -> "郑同事".equals(((TextView) join.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, join.findViewById(R.id.btnJoin).getVisibility());
        click(join.findViewById(R.id.btnJoin));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("加入成功，请重新登录。", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertEquals("星河大厦管理处", ApiRetrofit.getInstance().getUserInfoById(107).toBlocking().first()
                .getData().getUserInfo().getOrganName());
    }

    @Test
    public void knowAllPageAndIncomeDetails() {
        KnowAllActivity.show(host);
        KnowAllActivity know = next(host, KnowAllActivity.class);
        assertTrue(shadowOf(know.mWebView).getLastLoadedUrl().contains("#/baishitong/find"));

        CostActivity.show(host);
        CostActivity cost = next(host, CostActivity.class);
        assertEquals("收入明细", ((TextView) cost.findViewById(R.id.btn_middle)).getText().toString());
        assertEquals(10, rows(cost.getWindow().getDecorView()));
        row(cost.getWindow().getDecorView(), 0);
    }
}
