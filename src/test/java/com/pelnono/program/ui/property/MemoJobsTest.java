/*
 * Checks the memo editor and the memo list against a fresh server, logged in as the manager
 * account. Each editor test starts AddMemorandumActivity from the intent that
 * AddMemorandumActivity.show builds, and checks results by reading page 1 of the server's memo
 * list directly. The list test goes through the management screen instead, so a row tap and the
 * add button must produce the same editor intent.
 */
package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.property.MeetingReportJobsTest.fromManagement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetMemoResponse;
import com.pelnono.program.ui.property.activites.AddMemorandumActivity;
import com.pelnono.program.ui.property.activites.MemorandumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The memo list (from 物业管理 → 备忘录) and deleting a memo, and adding or editing a memo. The
 * list opens the editor with the intent AddMemorandumActivity.show builds, which the other tests start.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoJobsTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    /**
     * Builds a throwaway caller, lets show start the editor from it, and then builds the editor
     * from exactly that intent, so the extras are whatever the app itself packs.
     */
    private AddMemorandumActivity open(String id, String content) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddMemorandumActivity.show(caller, id, content);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(AddMemorandumActivity.class, intent).setup().get();
    }

    private List<GetMemoResponse.DataBean.ListBean> memos() {
        // Blocks on the first emission, so the count reflects the server's state once any earlier
        // submit has finished.
        return ApiRetrofit.getInstance().getMemo(1).toBlocking().first().getData().getList();
    }

    private static String title(AddMemorandumActivity screen) {
        return ((TextView) screen.findViewById(R.id.btn_middle)).getText().toString();
    }

    @Test
    public void newMemoIsAddedThenEditedInPlace() {
        // The count is taken first so the checks stay relative and do not depend on how many memos
        // the seed holds.
        int before = memos().size();
        AddMemorandumActivity add = open("", "");
        assertEquals("新建备忘录", title(add));
        ((EditText) add.findViewById(R.id.et_save)).setText("周五检查消防通道");
        click(add.findViewById(R.id.text_right));
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<GetMemoResponse.DataBean.ListBean> list = memos();
        assertEquals(before + 1, list.size());
        // Index 0 is expected to be the newest memo; the edit below relies on this to reuse its
        // guid.
        GetMemoResponse.DataBean.ListBean memo = list.get(0);
        assertEquals("周五检查消防通道", memo.getContent());

        // Passing the memo's guid switches the editor to edit mode and prefills the text. The
        // unchanged count afterwards shows the save replaced the memo rather than adding one.
        AddMemorandumActivity edit = open(memo.getGuid(), memo.getContent());
        assertEquals("修改备忘录", title(edit));
        EditText text = edit.findViewById(R.id.et_save);
        assertEquals("周五检查消防通道", text.getText().toString());
        text.setText("周六检查消防通道");
        click(edit.findViewById(R.id.text_right));
        waitFor(edit::isFinishing);
        list = memos();
        assertEquals(before + 1, list.size());
        assertEquals("周六检查消防通道", list.get(0).getContent());
    }

    @Test
    public void theListOpensTheEditorAndALongPressDeletesAMemo() {
        MemorandumActivity list = fromManagement("备忘录", MemorandumActivity.class);
        // The assertions below expect this list to start with exactly one memo, which ends up
        // deleted.
        RecyclerView rv = RecordsScreens.rows(list, R.id.rv_list, 1);
        click(list.findViewById(R.id.btn_right));
        // The add button passes an empty memoId, the same as open("", "") above.
        assertEquals("", RecordsScreens.next(AddMemorandumActivity.class).getIntent().getStringExtra("memoId"));
        click(rv.getChildAt(0));
        assertEquals("周一上午例会，准备消防检查材料", ((EditText) RecordsScreens.next(AddMemorandumActivity.class)
                .findViewById(R.id.et_save)).getText().toString());
        rv.getChildAt(0).performLongClick();
        RecordsScreens.inDialog("确定");
        // Waits for the adapter to empty before asking the server, so the delete request has been
        // handled when the count is read.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
        assertEquals(0, memos().size());
    }

    @Test
    public void emptyOrBlankMemoIsRefused() {
        int before = memos().size();
        // With a null id, the content extra is ignored and the editor opens empty.
        AddMemorandumActivity add = open(null, "内容不带编号时不显示");
        EditText text = add.findViewById(R.id.et_save);
        assertEquals("", text.getText().toString());
        // Whitespace-only text is refused like empty text: each try raises the toast, leaves the
        // editor open, and sends nothing, as the unchanged count confirms.
        for (String blank : new String[]{"", "   \n "}) {
            text.setText(blank);
            click(add.findViewById(R.id.text_right));
            assertEquals("备忘录不能为空", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        }
        assertEquals(before, memos().size());
    }
}
