/*
 * Extends the activity-tracking application: after the base setup it loads the saved account, and
 * it offers static toasts that may be called from any thread. Both toast methods hand their work
 * to runOnMain. runOnMain runs the work at once on the main thread, and otherwise posts it to a
 * handler bound to the main looper. The icon variant builds its own row of icon and text, sized
 * from the screen density.
 */
package com.pelnono.program.app.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnono.program.app.MyApp;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.widget.SimplexToast;

/**
 * 应用基类：启动时初始化账户信息，并提供全局的 Toast
 */
public class BaseApp extends MyApp {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        // Comes first so the static instance and context are set before the account is loaded.
        super.onCreate();
        // 载入已保存的用户信息
        AccountHelper.init(this);
    }

    public static void showToast(String message) {
        // A null message shows nothing.
        if (message == null) return;
        runOnMain(() -> SimplexToast.show(getContext(), message));
    }

    /**
     * 带图标的 Toast
     */
    public static void showToast(String message, int icon) {
        if (message == null) return;
        runOnMain(() -> {
            Context context = getContext();
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 12 dp to pixels; at density 2.0 this is 24 px, and the text gets half of
            // that as its left padding.
            int pad = (int) (12 * density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            // The background is black at alpha 0xCC, about 80 percent opaque; the text is opaque
            // white.
            layout.setBackgroundColor(0xCC000000);
            ImageView image = new ImageView(context);
            image.setImageResource(icon);
            int size = (int) (24 * density);
            layout.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(context);
            text.setTextColor(0xFFFFFFFF);
            text.setPadding(pad / 2, 0, 0, 0);
            text.setText(message);
            layout.addView(text);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Views and toasts must be made on the main thread, so work from other threads is posted
        // and runs later, not before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
