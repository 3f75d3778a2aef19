/*
 * Builds admin screens straight from Robolectric, with no intent, and checks their titles. It
 * checks that the add button of the post-management screen and of the unit list each starts the
 * add-post screen, titled "添加岗位". It logs in first so the screens find a session.
 */
package com.pelnono.program.ui.user.admin;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.ui.select.PickersTest.row;
import static com.pelnono.program.ui.user.admin.PostJobsTest.next;
import static com.pelnono.program.ui.user.admin.PostJobsTest.title;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.user.admin.activites.EditAdminActivity;
import com.pelnono.program.ui.user.admin.activites.OrganizationalUnitActivity;
import com.pelnono.program.ui.user.admin.activites.PostAddOrUpdateActivity;
import com.pelnono.program.ui.user.admin.activites.PostManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The admin screens that no code starts open as declared, and their "添加" leads to adding a post. */
@RunWith(RobolectricTestRunner.class)
public class StubScreensTest {

    @Test
    public void stubScreensOpenAndAddLeadsToTheNewPost() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        // With no intent given, the screen is built as declared.
        PostManageActivity posts = Robolectric.buildActivity(PostManageActivity.class).setup().get();
        assertEquals("岗位管理", title(posts));
        click(posts.findViewById(R.id.text_right));
        assertEquals("添加岗位", title(next(posts, PostAddOrUpdateActivity.class)));

        // This screen is made visible because its list rows are looked up next.
        OrganizationalUnitActivity units = Robolectric.buildActivity(OrganizationalUnitActivity.class).setup().visible().get();
        row((ViewGroup) units.findViewById(R.id.organizationalunitlist), "研发部");
        click(units.findViewById(R.id.text_right));
        assertEquals("添加岗位", title(next(units, PostAddOrUpdateActivity.class)));

        assertEquals("修改管理员", title(Robolectric.buildActivity(EditAdminActivity.class).setup().get()));
    }
}
