package com.pelnono.program.ui.localservice;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.loginAs;
import static com.pelnono.program.JobTests.toastText;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.MarketIndexResponse;
import com.pelnono.program.ui.activity.FragmentHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The local-services market: LocalServiceFragment (which no code hosts) in a plain host, as the
 * organType 3 admin, against four seeded market entries, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LocalServiceTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        loginAs("13800000003");
    }

    private static FragmentHostActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("title", "").putExtra("fragment", LocalServiceFragment.class.getName());
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        waitFor(() -> titles(host).size() > 0);
        return host;
    }

    /** The titles of the market rows shown (the adapter pads a short page with blank rows). */
    private static List<String> titles(FragmentHostActivity host) {
        List<String> out = new ArrayList<>();
        Adapter a = ((ListView) host.findViewById(R.id.listView)).getAdapter();
        if (a instanceof WrapperListAdapter) {
            a = ((WrapperListAdapter) a).getWrappedAdapter();
        }
        for (int i = 0; a != null && i < a.getCount(); i++) {
            MarketIndexResponse.DataBean.ListBean item = (MarketIndexResponse.DataBean.ListBean) a.getItem(i);
            if (item.getGuid() != null && !item.getGuid().isEmpty()) {
                out.add(item.getTitle());
            }
        }
        return out;
    }

    /** The row view of the i-th market entry, bound by the list's adapter. */
    private static View row(FragmentHostActivity host, int i) {
        ListView list = host.findViewById(R.id.listView);
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /**
     * Whether some of the view is on screen, after a frame and the drop-down's 200 ms slide: the
     * panel stays VISIBLE once closed, moved up out of its frame.
     */
    public static boolean seen(View view) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    @Test
    public void marketNarrowsByCategoryAndOpensAnEntry() {
        FragmentHostActivity host = open();
        assertEquals(4, titles(host).size());

        ListView list = host.findViewById(R.id.listView);
        // the blank row that fills the page, drawn in a row that showed an entry, hides all of it
        View blank = list.getAdapter().getView(list.getHeaderViewsCount() + 4, row(host, 0), list)
                .findViewById(R.id.ll_root_view);
        assertTrue(blank.getVisibility() == View.INVISIBLE && blank.findViewById(R.id.tv_title) != null);

        // The filter bar in the list scrolls itself to the top, where the sticky bar takes over
        // and opens the category panel.
        View inList = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        View filter = host.findViewById(R.id.real_filterView);
        ListView left = filter.findViewById(R.id.lv_left);
        assertFalse(seen(left));
        click(inList.findViewById(R.id.ll_category));
        waitFor(() -> filter.getVisibility() == View.VISIBLE
                && filter.findViewById(R.id.view_mask_bg).getVisibility() == View.VISIBLE);
        assertTrue(seen(left));
        click(filter.findViewById(R.id.view_mask_bg)); // closes the drop-down
        assertFalse(seen(left));
        click(filter.findViewById(R.id.ll_category)); // the sticky bar's own tab opens it again
        assertTrue(seen(left));
        left.performItemClick(null, 1, 1); // 信息技术
        ((ListView) filter.findViewById(R.id.lv_right)).performItemClick(null, 0, 0); // 软件开发
        waitFor(() -> titles(host).size() == 2);
        assertEquals("采购办公桌椅", titles(host).get(0));

        click(row(host, 0));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/supply/purchase/details/1/6901?"));
    }

    @Test
    public void favouriteIsKeptAndCancelled() {
        FragmentHostActivity host = open();
        click(row(host, 0).findViewById(R.id.rl_star));
        waitFor(() -> "收藏成功".equals(toastText()));

        FragmentHostActivity again = open();
        click(row(again, 0).findViewById(R.id.rl_star));
        waitFor(() -> "取消收藏成功".equals(toastText()));
    }
}
