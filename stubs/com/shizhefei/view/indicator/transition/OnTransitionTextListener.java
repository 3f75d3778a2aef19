// Stand-in for the ViewPagerIndicator library's OnTransitionTextListener, written from the app's
// calls (new OnTransitionTextListener().setColor(selectColor, unSelectColor)): colours the tab's
// text (the tab view itself or its first TextView) with the first colour when selected, the second
// otherwise.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int mSelectColor = 0xFF000000;
    private int mUnSelectColor = 0xFF888888;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView text = findText(view);
        if (text != null) {
            text.setTextColor(selectPercent >= 0.5f ? mSelectColor : mUnSelectColor);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
