/*
 * Drives two screens under Robolectric against a server that JobTests.freshServer resets before
 * each test, after logging in through JobTests.loginAs. The first test hosts the tenant home tab
 * in FragmentHostActivity and checks its tiles, its message lines and the button that opens
 * company binding. The second builds MainActivity and checks that it starts OffLineIntentService
 * once a connectivity broadcast reports a connected network while a record list sits in the cache.
 */
package com.pelnono.program.ui.main.tab;

import static com.pelnono.program.JobTests.cell;
import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.host;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.model.response.OffLineSaveInfo;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.property.activites.BindProCompanyActivity;
import com.pelnono.program.ui.property.activites.inspectaddress.OffLineIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import cc.fussen.cache.Cache;

/** The tenant home and the upload of offline patrol records when the network comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeJobsTest {

    @Before
    public void setUp() {
        // Resetting before every test keeps server-side changes made by one test out of the next.
        JobTests.freshServer();
    }

    @Test
    public void tenantHomeShowsMessagesFunctionsAndProcessesAndOffersToBindAPropertyCompany() {
        JobTests.loginAs("13800000001"); // tenant organisation 201, bound to no property company
        FragmentHostActivity home = host(TabFragmentTenementIndex.class);
        View root = home.getWindow().getDecorView();
        // The tile and both message titles come from asynchronous server answers, so the checks
        // below run only after all three are on screen.
        waitFor(() -> withText(root, "报修") != null && withText(root, "电梯检修通知") != null
                && withText(root, "空调不制冷") != null);
        assertEquals(null, withText(root, "园区活动")); // only the first two messages
        assertEquals(View.VISIBLE, home.findViewById(R.id.top_right).getVisibility());

        click(cell(root, "报修"));
        // The tile starts a web page whose url extra ends with the login token, so only the prefix
        // up to token= is compared.
        String url = shadowOf(home).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith("http://www.portal.example/app/service/#/estate/repair?token="));
        click(home.findViewById(R.id.top_right));
        assertEquals(BindProCompanyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlinePatrolRecordsAreSentWhenTheNetworkComesBack() {
        JobTests.loginAs("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<OffLineSaveInfo> cached = new ArrayList<>();
        cached.add(new OffLineSaveInfo(new java.util.HashMap<String, String>(), new ArrayList<String>()));
        // Saves a list holding one empty record under the CacheList key in the activity's cache
        // directory, so there is something to upload.
        Cache.with(main).path(main.getCacheDir(main)).saveCache("CacheList", cached);
        // Drains every service started while MainActivity was set up, so the service read after
        // the broadcast can only be one the broadcast caused.
        while (shadowOf(main).getNextStartedService() != null) {
        }
        // A connected Wi-Fi NetworkInfo, attached to a CONNECTIVITY_ACTION broadcast as the
        // platform sends when the network returns.
        NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, up));
        // Runs queued main-looper work so the receiver handles the broadcast before the started
        // service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(main).getNextStartedService();
        assertEquals(OffLineIntentService.class.getName(), upload.getComponent().getClassName());
    }
}
