// Stand-in for the MNDialog library's MProgressDialog, written from the app's calls (BaseFragment,
// AddRemoveExpandableExampleAdapter): new MProgressDialog(context), show(), show(message), dismiss().
// It is a dialog holding a spinning progress bar, and the message if one is given, in a dark rounded
// box; back closes it, a touch outside does not.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MProgressDialog {

    private final Dialog mDialog;
    private final TextView mMessage;

    public MProgressDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);

        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        box.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = Math.round(40 * density);
        box.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setVisibility(View.GONE);
        box.addView(mMessage);
        mDialog.setContentView(box);

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void show(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
        show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
