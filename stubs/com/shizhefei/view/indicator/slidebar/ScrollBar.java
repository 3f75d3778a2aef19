// Stand-in for the ViewPagerIndicator library's ScrollBar, the type Indicator.setScrollBar takes
// (the app passes a ColorBar): draws the mark under the current tab, given that tab's bounds.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {

    void draw(Canvas canvas, Rect tabBounds);
}
