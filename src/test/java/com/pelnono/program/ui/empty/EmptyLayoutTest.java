/*
 * Checks which EmptyLayout states stay visible and which pass a click on to the layout listener.
 * Each test builds a new layout on a plain Application, and mRetries counts the listener calls.
 */
package com.pelnono.program.ui.empty;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyLayoutTest {

    private EmptyLayout mLayout;
    /**
     * Counts listener calls; the tests expect 0 or 1.
     */
    private int mRetries;

    @Before
    public void setUp() {
        mLayout = new EmptyLayout(RuntimeEnvironment.getApplication());
        mLayout.setOnLayoutClickListener(v -> mRetries++);
    }

    @Test
    public void errorStateRetriesOnClick() {
        mLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        assertEquals(View.VISIBLE, mLayout.getVisibility());
        assertEquals(1, mLayout.getErrorState());
        mLayout.performClick();
        assertEquals(1, mRetries);
    }

    @Test
    public void loadingAndNoDataIgnoreClicks() {
        mLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mLayout.performClick();
        // The clicks in both the loading and no-data states are dropped, so the count stays 0
        // across the two.
        mLayout.setErrorType(EmptyLayout.NODATA);
        mLayout.performClick();
        assertEquals(0, mRetries);
        assertEquals(View.VISIBLE, mLayout.getVisibility());
    }

    @Test
    public void noDataWithClickRetries() {
        // Unlike plain NODATA, this state passes the click on.
        mLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
        mLayout.performClick();
        assertEquals(1, mRetries);
    }

    @Test
    public void hideLayoutIsGone() {
        mLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Hiding uses GONE rather than INVISIBLE.
        assertEquals(View.GONE, mLayout.getVisibility());
        assertEquals(4, mLayout.getErrorState());
    }
}
