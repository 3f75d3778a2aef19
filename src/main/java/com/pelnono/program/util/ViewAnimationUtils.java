/*
 * Animates a view's layout height to expand or collapse it over 250 ms. Each frame changes
 * LayoutParams.height and requests a new layout.
 */
package com.pelnono.program.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开、收起 View 的高度动画
 */
public class ViewAnimationUtils {

    private static final int DURATION = 250;

    /**
     * 从 0 展开到 targetHeight 并显示
     */
    public static void expand(final View v, final int targetHeight) {
        // Height goes to 0 before the view becomes visible, so it grows from nothing rather than
        // showing at full size first.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets targetHeight directly. Before that, height grows in
                // proportion: a target of 100 px at time 0.4 is 40 px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? targetHeight : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation system that the view's bounds change while it runs.
                return true;
            }
        };
        a.setDuration(DURATION);
        v.startAnimation(a);
    }

    /**
     * 收起到 0 后隐藏，高度恢复为原来的布局值
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        final int layoutHeight = v.getLayoutParams().height;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    // A saved height of 0 becomes WRAP_CONTENT, so the view is not left at zero
                    // height when shown again.
                    v.getLayoutParams().height = layoutHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : layoutHeight;
                } else {
                    // For example, a measured height of 200 at time 0.25 gives 200 - 50 = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(DURATION);
        v.startAnimation(a);
    }
}
