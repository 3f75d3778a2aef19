/*
 * Styles each ViewPager page by its distance from the centre, shrinking side pages when scaling is
 * enabled and deepening the centred card's shadow. It finds a page's CardView through
 * CardPagerAdapter.getCardViewAt, which works only because the card's parent is the page.
 */
package com.pelnono.program.widget.viewpagercards;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;

/**
 * 卡片翻页效果：居中的卡片阴影更深，开启缩放时两侧的卡片缩小
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private CardPagerAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardPagerAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // Clamps the distance to 0..1, so pages more than one width away look like direct
        // neighbours.
        float offset = Math.min(1f, Math.abs(position));
        if (mScalingEnabled) {
            // The centred page gets scale 1.0, a neighbour 0.9 and one halfway 0.95.
            float scale = 1f - 0.1f * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView card = mAdapter.getCardViewAt(i);
            if (card != null && card.getParent() == page) {
                float base = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        CardPagerAdapter.BASE_ELEVATION_DP, mViewPager.getResources().getDisplayMetrics());
                // Elevation runs from three times the base at the centre (12 dp with a base of 4)
                // down to the base at offset 1, and halfway it is 8 dp.
                card.setCardElevation(base * (1f + 2f * (1f - offset)));
            }
        }
    }
}
