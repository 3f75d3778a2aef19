/*
 * Checks the web-view screens under Robolectric: the explore tab and BrowserActivity should load
 * the expected url into their BridgeWebView, and calls from the page to native handlers should
 * start the right activities or close the browser. Each test starts from a reset server and the
 * merchant admin login set up before it, and pageCalls plays the part of the page invoking a
 * registered handler.
 */
package com.pelnono.program.ui.main.tab;

import static com.pelnono.program.JobTests.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnono.program.JobTests;
import com.pelnono.program.app.AppConst;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.signature.SignatureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The web tabs and the in-app browser: the URL each loads and what its page helpers do. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000002"); // merchant admin: explore, purchase, product tabs
    }

    /** What the page does when it calls a native helper. */
    static void pageCalls(BridgeWebView web, String handler, String data) {
        // PageCalls is an inner class of the web view, so it is created through this instance.
        web.new PageCalls().callHandler(handler, data, "");
        // Idling the main looper runs the handler's work, so a started activity or finishing state
        // can be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exploreTabLoadsItsPageAndOpensTheLinksThePageAsksFor() {
        FragmentHostActivity tab = JobTests.host(TabH5ExploreFragment.class);
        BridgeWebView web = first(tab.getWindow().getDecorView(), BridgeWebView.class, any -> true);
        // Compared with the url AppConst builds, so the test does not fix the host.
        assertEquals(AppConst.getH5Url(AppConst.EXPLORE), shadowOf(web).getLastLoadedUrl());

        // The page sends a relative param; the started browser url joins it to the shop host with
        // userId 102 and the token, as the prefix below shows.
        pageCalls(web, "jumpTo", "{\"param\":\"goods/1\"}");
        Intent page = shadowOf(tab).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("http://www.shop-portal.example/goods/1?userId=102&token="));

        pageCalls(web, "reLogin", "");
        // reLogin's start is read from the application's shadow, not the tab's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void browserLoadsItsUrlAsksForASignatureAndClosesOnDoBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "http://www.portal.example/app/service/#/estate/repair");
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity browser = controller.get();
        BridgeWebView web = first(browser.getWindow().getDecorView(), BridgeWebView.class, any -> true);
        assertEquals("http://www.portal.example/app/service/#/estate/repair", shadowOf(web).getLastLoadedUrl());

        // getSignature should start SignatureActivity for a result with request code 4.
        pageCalls(web, "getSignature", "");
        ShadowActivity.IntentForResult sign = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(SignatureActivity.class.getName(), sign.intent.getComponent().getClassName());
        assertEquals(4, sign.requestCode);

        // The page's doBack call should leave the browser finishing once the looper is idled.
        pageCalls(web, "doBack", "");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void browserWithoutAUrlCloses() {
        // With no url extra the browser finishes itself during setup.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)).setup().get();
        assertTrue(browser.isFinishing());
    }
}
