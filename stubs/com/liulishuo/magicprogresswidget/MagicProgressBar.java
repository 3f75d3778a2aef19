// Stand-in for the MagicProgressWidget library's MagicProgressBar, written from the app's calls
// (order lists and screens: setSmoothPercent(fraction 0..1) on a bar from an item layout). It draws
// a rounded grey track and a blue fill over the set fraction, animating to each new value.
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;
    private ValueAnimator mAnimator;

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFE5E5E5);
        mFillPaint.setColor(0xFF50BAF6);
    }

    public void setSmoothPercent(float percent) {
        float target = Math.max(0f, Math.min(1f, percent));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPercent, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mPercent > 0f) {
            mRect.set(left, top, left + (right - left) * mPercent, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
    }
}
