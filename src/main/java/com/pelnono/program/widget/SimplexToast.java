/*
 * Shows messages through one Toast held in static fields and drops repeats. init creates that
 * Toast once and resets its placement, and every show overload ends in the four-argument one. That
 * method ignores any call that comes before the previous toast's estimated end time.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 *  唯一显示Toast，避免多次显示已经快速点击还可以不断弹出
 */
public class SimplexToast {
    private static Toast mToast;
    private static int yOffset;
    private static long nextTimeMillis;

    private SimplexToast(Context context) {
    }

    public static Toast init(Context context) {
        if (context == null)
            throw new IllegalArgumentException("Context should not be null!!!");
        if (mToast == null) {
            mToast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            // The default vertical offset is read only from the first toast, and every later
            // setGravity call reuses it.
            yOffset = mToast.getYOffset();
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.BOTTOM, 0, yOffset);
        mToast.setMargin(0, 0);
        return mToast;
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message, int duration) {
        show(null, message, Gravity.BOTTOM, duration);
    }

    public static void show(Context context, String message) {
        show(context, message, Gravity.BOTTOM);
    }

    public static void show(Context context, String message, int gravity) {
        show(context, message, gravity, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int gravity,
                            int duration) {
        long timeMillis = System.currentTimeMillis();
        // Calls inside the window are dropped, not queued. For example, a LENGTH_LONG shown at
        // 1000 sets the next time to 4500, so a call at 3000 does nothing.
        if (timeMillis < nextTimeMillis)
            return;
        // The overloads that pass a null context rely on init having run earlier.
        if (mToast == null)
            init(context.getApplicationContext());
        mToast.setText(message);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);
        // The window is 3500 ms only for LENGTH_LONG; any other duration value gets 2000 ms.
        nextTimeMillis = timeMillis + ((duration == Toast.LENGTH_LONG) ? 3500 : 2000);
        mToast.show();
    }
}
