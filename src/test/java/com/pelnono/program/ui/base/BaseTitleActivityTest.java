/*
 * Checks that a screen built on BaseTitleActivity, set up the way app screens are, shows its title
 * bar and content and routes the bar's taps back to itself. TitleScreen is the sample screen: it
 * configures the bar in initWidget with itself as the listener, and its onClick finishes on the
 * left button and counts taps on the right text.
 */
package com.pelnono.program.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application replaces the app's own, so the app's Application class is not used in
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTitleActivityTest {

    /**
     * A screen as the app writes them: it passes itself to the title bar and handles the ids.
     */
    public static class TitleScreen extends BaseTitleActivity implements View.OnClickListener {
        /**
         * Taps on the right text so far; it is package-private so the tests can read it.
         */
        int mSaved;

        @Override
        protected int getContentLayoutId() {
            return R.layout.activity_web_view;
        }

        @Override
        protected void initWidget() {
            super.initWidget();
            // Giving right text rather than a right icon shows text_right and hides the right
            // button, as the first test asserts.
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存", "标题", this);
        }

        @Override
        public void onClick(View v) {
            // Ids other than the two below are ignored.
            switch (v.getId()) {
                case R.id.btn_left:
                    finish();
                    break;
                case R.id.text_right:
                    mSaved++;
                    break;
            }
        }
    }

    @Test
    public void titleBarShowsTitleAndContent() {
        TitleScreen screen = Robolectric.buildActivity(TitleScreen.class).setup().get();
        assertEquals("标题", screen.getTopBarView().getmMiddleButton().getText().toString());
        assertEquals(View.VISIBLE, screen.getTopBarView().getRightText().getVisibility());
        assertEquals(View.GONE, screen.getTopBarView().getRightButton().getVisibility());
        // The content layout is inflated beneath the bar, so its web_view is found.
        assertTrue(screen.findViewById(R.id.web_view) != null);
    }

    @Test
    public void rightTextReachesTheScreen() {
        TitleScreen screen = Robolectric.buildActivity(TitleScreen.class).setup().get();
        TextView right = (TextView) screen.findViewById(R.id.text_right);
        assertEquals("保存", right.getText().toString());
        right.performClick();
        assertEquals(1, screen.mSaved);
    }

    @Test
    public void backClosesTheScreen() {
        TitleScreen screen = Robolectric.buildActivity(TitleScreen.class).setup().get();
        screen.findViewById(R.id.btn_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
