/*
 * Checks under Robolectric that app resources resolve: R.string.ok, read through the running
 * application, must equal the expected Chinese text.
 */
package com.pelnono.program;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        assertEquals("确定", RuntimeEnvironment.getApplication().getString(R.string.ok));
    }
}
