/*
 * Supplies the indicator content as a single image that switches between two drawables without
 * animation.
 */
package com.pelnono.program.ui.user.admin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pelnono.program.R;

class ExpandableItemIndicatorImplNoAnim extends ExpandableItemIndicator.Impl {
    private AppCompatImageView mImageView;

    ExpandableItemIndicatorImplNoAnim() {
    }

    @Override
    public void onInit(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator indicator) {
        // Inflating with attachToRoot true returns the indicator itself, so the image is found
        // inside it. The cast requires image_view to be an AppCompatImageView.
        mImageView = (AppCompatImageView) LayoutInflater.from(context).inflate(R.layout.widget_expandable_item_indicator, indicator, true).findViewById(R.id.image_view);
    }

    @Override
    public void setExpandedState(boolean expanded, boolean animate) {
        // The animate flag is ignored here: an expanded item shows the expand-less icon and a
        // collapsed item shows the expand-more icon.
        final int imageResId = expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more;
        mImageView.setImageResource(imageResId);
    }
}
