/*
 * An EditText with its background removed that draws a single line along its bottom edge. Every
 * constructor runs the three-argument one, which sets the line's color and its one-dp width.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.pelnono.program.R;

/**
 * 只有一条底线的输入框；setMaxCount 限制最多输入的字数。
 */
public class BottomLineEditText extends AppCompatEditText {

    private final Paint mLinePaint = new Paint();

    public BottomLineEditText(Context context) {
        this(context, null);
    }

    public BottomLineEditText(Context context, AttributeSet attrs) {
        // Passing the editTextStyle attribute keeps the usual AppCompat edit text style.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public BottomLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
        mLinePaint.setColor(getResources().getColor(R.color.line));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * 最多输入 maxCount 个字，超出的部分（包括 setText 的）被截掉
     */
    public void setMaxCount(int maxCount) {
        // This replaces any filters set earlier rather than adding to them.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scroll offsets are added because the canvas is in scrolled content coordinates, which
        // keeps the line at the visible bottom. The stroke width is subtracted so the line fits
        // inside the view.
        float y = getHeight() - mLinePaint.getStrokeWidth() + getScrollY();
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, mLinePaint);
    }
}
