// Stand-in for the MNDialog library's MToast, written from the app's calls (BaseFragment,
// AddRemoveExpandableExampleAdapter): MToast.makeTextShort(context, text, config).show(). It gives a
// short Toast whose view is a dark rounded box with the config's icon above the text in the
// config's text colour.
package com.maning.mndialoglibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MToast {

    public static Toast makeTextShort(Context context, CharSequence text, MToastConfig config) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        int pad = dp(context, 14);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(context, 110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        box.setBackground(background);

        if (config.toastIcon != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(config.toastIcon);
            int size = dp(context, 32);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.bottomMargin = dp(context, 8);
            box.addView(icon, lp);
        }

        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(config.textColor);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        box.addView(message);

        toast.setView(box);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
