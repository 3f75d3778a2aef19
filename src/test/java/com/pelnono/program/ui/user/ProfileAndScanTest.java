package com.pelnono.program.ui.user;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.user.UserMessagesTest.row;
import static com.pelnono.program.ui.user.UserMessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.user.activites.CostActivity;
import com.pelnono.program.ui.user.data.ModifyHobbyActivity;
import com.pelnono.program.ui.user.data.ModifySingleLineDataActivity;
import com.pelnono.program.ui.user.data.ModifyValuesActivity;
import com.pelnono.program.ui.user.data.MyDataActivity;
import com.pelnono.program.ui.user.konwall.KnowAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Profile fields and hobby tags from the merchant home's portrait (my data), the know-all page and
 * income details. The know-all page (from 我的资产, not in the build yet) and income details (no
 * caller) are started as their show() does. Joining by a member's code is in TabsJobsTest.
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

    /** The tag editor that this row of my data opens, once the profile has loaded. */
    private static <T extends Activity> T editor(MyDataActivity data, int row, Class<T> type) {
        waitFor(() -> {
            click(data.findViewById(row));
            return shadowOf(data).peekNextStartedActivity() != null;
        });
        return next(data, type);
    }

    /** The editor's tag list, once it holds this many tags, laid out. */
    private static RecyclerView tags(Activity edit, int count) {
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static boolean selected(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content).isSelected();
    }

    /** Saves the editor's tags and hands its result back to my data, as the system does. */
    private static Intent save(MyDataActivity data, Activity edit) {
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        shadowOf(data).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        return shadowOf(edit).getResultIntent();
    }

    @Test
    public void atMostFiveHobbiesAndTheSavedTagsReopenSelected() {
        MyDataActivity data = myData();
        ModifyHobbyActivity edit = editor(data, R.id.rl_hobby, ModifyHobbyActivity.class);
        RecyclerView list = tags(edit, 6);
        for (int i = 0; i < 6; i++) {
            click(list.findViewHolderForAdapterPosition(i).itemView);
        }
        assertTrue(selected(list, 4));
        assertTrue(!selected(list, 5));
        assertEquals("651,652,653,654,655", save(data, edit).getStringExtra("hobbies_ids"));
        // reopened, the saved hobbies are selected, and saving again keeps them
        ModifyHobbyActivity again = editor(data, R.id.rl_hobby, ModifyHobbyActivity.class);
        RecyclerView saved = tags(again, 6);
        assertTrue(selected(saved, 0) && selected(saved, 4) && !selected(saved, 5));
        assertEquals("651,652,653,654,655", save(data, again).getStringExtra("hobbies_ids"));

        // the value centre keeps its saved tag the same way
        ModifyValuesActivity values = editor(data, R.id.rl_values, ModifyValuesActivity.class);
        click(tags(values, 3).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("662", save(data, values).getStringExtra("values_ids"));
        RecyclerView valuesSaved = tags(editor(data, R.id.rl_values, ModifyValuesActivity.class), 3);
        assertTrue(selected(valuesSaved, 1) && !selected(valuesSaved, 0));

        // opened anew, my data shows the hobbies by the names of the server's dictionary
        MyDataActivity shown = myData();
        waitFor(() -> "阅读,运动,音乐,旅行,摄影".equals(((TextView) shown.findViewById(R.id.tv_hobby)).getText().toString()));
    }

    @Test
    public void knowAllPageAndIncomeDetails() {
        KnowAllActivity.show(host);
        KnowAllActivity know = next(host, KnowAllActivity.class);
        assertTrue(shadowOf(know.mWebView).getLastLoadedUrl().contains("#/baishitong/find?userId="
                + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken()));

        CostActivity.show(host);
        CostActivity cost = next(host, CostActivity.class);
        assertEquals("收入明细", ((TextView) cost.findViewById(R.id.btn_middle)).getText().toString());
        assertEquals(10, rows(cost.getWindow().getDecorView()));
        row(cost.getWindow().getDecorView(), 0);
    }
}
