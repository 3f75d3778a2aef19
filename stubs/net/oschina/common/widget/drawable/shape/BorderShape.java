// Stand-in for the OSChina "common" module's BorderShape, written from the app's one use
// (NavFragment: new ShapeDrawable(new BorderShape(new RectF(0, 1, 0, 0))) as a top divider line).
// The RectF holds the border width of each side (left, top, right, bottom); draw() paints those
// strips along the edges of the shape's bounds with the drawable's paint.
package net.oschina.common.widget.drawable.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BorderShape extends Shape {

    private final RectF mBorder;

    public BorderShape(RectF border) {
        mBorder = border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float w = getWidth();
        float h = getHeight();
        if (mBorder.top > 0) {
            canvas.drawRect(0, 0, w, mBorder.top, paint);
        }
        if (mBorder.bottom > 0) {
            canvas.drawRect(0, h - mBorder.bottom, w, h, paint);
        }
        if (mBorder.left > 0) {
            canvas.drawRect(0, mBorder.top, mBorder.left, h - mBorder.bottom, paint);
        }
        if (mBorder.right > 0) {
            canvas.drawRect(w - mBorder.right, mBorder.top, w, h - mBorder.bottom, paint);
        }
    }
}
