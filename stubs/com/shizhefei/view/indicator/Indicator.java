// Stand-in for the ViewPagerIndicator library's Indicator, written from the app's calls
// (MoreActivity, MoreEditActivity: set(Indicator, titles)): a row of tabs built from an
// IndicatorAdapter, with a scroll bar under the current tab, a transition listener that styles each
// tab as selected or not, and a click listener (returning true keeps the current tab, false moves
// the selection to the tapped one).
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    void setCurrentItem(int item, boolean anim);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    abstract class IndicatorAdapter {

        public IndicatorAdapter() {
        }

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnIndicatorItemClickListener {
        boolean onItemClick(View clickItemView, int position);
    }

    interface OnTransitionListener {
        /** selectPercent is 1 for the current tab and 0 for the others. */
        void onTransition(View view, int position, float selectPercent);
    }
}
