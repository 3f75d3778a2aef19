// Stand-in for the ViewPagerIndicator library's ColorBar, written from the app's calls
// (new ColorBar(context, color, 5) in MoreActivity/MoreEditActivity): a bar of the given colour and
// height in pixels along the bottom of the current tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar implements ScrollBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;

    public ColorBar(Context context, int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    @Override
    public void draw(Canvas canvas, Rect tabBounds) {
        canvas.drawRect(tabBounds.left, tabBounds.bottom - mHeight, tabBounds.right, tabBounds.bottom, mPaint);
    }
}
