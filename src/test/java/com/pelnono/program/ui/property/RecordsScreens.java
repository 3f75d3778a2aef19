package com.pelnono.program.ui.property;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** How the property-records tests move between screens: the next started screen, list rows, dialogs. */
final class RecordsScreens {

    private RecordsScreens() {
    }

    /** An Activity to start screens from, as their callers do. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the app started last, built as Android would start it. */
    static <T extends Activity> T next(Class<T> type) {
        return JobTests.next(null, type);
    }

    /** Waits until the list shows this many records, then gives the list. */
    static RecyclerView rows(Activity screen, int id, int count) {
        waitFor(() -> {
            RecyclerView rv = screen.findViewById(id); // some lists are built when their first answer comes
            return rv != null && rv.getAdapter() != null && rv.getChildCount() >= count
                    && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count;
        });
        return screen.findViewById(id);
    }

    /**
     * The first row of a list screen's 审核 tab (the records that reach the user for approval),
     * the 上报 tab it opens on loaded first.
     */
    static View firstToApprove(Activity list) {
        waitFor(() -> list.findViewById(R.id.swipeLayout) != null
                && !((SwipeRefreshLayout) list.findViewById(R.id.swipeLayout)).isRefreshing());
        click(list.findViewById(R.id.btn_tab_approval));
        waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.swipeLayout)).isRefreshing());
        return JobTests.rowView(list.findViewById(R.id.rv_list), 0);
    }

    /** Taps the button with this text in the dialog shown last. */
    static void inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), text));
    }
}
