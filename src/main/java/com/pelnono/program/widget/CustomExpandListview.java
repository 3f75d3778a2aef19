/*
 * An expandable list that draws a pinned copy of the current group's header over its top rows. The
 * header view is inflated once and measured and laid out with the list. It is drawn after the rows
 * in dispatchDraw, though it is never a real child. On every layout and scroll,
 * configureHeaderView maps the first visible row to a group and child and asks the adapter for the
 * header's state and content.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.pelnono.program.R;

/**
 * 分组标题吸顶的可展开列表：列表顶部固定显示当前分组的标题（view_expand_list_header 中的
 * project_name），由实现 HeaderAdapter 的适配器决定标题显示、隐藏或被下一组顶上去。
 */
public class CustomExpandListview extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * 吸顶标题的适配器。
     */
    public interface HeaderAdapter {

        /**
         * 0 隐藏，1 显示，2 被下一组推上去。
         */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * Fills the header for the given group and child. Alpha runs from 0 to 255: 255 when fully
         * shown, lower as the header is pushed up.
         */
        void configureHeader(View header, int groupPosition, int childPosition, int alpha);
    }

    private static final int MAX_ALPHA = 255;

    private View mHeaderView;
    /**
     * Set by configureHeaderView and read by dispatchDraw.
     */
    private boolean mHeaderVisible;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private HeaderAdapter mHeaderAdapter;

    public CustomExpandListview(Context context) {
        super(context);
        init(context);
    }

    public CustomExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomExpandListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this list as parent only for layout params; attachToRoot false keeps it
        // out of the child list.
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.view_expand_list_header, this, false);
        // The list listens to itself. A scroll listener set later from outside replaces this one,
        // and the header then stops following the scroll.
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        mHeaderAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is measured with the list's own specs, since it is never added as a child and
        // nothing else measures it.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        configureHeaderView(getFirstVisiblePosition());
    }

    /**
     * 按列表第一个可见行所在的分组，刷新吸顶标题的内容和位置。
     */
    private void configureHeaderView(int position) {
        long packed = getExpandableListPosition(position);
        int groupPosition = getPackedPositionGroup(packed);
        int childPosition = getPackedPositionChild(packed);
        if (mHeaderAdapter == null || groupPosition < 0
                || getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
            mHeaderVisible = false;
            return;
        }
        switch (mHeaderAdapter.getHeaderState(groupPosition, childPosition)) {
            case 1:
                mHeaderAdapter.configureHeader(mHeaderView, groupPosition, childPosition, MAX_ALPHA);
                // The header is re-laid out only when it was moved, which avoids a layout on each
                // scroll step.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
                }
                mHeaderVisible = true;
                break;
            case 2:
                View first = getChildAt(0);
                int bottom = first == null ? mHeaderHeight : first.getBottom();
                int y = bottom < mHeaderHeight ? bottom - mHeaderHeight : 0;
                // When the first row's bottom is above the header's bottom, the header moves up by
                // the difference and fades. A 60 px header with the row bottom at 45 gives y -15
                // and alpha 255*45/60 = 191. Zero height is guarded against.
                int alpha = mHeaderHeight == 0 ? MAX_ALPHA : MAX_ALPHA * (mHeaderHeight + y) / mHeaderHeight;
                mHeaderAdapter.configureHeader(mHeaderView, groupPosition, childPosition, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
                }
                mHeaderVisible = true;
                break;
            default:
                mHeaderVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            // Drawn after super, so the header sits on top of the rows.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * Required by the scroll listener interface; only scroll positions are used here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView(firstVisibleItem);
    }
}
