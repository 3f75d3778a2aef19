// Stand-in for the ViewPagerIndicator library's RecyclerIndicatorView, written from the app's calls
// (MoreActivity, MoreEditActivity; bound from layout XML): a horizontal RecyclerView of the tabs the
// IndicatorAdapter makes. setCurrentItem selects a tab and scrolls it into view; the ScrollBar is
// drawn under the current tab and the OnTransitionListener styles every tab; a tap goes to the
// OnIndicatorItemClickListener and, unless it returns true, selects the tapped tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class RecyclerIndicatorView extends RecyclerView implements Indicator {

    private IndicatorAdapter mIndicatorAdapter;
    private ScrollBar mScrollBar;
    private OnTransitionListener mTransitionListener;
    private OnIndicatorItemClickListener mItemClickListener;
    private int mCurrentItem;
    private final Rect mTabBounds = new Rect();

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setItemAnimator(null);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, State state) {
                if (mScrollBar == null) {
                    return;
                }
                View tab = getLayoutManager().findViewByPosition(mCurrentItem);
                if (tab != null) {
                    mTabBounds.set(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
                    mScrollBar.draw(c, mTabBounds);
                }
            }
        });
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mIndicatorAdapter = adapter;
        mCurrentItem = 0;
        setAdapter(new TabAdapter());
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mTransitionListener = listener;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (mIndicatorAdapter == null || item < 0 || item >= mIndicatorAdapter.getCount()) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = item;
        if (old != item && getAdapter() != null) {
            getAdapter().notifyItemChanged(old);
            getAdapter().notifyItemChanged(item);
        }
        if (anim) {
            smoothScrollToPosition(item);
        } else {
            scrollToPosition(item);
        }
        invalidate();
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        mItemClickListener = listener;
    }

    private class TabAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(container) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            FrameLayout container = (FrameLayout) holder.itemView;
            View old = container.getChildCount() > 0 ? container.getChildAt(0) : null;
            View tab = mIndicatorAdapter.getView(position, old, container);
            if (tab != old) {
                container.removeAllViews();
                container.addView(tab);
            }
            if (mTransitionListener != null) {
                // This stub only ever passes 1 or 0, and only when a tab is bound. The library's
                // indicator also passes the fractions in between while a linked ViewPager scrolls,
                // so there the tab colours blend during a swipe.
                mTransitionListener.onTransition(tab, position, position == mCurrentItem ? 1f : 0f);
            }
            container.setOnClickListener(v -> {
                int clicked = holder.getAdapterPosition();
                if (clicked == NO_POSITION) {
                    return;
                }
                View clickedTab = ((FrameLayout) v).getChildAt(0);
                if (mItemClickListener == null || !mItemClickListener.onItemClick(clickedTab, clicked)) {
                    setCurrentItem(clicked, true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mIndicatorAdapter == null ? 0 : mIndicatorAdapter.getCount();
        }
    }
}
