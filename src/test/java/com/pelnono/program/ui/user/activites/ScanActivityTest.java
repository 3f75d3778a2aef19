/*
 * Checks that ScanActivity, handed a decoded QR result, finishes with result code 2 and puts the
 * decoded text in the extra text.
 */
package com.pelnono.program.ui.user.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A plain Application replaces the app's own application class for this screen-only test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanActivityTest {

    /** The callers (我 tab, 巡更) read result code 2 and the extra "text". */
    @Test
    public void scannedTextIsReturnedAsResult2WithText() {
        // Created only: resuming would start the camera preview.
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class).create().get();
        // The raw bytes and result points are null; only the text 10086 and its format are
        // supplied.
        screen.handleResult(new Result("10086", null, null, BarcodeFormat.QR_CODE));

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        // The result is read from the shadow, because no caller activity receives it here.
        assertEquals(2, shadow.getResultCode());
        assertEquals("10086", shadow.getResultIntent().getStringExtra("text"));
    }
}
