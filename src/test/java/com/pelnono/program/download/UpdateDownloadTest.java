/*
 * Downloads an update from a local HTTP server through DuowanDownload and checks the whole path to
 * installation: the bytes on disk, the progress dialog's final state and the install intent. The
 * server returns a seeded random payload of 300 KiB. The test then sleeps and idles the main
 * looper in turn, so that work posted back to it can run, until an activity has been started from
 * the application or 10 seconds pass.
 */
package com.pelnono.program.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.JobTests;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    /**
     * A bare AppCompatActivity whose theme is set before super.onCreate, so AppCompat dialogs can
     * be shown from it.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void updateIsDownloadedWithProgressAndOfferedForInstall() throws Exception {
        JobTests.forgetFileProviderRoots();
        // Seed 1 gives the same payload on every run; 300 * 1024 = 307200 bytes.
        byte[] apk = new byte[300 * 1024];
        new Random(1).nextBytes(apk);
        // Port 0 lets the system choose a free port, read back from getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The content length is sent with the headers, so the downloader learns the total size
            // before the body arrives.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
            File file = new File(activity.getExternalFilesDir(null), "update.apk");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            // as MainActivity.startDownloadApk calls it
            DuowanDownload.getInstance(activity.getApplicationContext()).download(file.getAbsolutePath(), url,
                    new DuowanDownloadListener(activity, file.getAbsolutePath(), new DownloadDialogManager(activity)));

            Intent install = null;
            // Polls every 50 ms: it runs queued main-looper work, then checks whether the
            // application started an activity, which is taken as the install step being reached.
            long deadline = System.currentTimeMillis() + 10000;
            while (install == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            assertNotNull("install screen not opened", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            ShadowDialog dialog = shadowOf(ShadowDialog.getLatestDialog());
            // The dialog is dismissed by the end, but its views still hold their last values for
            // the checks below.
            assertTrue(dialog.hasBeenDismissed());
            ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.download_progress_pb);
            // Progress is counted in thousands of bytes: 307200 / 1000 = 307 for both max and
            // final progress, so the bar ends full.
            assertEquals(apk.length / 1000, bar.getMax());
            assertEquals(apk.length / 1000, bar.getProgress());
            // The text label counts to 100 rather than in thousands of bytes like the bar.
            assertEquals("100/100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pb_size)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
