/*
 * Edits unit 101 of A栋 as the office admin and checks that the detail screen shows the change, and
 * that the edit screen checks its fields. Each screen is built from a hand-made intent: the edit
 * screen gets the unit bean as the info extra, and the detail screen gets the unit's guid as a
 * long unitId. The bean comes from getUnitList by a blocking call, so it reflects the server at
 * the moment of that call.
 */
package com.pelnono.program.ui.building;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetUnitListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A unit's detail and editing a unit. Their callers (BuildingManagementActivity's rows and
 * HousingActivity's unit rows) are not in the build yet, so the screens start with the intents
 * those callers build.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingUnitTest {

    /** The organType 3 admin, whose office owns the seeded buildings A栋 and B栋. */
    static final String OFFICE = "13800000003";

    @Before
    public void setUp() {
        JobTests.freshServer();
        loginAs(OFFICE);
    }

    /** Unit 101 of A栋 as getUnitList gives it to HousingActivity's rows. */
    private static GetUnitListResponse.DataBean.BuildingUnitListBean unit101() {
        // toBlocking().first() subscribes and blocks until the first response arrives, so the bean
        // is ready before the intent is built.
        GetUnitListResponse list = ApiRetrofit.getInstance().getUnitList().toBlocking().first();
        return list.getData().get(0).getBuildingUnitList().get(0);
    }

    private static UpdateUnitActivity editScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUnitActivity.class)
                .putExtra("info", unit101());
        return Robolectric.buildActivity(UpdateUnitActivity.class, intent).setup().get();
    }

    @Test
    public void editedUnitShowsItsNewNameInTheDetail() {
        UpdateUnitActivity edit = editScreen();
        // The name field starts filled from the info extra.
        assertEquals("101", ((EditText) edit.findViewById(R.id.et_unit_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_unit_name)).setText("101室");
        ((EditText) edit.findViewById(R.id.et_covered_area)).setText("88");
        // text_right is the title bar's right text, tapped here to save.
        click(edit.findViewById(R.id.text_right));
        // The test waits for the edit screen to finish before it reads the unit back.
        waitFor(edit::isFinishing);

        // unit101 is called again after the save. parseLong needs the guid to be all digits, or it
        // throws NumberFormatException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingInfoActivity.class)
                .putExtra("unitId", Long.parseLong(unit101().getGuid()));
        BuildingInfoActivity detail = Robolectric.buildActivity(BuildingInfoActivity.class, intent).setup().get();
        // The detail screen loads its unit after setup, so the test waits for the new name before
        // it reads the area.
        waitFor(() -> "101室".contentEquals(((TextView) detail.findViewById(R.id.tvUnitName)).getText()));
        assertEquals("88", ((TextView) detail.findViewById(R.id.tvArea)).getText().toString());
    }

    @Test
    public void editChecksItsFieldsBeforeSending() {
        UpdateUnitActivity edit = editScreen();
        ((EditText) edit.findViewById(R.id.et_unit_name)).setText("");
        click(edit.findViewById(R.id.text_right));
        waitFor(() -> "单元名称不能为空".equals(toastText()));
        ((EditText) edit.findViewById(R.id.et_unit_name)).setText("101");
        ((EditText) edit.findViewById(R.id.et_user_phone)).setText("12345");
        // With the name restored, only the five-digit phone fails, so its message is the one
        // expected.
        click(edit.findViewById(R.id.text_right));
        waitFor(() -> edit.getString(R.string.phone_format_error).equals(toastText()));
        // Neither refusal closed the screen.
        assertFalse(edit.isFinishing());
    }
}
