/*
 * Draws a small coloured tag: single-line, centred 10sp text inside a rounded rectangle border
 * whose stroke matches the text colour. The view starts hidden. setup shows it with a label and
 * picks the colour from the flag, or hides it again when the flag is 0. One GradientDrawable is
 * created on first use and kept as the background. Later colour changes only restroke it, so the
 * border and text colours stay in step.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.util.TDevice;

public class TypeFlagView extends AppCompatTextView {
    public static final int STATE_INNER = 1;
    public static final int STATE_CUSTOMER = 2;
    public static final int STATE_OTHER = 3;
    /**
     * Border width passed straight to setStroke, so it is in pixels and not scaled by density.
     */
    private static final int STROKE_SIZE = 2;
    private GradientDrawable mDrawable;
    /**
     * Green default, kept unless the XML colour attribute or setup replaces it.
     */
    private int mColor = 0xFF24CF5F;
    private boolean mWipeOffBorder = false;
    /**
     * Last flag given to setup; 0 means the tag is hidden.
     */
    private int mFlag;

    public TypeFlagView(Context context) {
        super(context);
        init(null, 0);
    }

    public TypeFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TypeFlagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final Context context = getContext();
        // Load attributes
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.StateView, defStyle, 0);
            // Attributes are read by index in the StateView styleable, and each falls back to the
            // field's current value.
            mColor = a.getColor(0, mColor);
            mWipeOffBorder = a.getBoolean(1, mWipeOffBorder);
            a.recycle();
        }
        // Hidden until setup receives a nonzero flag.
        setVisibility(View.GONE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setLines(1);
        // The background is created before setColor so that its stroke is restyled together with
        // the text.
        initBorder();
        setColor(mColor);
        // Horizontal padding is twice the vertical, so if 2dp comes to 4px the sides get 8px.
        int padding = (int) TDevice.dipToPx(getResources(), 2);
        setPadding(padding * 2, padding, padding * 2, padding);
    }

    public void setColor(int color) {
        mColor = color;
        // If no drawable exists yet, only the text colour changes.
        if (mDrawable != null) {
            mDrawable.setStroke(STROKE_SIZE, mColor);
        }
        setTextColor(mColor);
        invalidate();
    }

    public void setup(int flag, String text) {
        mFlag = flag;
        // Flag 0 hides the view and returns, leaving the text and colour as they were.
        if (mFlag == 0) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
            setText(text);
        }
        // A nonzero flag outside these three keeps the current mColor, so flag 5 shows the text in
        // the colour last set.
        switch (mFlag) {
            case STATE_CUSTOMER:
                mColor = 0xFFFAB23E;
                break;
            case STATE_OTHER:
                mColor = 0xFFF27B69;
                break;
            case STATE_INNER:
                mColor = 0xFF24CF5F;
                break;
        }
        initBorder();
        setColor(mColor);
    }

    private void initBorder() {
        // The drawable is built once; later calls only restroke it and set it again as the
        // background.
        if (mDrawable == null) {
            mDrawable = new GradientDrawable();
            mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mDrawable.setShape(GradientDrawable.RECTANGLE);
            mDrawable.setDither(true);
            mDrawable.setStroke(STROKE_SIZE, mColor);
            mDrawable.setCornerRadius(4);
        } else {
            mDrawable.setStroke(STROKE_SIZE, mColor);
        }
        setBackground(mDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The corner radius stays at 4 pixels whatever the new size.
        if (null != mDrawable) {
            mDrawable.setCornerRadius(4);
        }
    }
}
