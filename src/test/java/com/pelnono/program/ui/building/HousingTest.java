/*
 * Drives the housing screens from the units list that setUp reaches through the browser bridge,
 * sharing that screen in the units field. The tests depend on six seeded units in two buildings,
 * A栋 and B栋. The filter tests reach private members of BuildingManagementActivity by reflection.
 * The other tests go on through housing() to the building list and its dialogs, which answer and
 * confirm fill in and accept.
 */
package com.pelnono.program.ui.building;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.first;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static com.pelnono.program.ui.building.BuildingBusinessTest.row;
import static com.pelnono.program.ui.building.BuildingBusinessTest.rows;
import static com.pelnono.program.ui.building.BuildingBusinessTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Browsing units, managing buildings, adding a unit, deleting units: from a server page in the
 * in-app browser that calls the bridge handler "checkHouse" (the one live route to the units list),
 * logged in as the organType 3 admin.
 */
@RunWith(RobolectricTestRunner.class)
public class HousingTest {

    /**
     * The units list that setUp opens and waits on; each test starts from it with its six rows
     * loaded.
     */
    private BuildingManagementActivity units;

    @Before
    public void setUp() {
        // Resets first so every test sees the same seeded counts, and before the login that the
        // following lines depend on.
        JobTests.freshServer();
        loginAs(BuildingUnitTest.OFFICE);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "http://www.portal.example/app/service/#/estate/house");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        // Takes the first BridgeWebView in the page's view tree (the predicate accepts any) and
        // calls the "checkHouse" handler with empty data.
        first(browser.getWindow().getDecorView(), BridgeWebView.class, any -> true).new PageCalls().callHandler("checkHouse", "", "");
        // Runs the work the handler posted, so the units screen has been started before next looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        units = next(browser, BuildingManagementActivity.class);
        // Six is every seeded unit. The filters below narrow this to 3, 1 or 2 rows.
        waitFor(() -> rows(units, R.id.rv_list) == 6);
    }

    /** Types into the latest InputDialog and presses its OK button. */
    private static void answer(String input) {
        // Relies on the preceding click having opened an InputDialog, so the latest dialog holds
        // R.id.et_input; on any other dialog the cast or lookup fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(input);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Accepts whatever dialog opened last, here the delete confirmations.
     */
    private static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The title's right-hand view opens the building list, which is ready once it shows its two
     * collapsed building rows.
     */
    private HousingActivity housing() {
        click(units.findViewById(R.id.text_right));
        HousingActivity housing = next(units, HousingActivity.class);
        waitFor(() -> rows(housing, R.id.rv) == 2);
        return housing;
    }

    @Test
    public void unitsNarrowByStatusAndOpenTheirDetail() throws Exception {
        // popupViews is private and holds the drop-down views in the order of the filter bar:
        // index 0 is the building and unit picker, index 1 the status list.
        java.lang.reflect.Field popups = BuildingManagementActivity.class.getDeclaredField("popupViews");
        popups.setAccessible(true);
        ListView status = (ListView) ((java.util.List<?>) popups.get(units)).get(1);
        status.performItemClick(null, 1, 1); // 空置 sends "0"
        waitFor(() -> rows(units, R.id.rv_list) == 3);
        // The first of the three matching rows joins building and unit name in tv_unit.
        assertEquals("A栋101", text(row(units, R.id.rv_list, 0), R.id.tv_unit));
        assertEquals("面积：80", text(row(units, R.id.rv_list, 0), R.id.tv_area));

        click(row(units, R.id.rv_list, 0).itemView);
        BuildingInfoActivity detail = next(units, BuildingInfoActivity.class);
        // The detail screen shows the bare unit name, without the building prefix the list row
        // carries.
        waitFor(() -> "101".contentEquals(((TextView) detail.findViewById(R.id.tvUnitName)).getText()));
        assertNotNull(withText(detail.findViewById(R.id.llTenant), "星光科技")); // its tenant, in the tenant section
    }

    @Test
    public void anotherBuildingDropsTheUnitPickedInTheFirst() throws Exception {
        java.lang.reflect.Field popups = BuildingManagementActivity.class.getDeclaredField("popupViews");
        popups.setAccessible(true);
        // The first drop-down has two columns: buildings on the left and the chosen building's
        // units on the right.
        android.view.View filter = (android.view.View) ((java.util.List<?>) popups.get(units)).get(0);
        ListView buildings = filter.findViewById(R.id.lv_left);
        ListView unitList = filter.findViewById(R.id.lv_right);
        // The building column is filled asynchronously, so clicks before its adapter exists would
        // hit nothing.
        waitFor(() -> buildings.getAdapter() != null);
        buildings.performItemClick(null, 1, 1); // A栋
        unitList.performItemClick(null, 1, 1); // its first unit, after A栋全部
        waitFor(() -> rows(units, R.id.rv_list) == 1);
        buildings.performItemClick(null, 2, 2); // B栋, menu closed with no unit picked
        // Picking B栋 alone closes the menu without reloading, so the private refresh is called by
        // reflection. Two rows prove the unit picked under A栋 was not sent again.
        java.lang.reflect.Method refresh = BuildingManagementActivity.class.getDeclaredMethod("refresh");
        refresh.setAccessible(true);
        refresh.invoke(units);
        waitFor(() -> rows(units, R.id.rv_list) == 2); // B栋's two units
    }

    @Test
    public void buildingsAreAddedRenamedAndDeleted() {
        HousingActivity housing = housing();
        click(housing.findViewById(R.id.btn_right));
        // An empty name is rejected by a toast before any request, and the list keeps its two
        // rows.
        answer("");
        assertEquals("栋不能为空", toastText());
        click(housing.findViewById(R.id.btn_right));
        answer("C栋");
        waitFor(() -> rows(housing, R.id.rv) == 3);
        // tv_rid shows the building name with its unit count in full-width brackets; a new
        // building has 0.
        assertEquals("C栋（0）", text(row(housing, R.id.rv, 2), R.id.tv_rid));

        // Renaming goes through btn_update, whose empty-name check has its own message.
        click(row(housing, R.id.rv, 2).itemView.findViewById(R.id.btn_update));
        answer("");
        assertEquals("栋名称不能为空", toastText());
        click(row(housing, R.id.rv, 2).itemView.findViewById(R.id.btn_update));
        answer("C座");
        waitFor(() -> "C座（0）".equals(text(row(housing, R.id.rv, 2), R.id.tv_rid)));

        click(row(housing, R.id.rv, 2).itemView.findViewById(R.id.btn_remove));
        confirm();
        waitFor(() -> rows(housing, R.id.rv) == 2);
    }

    @Test
    public void addedUnitShowsUnderItsBuilding() {
        HousingActivity housing = housing();
        // btn_add on the B栋 row opens the add screen with that building already filled in.
        click(row(housing, R.id.rv, 1).itemView.findViewById(R.id.btn_add));
        AddUnitActivity add = next(housing, AddUnitActivity.class);
        assertEquals("B栋", ((TextView) add.findViewById(R.id.tv_rid_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_unit_name)).setText("303");
        // Saving checks one field at a time: area, then name, then phone, so each click after
        // filling one field shows the next missing one.
        click(add.findViewById(R.id.text_right));
        assertEquals("建筑面积不能为空", toastText());
        ((EditText) add.findViewById(R.id.et_covered_area)).setText("95");
        click(add.findViewById(R.id.text_right));
        assertEquals("姓名不能为空", toastText());
        ((EditText) add.findViewById(R.id.et_user_name)).setText("业主303");
        click(add.findViewById(R.id.text_right));
        assertEquals(add.getString(R.string.phone_not_empty), toastText());
        ((EditText) add.findViewById(R.id.et_user_phone)).setText("13900006303");
        click(add.findViewById(R.id.text_right));
        // The screen finishes once the save succeeds, and only then is the success toast checked.
        waitFor(add::isFinishing);
        assertEquals("新增成功", toastText());

        // A new HousingActivity reloads the buildings. B栋 now counts 3, its two seeded units plus
        // the added one.
        HousingActivity again = Robolectric.buildActivity(HousingActivity.class).setup().get();
        waitFor(() -> rows(again, R.id.rv) == 2);
        assertEquals("B栋（3）", text(row(again, R.id.rv, 1), R.id.tv_rid));
        click(row(again, R.id.rv, 1).itemView); // expands B栋: rows 2..4 are its units
        // Row 4 is the last of B栋's three units, so the new unit is listed after the seeded ones.
        assertEquals("303", text(row(again, R.id.rv, 4), R.id.tv_unit));
    }

    @Test
    public void selectedUnitsAreDeleted() {
        HousingActivity housing = housing();
        // Deleting with nothing selected only shows a toast.
        click(housing.findViewById(R.id.ll_delete));
        assertEquals("请选择单元", toastText());

        click(row(housing, R.id.rv, 0).itemView); // expands A栋: rows 1..4 are its units
        assertEquals("101", text(row(housing, R.id.rv, 1), R.id.tv_unit));
        // Clicking unit rows while A栋 is expanded selects them; 101 and the next unit are picked.
        click(row(housing, R.id.rv, 1).itemView);
        click(row(housing, R.id.rv, 2).itemView);
        click(housing.findViewById(R.id.ll_delete));
        confirm();
        // A栋's count falls from four to two after the confirmed delete.
        waitFor(() -> "A栋（2）".equals(text(row(housing, R.id.rv, 0), R.id.tv_rid)));
        assertFalse(housing.isFinishing());
    }
}
