/*
 * Draws an on/off switch as a pill-shaped track with a white knob, sized 48 by 28 dp unless the
 * parent's measure spec says otherwise. State changes only through toggle, setToggleOn and
 * setToggleOff, each of which requests a redraw; a click fires the click listener but flips
 * nothing by itself.
 */
package com.pelnono.program.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：开时绿色底、圆钮在右，关时灰色底、圆钮在左。
 * 点击不自动切换，由点击监听调用 toggle()。
 */
public class ToggleButton extends View {

    private static final int COLOR_ON = Color.parseColor("#4CAF50");
    private static final int COLOR_OFF = Color.parseColor("#BDBDBD");

    private boolean mToggleOn = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the view take clicks, so a click listener can call toggle.
        setClickable(true);
    }

    public boolean isToggleOn() {
        return mToggleOn;
    }

    public void toggle() {
        mToggleOn = !mToggleOn;
        invalidate();
    }

    public void setToggleOn() {
        mToggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mToggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY or gives an AT_MOST limit
        // smaller than the default.
        int w = resolveSize((int) (48 * density), widthMeasureSpec);
        int h = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height rounds the track's ends fully and places the knob: on a 96
        // by 56 pixel view r is 28, so the knob centre is at x 28 when off or 68 when on, with
        // radius 22.4.
        float r = h / 2f;
        mPaint.setColor(mToggleOn ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = mToggleOn ? w - r : r;
        canvas.drawCircle(cx, r, r * 0.8f, mPaint);
    }
}
