/*
 * Tests the launch path: the manifest's launch intent must name LaunchActivity, which then starts
 * either the login or the main screen, and the tests build that next screen themselves because
 * Robolectric only records started intents. launch and follow turn recorded intents into live
 * activities, and print dumps each reached screen's visible texts and a PNG of its decor view. One
 * test replays a scripted list of type, click, row and back actions read from a system property.
 * The update tests make StandInServer answer the version query with version 2 and check the
 * prompt's buttons, and for a forced update, the URI handed to the installer.
 */
package com.pelnono.program.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import server.StandInServer;

/**
 * The program's start: the server stand-in, then the launcher activity that the manifest names,
 * and the update prompt of the screen it reaches when the server names a newer version.
 * Run alone (mvn -q test -Dtest=LaunchActivityTest) it also prints each screen it reaches with its
 * visible texts and ids, saves it as target/screens/NN-Activity.png, and follows the steps of
 * -Dsteps="type:etPhone=13800000003;type:etPwd=123456;click:agree_protocol;click:btnLogin;click:nav_item_me".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchActivityTest {

    /**
     * Counts saved screenshots so each PNG gets a rising two-digit prefix; JUnit creates a new
     * instance for each test, so the numbering restarts with every test.
     */
    private int shots;

    @Before
    public void setUp() {
        JobTests.freshServer();
    }

    /** Starts the launcher activity and returns the screen it sends the user to. */
    private Activity launch() {
        // The intent is resolved from the manifest rather than built by hand, so the assertion
        // below also checks the manifest's launcher entry.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
        assertEquals(LaunchActivity.class.getName(), start.getComponent().getClassName());
        // LaunchActivity moves on asynchronously; peek leaves the intent in place for follow to
        // take.
        JobTests.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return follow(launcher);
    }

    /** The screen the activity started last, opened and shown; or the activity itself. */
    private Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents without a component cannot be built into an activity here and are passed over;
        // the loop stops at the first explicit intent or when none remain.
        while (next != null && next.getComponent() == null) {   // the permission request and the like
            next = shadowOf(from).getNextStartedActivity();
        }
        Activity screen = from;
        // When nothing explicit was started, the current screen is printed and returned again,
        // which keeps the steps loop on the same activity.
        if (next != null) {
            try {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        print(screen);
        return screen;
    }

    /** The account store outlives a test in this JVM: log out first. */
    private static void logOut() {
        // The flag is set from the logout callback; the blank Activity only supplies a decor view
        // for logout to take.
        java.util.concurrent.atomic.AtomicBoolean out = new java.util.concurrent.atomic.AtomicBoolean();
        AccountHelper.logout(Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView(),
                () -> out.set(true));
        // 400 ms of looper time covers two rounds of that poll before the flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));   // its 200 ms poll
        org.junit.Assert.assertTrue(out.get());
    }

    @Test
    public void loggedOutUserIsSentToLoginThenFollowsTheSteps() throws Exception {
        // Without this, an account left by an earlier test would take the launcher to the main
        // screen instead of login.
        logOut();
        Activity screen = launch();
        assertEquals(LoginActivity.class, screen.getClass());
        // With no steps property the loop runs zero times and the test only checks that the login
        // screen is reached.
        String steps = System.getProperty("steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            // Splitting on either colon or equals with a limit of 3 keeps later separators in the
            // value: type:etPhone=123 gives type, etPhone and 123, while back gives just back, so
            // v stays null.
            String[] s = step.split("[:=]", 3);
            // The id name is resolved at run time in the app package; an unknown name gives id 0,
            // so the view is not found and the later cast or click fails.
            View v = s.length > 1 ? screen.findViewById(screen.getResources()
                    .getIdentifier(s[1], "id", screen.getPackageName())) : null;
            if (s[0].equals("type")) {
                ((TextView) v).setText(s[2]);
            } else if (s[0].equals("click")) {
                JobTests.click(v);
            } else if (s[0].equals("row")) {
                AbsListView list = (AbsListView) v;
                // For row:list=2 both the child at index 2 and position 2 are used, so only rows
                // already laid out can be clicked this way.
                list.performItemClick(list.getChildAt(Integer.parseInt(s[2])), Integer.parseInt(s[2]), 0);
            } else if (s[0].equals("back")) {
                // Back is sent as a down then an up event, as a real key press delivers both.
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            Thread.sleep(300);   // let the server stand-in answer
            // Then the main-thread callbacks posted by the answers run, before follow looks for a
            // started screen.
            shadowOf(Looper.getMainLooper()).idle();
            // follow replaces screen only when a new activity was started, so the next step acts
            // on whichever screen is current.
            screen = follow(screen);
        }
    }

    @Test
    public void loggedInUserGoesStraightToMain() {
        JobTests.loginAs("13800000003");
        // init runs after loginAs and before launch, so the launcher sees the logged-in account
        // and takes the main-screen branch.
        AccountHelper.init(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class, launch().getClass());
    }

    /** The server names a newer version than the manifest's (1), at this address, with these flags. */
    private static void serverPublishesVersion2(String url, String force, String elastic) {
        // The flags travel as the strings 0 or 1: the optional-prompt test uses force 0 with
        // elastic 1, the forced one force 1 with elastic 0.
        StandInServer.answer("user/comm/getAppVersion", "{\"versionCode\":\"2\",\"url\":"
                + "\"" + url + "\",\"description\":\"新增巡检离线上传\","
                + "\"ifForceUpdate\":\"" + force + "\",\"ifElasticFrame\":\"" + elastic + "\"}");
    }

    /** Waits for the update prompt and checks its title and text. */
    private static AlertDialog updatePrompt() {
        // Both the type and isShowing are checked, since the latest dialog may be an earlier one
        // or one not yet shown.
        JobTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("新增巡检离线上传", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        return prompt;
    }

    @Test
    public void aNewerVersionIsOfferedOnTheLoginScreenAndCanBePutOff() {
        logOut();
        serverPublishesVersion2("http://www.server.example:8888/app.apk", "0", "1");
        Activity screen = launch();
        assertEquals(LoginActivity.class, screen.getClass());
        AlertDialog prompt = updatePrompt();
        // An optional update keeps its negative button, and pressing it dismisses the prompt.
        assertEquals(View.VISIBLE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        JobTests.click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        org.junit.Assert.assertFalse(prompt.isShowing());
    }

    @Test
    public void aForcedUpdateOnTheMainScreenOnlyLetsTheUserDownload() throws Exception {
        JobTests.forgetFileProviderRoots();
        // A local HTTP server on a free port (port 0) serves 1024 zero bytes as the APK, so the
        // download completes without an outside network; its port is read back to build the URL.
        HttpServer apkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkServer.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 1024);
            exchange.getResponseBody().write(new byte[1024]);
            exchange.close();
        });
        apkServer.start();
        JobTests.loginAs("13800000003");
        AccountHelper.init(RuntimeEnvironment.getApplication());
        serverPublishesVersion2("http://127.0.0.1:" + apkServer.getAddress().getPort() + "/app.apk", "1", "0");
        Activity screen = launch();
        assertEquals(MainActivity.class, screen.getClass());
        AlertDialog prompt = updatePrompt();
        // A forced update has no negative button and cannot be cancelled, so only the positive
        // button leaves it.
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        org.junit.Assert.assertFalse(shadowOf(prompt).isCancelable());
        JobTests.click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // the download starts with its progress dialog
        boolean downloading = false;
        // The download dialog is searched for among every dialog shown so far by its title text;
        // the |= keeps the flag true once any dialog matches.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View title = shown.findViewById(R.id.alertTitle);
            downloading |= title instanceof TextView && "软件版本更新".contentEquals(((TextView) title).getText());
        }
        org.junit.Assert.assertTrue(downloading);
        // the installer gets the file from the app's own folder, not from shared storage
        JobTests.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        apkServer.stop(0);
        Uri install = shadowOf(screen).getNextStartedActivity().getData();
        // The assertion message carries the full URI so a failing run shows where the file
        // actually came from.
        org.junit.Assert.assertTrue(install.toString(), install.getPath().startsWith("/external_files/"));
    }

    /** Prints the activity and its visible texts with their ids, and saves its picture. */
    private void print(Activity screen) {
        // Pending main-thread work runs first so the printed texts and the picture show the
        // settled layout.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(root);
        // A decor view that was never laid out has zero size, and Bitmap.createBitmap rejects a
        // zero width or height, so only laid-out screens are saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // For example, the third screen saved in a test, if it is LoginActivity, becomes
            // 03-LoginActivity.png.
            File png = new File(dir, String.format("%02d-%s.png", ++shots, screen.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.out.println("   saved " + png.getPath());
        }
    }

    private static void texts(View view) {
        // A view that is not visible hides all of its children as well, so the whole subtree is
        // skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Views without an id print as a dash.
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            // An empty field prints its hint instead, so blank inputs still show what they ask
            // for; views with neither text nor hint are left out.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + id + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
