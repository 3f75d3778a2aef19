/*
 * Builds one page per CardItem for a ViewPager: a rounded CardView with the item's image and
 * title, wrapped in a padded FrameLayout that becomes the page. mViews runs parallel to mData and
 * holds each position's CardView while its page exists, null otherwise, which is how
 * ShadowTransformer finds the card on a page. Tapping a card opens registration for the item's
 * identity.
 */
package com.pelnono.program.widget.viewpagercards;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.ui.activity.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册类型的卡片页：每页一张卡片，点击卡片进入该身份的注册界面
 */
public class CardPagerAdapter extends PagerAdapter {

    /**
     * Resting card elevation in dp; ShadowTransformer scales its elevations from this value.
     */
    public static final float BASE_ELEVATION_DP = 4;

    private List<CardItem> mData = new ArrayList<>();
    private List<CardView> mViews = new ArrayList<>();

    public void addCardItem(CardItem item) {
        mData.add(item);
        // Keeps mViews the same length as mData, so instantiateItem has a slot to set.
        mViews.add(null);
    }

    public CardView getCardViewAt(int position) {
        // Returns null when the page at this position has not been created yet or was destroyed.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the holder view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        CardItem item = mData.get(position);
        CardView cardView = new CardView(context);
        cardView.setCardElevation(dp(context, BASE_ELEVATION_DP));
        cardView.setRadius(dp(context, 8));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(item.getImageResource());
        // The image is a 160 dp square, truncated to whole pixels.
        int size = (int) dp(context, 160);
        content.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cardView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        cardView.setOnClickListener(v -> RegisterActivity.show(v.getContext(), item.getIdentity()));
        int margin = (int) dp(context, 24);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margin, margin, margin, margin);
        // 外框留出边距，卡片的阴影才看得见
        FrameLayout holder = new FrameLayout(context);
        holder.addView(cardView, params);
        // The container gets the holder, so the card's parent is the page that the transformer is
        // given.
        container.addView(holder);
        mViews.set(position, cardView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt no longer returns a detached card.
        mViews.set(position, null);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
