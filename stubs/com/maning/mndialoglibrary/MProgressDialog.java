// Stand-in for the MNDialog library's MProgressDialog, written from the app's calls (BaseFragment,
// AddRemoveExpandableExampleAdapter): new MProgressDialog(context), show(), dismiss(). It is a dialog
// holding a spinning progress bar in a dark rounded box; back closes it, a touch outside does not.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MProgressDialog {

    private final Dialog mDialog;

    public MProgressDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);

        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(20 * density);
        FrameLayout box = new FrameLayout(context);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        box.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = Math.round(40 * density);
        box.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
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

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
