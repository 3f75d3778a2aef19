/*
 * Tests the organization account screen and its edit screen, reached from the admin panel after a
 * fresh server and the seed login. account() opens the account screen and waits until the server's
 * name has loaded. edit() opens the editor from that screen. One test checks blank-name refusals,
 * a save, and that a reopened account shows the new name. The other picks a logo file, whose
 * upload fails, so the editor stays open with a failure toast.
 */
package com.pelnono.program.ui.user.admin;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.ui.user.admin.PostJobsTest.next;
import static com.pelnono.program.ui.user.admin.PostJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;
import com.pelnono.program.ui.user.admin.activites.EditOrganizationActivity;
import com.pelnono.program.ui.user.admin.activites.OrganizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The organization account, opened from the admin panel's row rl_admin_account. Names are
 * saved with the organization's logo; a new logo goes to the storage cloud through its SDK, which
 * this machine cannot reach: the screen's own failure path shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrganizationJobsTest {

    private AdminActivity panel;
    private OrganizationActivity account;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        toast();
        panel = AdminJobsTest.panel();
        // The account screen is opened in setUp and kept, because edit() starts from it.
        account = account("星河大厦管理处");
    }

    private OrganizationActivity account(String organization) {
        click(panel.findViewById(R.id.rl_admin_account));
        OrganizationActivity screen = next(panel, OrganizationActivity.class);
        TextView name = screen.findViewById(R.id.tv_organization);
        // The organization name fills in after a request, so the helper polls for the expected
        // text instead of reading it at once.
        waitFor(() -> organization.equals(name.getText().toString()));
        return screen;
    }

    private EditOrganizationActivity edit() {
        click(account.findViewById(R.id.iv_info_edit));
        return next(account, EditOrganizationActivity.class);
    }

    @Test
    public void namesAreCheckedAndSaved() {
        assertEquals("深圳市南山区科技园", ((TextView) account.findViewById(R.id.tv_location)).getText().toString());
        EditOrganizationActivity edit = edit();
        EditText name = edit.findViewById(R.id.et_organization);
        assertEquals("星河大厦管理处", name.getText().toString());
        // A single space is refused like an empty name, so the check treats blank text as empty.
        name.setText(" ");
        click(edit.findViewById(R.id.text_right));
        assertEquals("管理处名称不能为空", toast());
        name.setText("星河大厦物业管理处");
        ((EditText) edit.findViewById(R.id.et_building)).setText("");
        click(edit.findViewById(R.id.text_right));
        assertEquals("楼宇名称不能为空", toast());
        ((EditText) edit.findViewById(R.id.et_building)).setText("星河大厦");
        click(edit.findViewById(R.id.text_right)); // with the logo the organization has
        waitFor(() -> "设置成功".equals(toast()));
        // A successful save closes the editor.
        assertEquals(true, edit.isFinishing());
        // Opening the account again reloads it, and it must now show the saved name.
        account("星河大厦物业管理处");
    }

    @Test
    public void logoUploadFailsWhereTheCloudIsOutOfReach() throws Exception {
        EditOrganizationActivity edit = edit();
        click(edit.findViewById(R.id.iv_empty_photo));
        // The logo picker is started for a result, which the test supplies instead of running the
        // picker.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File logo = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            // A few bytes are enough here, as the picked item carries only the file's path.
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = logo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The chosen image list is handed back under the extra key the editor reads, with result
        // code 1004.
        shadowOf(edit).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        click(edit.findViewById(R.id.text_right));
        waitFor(() -> "设置失败".equals(toast()));
        // On the failed upload the editor stays open for another try.
        assertEquals(false, edit.isFinishing());
    }
}
