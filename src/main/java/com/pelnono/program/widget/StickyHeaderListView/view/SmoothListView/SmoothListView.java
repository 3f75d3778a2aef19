/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both plain TextViews.
 * onTouchEvent resizes the header as the first row is dragged, and on release either starts a
 * refresh or collapses it. Scroll idle at the end of the list, or a tap on the footer, triggers
 * load-more. mRefreshing and mLoadingMore block repeat callbacks until the caller ends them. The
 * list registers itself as its own scroll listener and forwards events to an external listener set
 * through its overridden setOnScrollListener.
 */
package com.pelnono.program.widget.StickyHeaderListView.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的 ListView。
 * 下拉超过 REFRESH_HEIGHT_DP 松手回调 onRefresh，滚到底部（或点底部文字）回调 onLoadMore，
 * 完成后由调用方 stopRefresh / stopLoadMore。刷新头是第一个 header，页脚在 setLoadMoreEnable(true) 后出现。
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header height that must be reached to trigger a refresh. It is also the fixed height of the
     * header during a refresh and of the footer.
     */
    private static final int REFRESH_HEIGHT_DP = 60;
    /** 手指移动距离到头部高度的阻尼 */
    private static final float PULL_RATE = 0.5f;

    private TextView mHeaderView;
    private TextView mFooterView;
    private int mRefreshHeight;

    private boolean mRefreshEnable;
    private boolean mLoadMoreEnable;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * Tracks whether the footer is attached, so adding and removing happen at most once each.
     */
    private boolean mFooterAdded;

    /**
     * -1 means no gesture is in progress. onTouchEvent resets it on release and seeds it from the
     * first event it sees.
     */
    private float mLastY = -1;

    private ISmoothListViewListener mListener;
    private OnScrollListener mScrollListener;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 60dp to pixels. For example, at density 3.0 it becomes 180px.
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        // A height of 0 keeps the header invisible until a pull gives it height.
        mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so the header does not respond as a list item.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
        mFooterView.setOnClickListener(v -> startLoadMore());
        // Calls super because this class overrides setOnScrollListener to store an external
        // listener. The list itself stays the real listener.
        super.setOnScrollListener(this);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        if (!enable) {
            // Disabling refresh also collapses any partly pulled header.
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable && !mFooterAdded) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        } else if (!enable && mFooterAdded) {
            removeFooterView(mFooterView);
            mFooterAdded = false;
        }
        // Toggling in either direction clears a pending load and resets the footer text.
        mLoadingMore = false;
        mFooterView.setText("加载更多");
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        mFooterView.setText("加载更多");
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 外部的滚动监听：OnSmoothScrollListener 还会在列表跟手移动时收到 onSmoothScrolling
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener instead of registering it. onScrollStateChanged and onScroll forward
        // events to it.
        mScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last position if a gesture began without a DOWN reaching this view, so the
        // first MOVE does not jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Called on every move, whether or not the header is being pulled.
                if (mScrollListener instanceof OnSmoothScrollListener) {
                    ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
                }
                // Pulls the header only while the first row is visible, and only if the header is
                // already open or the finger moves down. With PULL_RATE 0.5, a 40px drag grows the
                // header by 20px. Returning true skips the list's own scrolling for that move.
                if (mRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (mHeaderView.getHeight() + deltaY * PULL_RATE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // A header released at or past mRefreshHeight starts a refresh. A shorter one
                // snaps closed.
                if (mRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && mHeaderView.getHeight() > 0) {
                    if (mHeaderView.getHeight() >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        // Holds the header open at full refresh height until stopRefresh collapses it.
        setHeaderHeight(mRefreshHeight);
        mHeaderView.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignores the request while load-more is disabled, a load is already running, or a refresh
        // is in progress.
        if (!mLoadMoreEnable || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // Clamps the height to zero so an upward drag cannot give it a negative height.
        height = Math.max(0, height);
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
        // During a refresh the header keeps its refreshing text instead of the pull hints.
        if (!mRefreshing) {
            mHeaderView.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部（页脚露出）时加载更多
        if (scrollState == SCROLL_STATE_IDLE && mFooterAdded
                && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            // Only forwards the event; the list does no work of its own here.
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
