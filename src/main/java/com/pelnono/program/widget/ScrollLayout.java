/*
 * Pages its children horizontally, one container width each, by laying them side by side and
 * moving its own scroll offset. scrollToScreen clamps the target page and animates the offset with
 * a Scroller that computeScroll advances on each frame. When dragging is enabled, touch moves
 * follow the finger and lifting the finger snaps to the nearest page.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分屏容器：每个子 View 占一整屏，scrollToScreen 切到第几屏；setIsScroll(true) 时可手指左右滑动切屏
 */
public class ScrollLayout extends ViewGroup {

    private Scroller mScroller;
    /**
     * Index of the target page, set by scrollToScreen. onLayout uses it to restore the offset when
     * the size changes.
     */
    private int mCurScreen;
    private boolean mIsScroll = true;
    private int mTouchSlop;
    private float mLastX;
    private float mDownX;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsScroll(boolean isScroll) {
        mIsScroll = isScroll;
    }

    public void scrollToScreen(int whichScreen) {
        // Clamps the target to a valid page, so -1 becomes 0 and 5 with three children becomes 2.
        // With no children the clamp still yields 0.
        int screen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        mCurScreen = screen;
        int delta = screen * getWidth() - getScrollX();
        // Uses the distance in pixels as the duration in milliseconds. For example, from 0 to page
        // 1 at 1080px wide gives a 1080ms animation, and zero distance gives zero duration.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the container's own measure specs, so each is as wide as this
            // layout.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i occupies [i*width, (i+1)*width), so a scroll offset of i*width shows exactly
            // page i.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        if (changed) {
            // After a size change, this jumps straight to the current page at the new width, with
            // no animation.
            scrollTo(mCurScreen * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, this applies the Scroller's position and schedules another
        // frame. It stops once computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsScroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            return false;
        }
        // Takes the gesture from children only once a move exceeds the touch slop from the down
        // point. Taps still reach the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsScroll) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and scrolls toward later pages.
                int dx = (int) (mLastX - event.getX());
                mLastX = event.getX();
                int max = (getChildCount() - 1) * getWidth();
                // Keeps the offset between the first and last page.
                scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adding half a width rounds to the nearest page. For example, at width 1000 and
                // offset 1400, (1400+500)/1000 = 1. Math.max guards against division by zero
                // before layout.
                scrollToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
