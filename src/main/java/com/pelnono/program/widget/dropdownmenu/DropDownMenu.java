/*
 * Builds a filter bar: a row of equal-width tabs over a content area, where tapping a tab shows
 * its filter view in a panel over the content with a gray mask behind it. The constructor lays out
 * the tab row, a one-pixel underline and an empty container, and setDropDownMenu then fills the
 * row and stacks content, mask and panel in that container. mCurrentTabPosition is shared by
 * switchMenu, closeMenu, setTabText and isShowing, and holds the open tab's child index in the tab
 * row, or -1 while all are closed.
 */
package com.pelnono.program.widget.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：上方一排标签（标签之间有分隔线），点击标签在内容上方展开对应的筛选视图，
 * 再点一次或点遮罩收起。
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Tab row children alternate tab and divider, so tabs sit at even child indices 0, 2, 4 and no
     * divider follows the last tab.
     */
    private LinearLayout mTabMenuView;
    private FrameLayout mContainerView;
    /**
     * Holds the filter views in tab order; the filter view of the tab at child index i is its
     * child i / 2.
     */
    private FrameLayout mPopupMenuViews;
    private View mMaskView;
    /**
     * 当前展开的标签在 mTabMenuView 中的位置，-1 表示都收起
     */
    private int mCurrentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setOrientation(HORIZONTAL);
        mTabMenuView.setBackgroundColor(getResources().getColor(R.color.white));
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View underLine = new View(context);
        underLine.setBackgroundColor(getResources().getColor(R.color.line));
        // This is child 1 of the layout, and the content-only setDropDownMenu hides it by that
        // index, so the constructor's add order must stay as it is.
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 标签文字与筛选视图一一对应
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Each tab needs a filter view at the same position, since switchMenu pairs them by index.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            // Every tab but the last gets a divider after it.
            addTab(tabTexts.get(i), i < tabTexts.size() - 1);
        }
        // Container order is drawing order: content at 0, mask at 1 and the filter panel at 2 on
        // top, so the mask dims the content but not the panel.
        mContainerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(0x88888888);
        mMaskView.setVisibility(GONE);
        // Tapping the dimmed area outside the panel closes the open menu.
        mMaskView.setOnClickListener(v -> closeMenu());
        mContainerView.addView(mMaskView, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        // The panel is half the screen height in pixels, e.g. 960 on a 1920-pixel-high display,
        // whatever the filter view would need.
        mContainerView.addView(mPopupMenuViews, 2, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2));
        for (View popupView : popupViews) {
            popupView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popupView.setBackgroundColor(getResources().getColor(R.color.white));
            // All filter views start hidden; switchMenu shows one at a time.
            popupView.setVisibility(GONE);
            mPopupMenuViews.addView(popupView);
        }
    }

    /**
     * 只有内容、没有筛选标签：标签栏不显示
     */
    public void setDropDownMenu(View contentView) {
        // With two empty lists no tabs or filter views are made, but the mask and panel are still
        // created, so closeMenu keeps working.
        setDropDownMenu(new ArrayList<String>(), new ArrayList<View>(), contentView);
        mTabMenuView.setVisibility(GONE);
        // Child 1 is the underline added in the constructor.
        getChildAt(1).setVisibility(GONE);
    }

    private void addTab(String text, boolean withDivider) {
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(getResources().getColor(R.color.drop_down_unselected));
        tab.setText(text);
        // Passes the tab view itself; switchMenu finds its position by identity.
        tab.setOnClickListener(v -> switchMenu(tab));
        // Width 0 with weight 1 splits the row equally among the tabs, after the dividers take
        // their 1 pixel each.
        mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        if (withDivider) {
            View divider = new View(getContext());
            divider.setBackgroundColor(getResources().getColor(R.color.line));
            LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
            lp.topMargin = lp.bottomMargin = dp(10);
            mTabMenuView.addView(divider, lp);
        }
    }

    /**
     * 把当前展开标签的文字改为选中的筛选项
     */
    public void setTabText(String text) {
        // Only the open tab is renamed, and nothing happens while all are closed, so this has to
        // run before closeMenu.
        if (mCurrentTabPosition != -1) {
            ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setText(text);
        }
    }

    public LinearLayout getTabMenuView() {
        return mTabMenuView;
    }

    public boolean isShowing() {
        return mCurrentTabPosition != -1;
    }

    public void closeMenu() {
        // The open filter view keeps its VISIBLE state; hiding the panel is enough, and switchMenu
        // hides the others when a tab opens next.
        if (mCurrentTabPosition != -1) {
            ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition))
                    .setTextColor(getResources().getColor(R.color.drop_down_unselected));
            mPopupMenuViews.setVisibility(GONE);
            mMaskView.setVisibility(GONE);
            mCurrentTabPosition = -1;
        }
    }

    private void switchMenu(View target) {
        // Steps by 2 to visit only the tabs: with three tabs it visits children 0, 2 and 4,
        // pairing them with filter views 0, 1 and 2.
        for (int i = 0; i < mTabMenuView.getChildCount(); i = i + 2) {
            TextView tab = (TextView) mTabMenuView.getChildAt(i);
            View popup = mPopupMenuViews.getChildAt(i / 2);
            if (target == tab) {
                // Tapping the open tab again closes it; tapping another tab opens it, and the else
                // branch resets every other tab and hides its view.
                if (mCurrentTabPosition == i) {
                    closeMenu();
                } else {
                    mCurrentTabPosition = i;
                    tab.setTextColor(getResources().getColor(R.color.colorPrimary));
                    popup.setVisibility(VISIBLE);
                    mPopupMenuViews.setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);
                }
            } else {
                tab.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                popup.setVisibility(GONE);
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels, dropping the fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
