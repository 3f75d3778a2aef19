// Stand-in for the CalendarView library's CalendarView, written from the app's calls
// (WatchBillActivity; bound from layout XML): a month view of days, weeks from Sunday, opening on
// the current month. Today's number is blue and the selected day (today at first; a tap on a day of
// the shown month selects it) sits in a blue circle. Days found in the map given to setSchemeDate
// (keyed by Calendar.toString()) carry their scheme text in a small circle of the scheme colour.
// scrollToPre/Next/Current show the month before, after or the current one; a horizontal fling
// does the same unless setMonthViewScrollable(false).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws one month inside a single View with fixed sizes and colours, and reads no custom XML
 * attributes. The library's CalendarView instead pages through months in a ViewPager and takes its
 * colours and heights from styled attributes.
 */
public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int BLUE = 0xFF50BAF6;

    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final float mDensity;

    private final int mTodayYear;
    private final int mTodayMonth;
    private final int mTodayDay;
    /** The shown month, 0-based as in java.util.Calendar. */
    private int mShownYear;
    private int mShownMonth;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private boolean mMonthViewScrollable = true;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setColor(0xFFFFFFFF);
        mSchemeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                context.getResources().getDisplayMetrics()));

        java.util.Calendar now = java.util.Calendar.getInstance();
        mTodayYear = now.get(java.util.Calendar.YEAR);
        mTodayMonth = now.get(java.util.Calendar.MONTH);
        mTodayDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mShownYear = mSelectedYear = mTodayYear;
        mShownMonth = mSelectedMonth = mTodayMonth;
        mSelectedDay = mTodayDay;

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mMonthViewScrollable || e1 == null
                        || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    scrollToNext(true);
                } else {
                    scrollToPre(true);
                }
                return true;
            }
        });
    }

    public void setMonthViewScrollable(boolean monthViewScrollable) {
        mMonthViewScrollable = monthViewScrollable;
    }

    /**
     * smoothScroll is ignored here and in the next two methods, so the month changes at once; the
     * library animates the page change when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        showMonth(mTodayYear, mTodayMonth);
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(mShownYear, mShownMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(mShownYear, mShownMonth + 1);
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.putAll(schemes);
        invalidate();
    }

    private void showMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        mShownYear = c.get(java.util.Calendar.YEAR);
        mShownMonth = c.get(java.util.Calendar.MONTH);
        requestLayout();
        invalidate();
    }

    /** Column (0 = Sunday) of the shown month's first day. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    private float headerHeight() {
        return 32 * mDensity;
    }

    private float rowHeight() {
        return 48 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(headerHeight() + rows() * rowHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float top = getPaddingTop() + headerHeight();
        if (cellWidth <= 0 || y < top) {
            return;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - top) / rowHeight());
        int day = row * 7 + column - firstColumn() + 1;
        if (column < 0 || column > 6 || day < 1 || day > daysInMonth()) {
            return;
        }
        // A tap here only moves the highlight, whereas the library also reports the chosen day to
        // the listener set through setOnCalendarSelectListener.
        mSelectedYear = mShownYear;
        mSelectedMonth = mShownMonth;
        mSelectedDay = day;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float rowHeight = rowHeight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;

        mTextPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cellWidth * (i + 0.5f), top + headerHeight() / 2f + textOffset, mTextPaint);
        }

        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        float markRadius = 8 * mDensity;
        Paint.FontMetrics sfm = mSchemeTextPaint.getFontMetrics();
        float schemeOffset = -(sfm.ascent + sfm.descent) / 2f;
        int first = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = left + cellWidth * (cell % 7 + 0.5f);
            float cy = top + headerHeight() + rowHeight * (cell / 7 + 0.5f);
            boolean selected = mShownYear == mSelectedYear && mShownMonth == mSelectedMonth && day == mSelectedDay;
            boolean today = mShownYear == mTodayYear && mShownMonth == mTodayMonth && day == mTodayDay;
            if (selected) {
                mFillPaint.setColor(BLUE);
                canvas.drawCircle(cx, cy, radius, mFillPaint);
                mTextPaint.setColor(0xFFFFFFFF);
            } else {
                mTextPaint.setColor(today ? BLUE : 0xFF333333);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);

            Calendar scheme = mSchemes.get(Calendar.key(mShownYear, mShownMonth + 1, day));
            if (scheme != null) {
                float mx = cx + radius * 0.75f;
                float my = cy - radius * 0.75f;
                mFillPaint.setColor(scheme.schemeColor());
                canvas.drawCircle(mx, my, markRadius, mFillPaint);
                if (scheme.scheme() != null) {
                    canvas.drawText(scheme.scheme(), mx, my + schemeOffset, mSchemeTextPaint);
                }
            }
        }
    }
}
