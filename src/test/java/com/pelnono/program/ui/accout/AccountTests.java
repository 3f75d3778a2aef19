package com.pelnono.program.ui.accout;

import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** What the account area's tests share about toasts. */
public final class AccountTests {

    private AccountTests() {
    }

    /** The text of the latest toast, also of the icon toasts whose text sits in their own view. */
    public static String toastText() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) ShadowToast.getLatestToast().getView();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    return ((TextView) group.getChildAt(i)).getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
