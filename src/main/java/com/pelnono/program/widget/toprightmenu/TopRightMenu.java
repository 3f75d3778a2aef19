/*
 * Shows a column of text rows in a PopupWindow below an anchor view, optionally dimming the
 * activity window while it is open. Callers chain the setters and addMenuList, then call
 * showAsDropDown; the window and its rows are built on that first call only, so width, animation
 * and items set afterwards are not applied. A row tap dismisses the window, whose dismiss listener
 * restores full window alpha, and then reports the row's index to the listener.
 */
package com.pelnono.program.widget.toprightmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.program.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角的弹出菜单：一列文字项，点一项先收起再回调它的位置。
 */
public class TopRightMenu {

    private Activity mContext;
    private PopupWindow mPopupWindow;
    private LinearLayout mContentView;
    private List<MenuItem> mMenuItems = new ArrayList<>();
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * WRAP_CONTENT by default; setWidth can pass a pixel width or MATCH_PARENT.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mDimBackground = true;
    private boolean mNeedAnimationStyle = true;
    /**
     * A value of 0 means no animation style is applied.
     */
    private int mAnimationStyle;

    public TopRightMenu(Activity context) {
        mContext = context;
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    public TopRightMenu setWidth(int width) {
        mWidth = width;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        mDimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        mNeedAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> items) {
        mMenuItems.addAll(items);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            buildItems();
            // The last argument makes the window focusable, so it can take focus and key events.
            mPopupWindow = new PopupWindow(mContentView, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable together with outside-touchable lets a tap outside the window
            // dismiss it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setOutsideTouchable(true);
            if (mNeedAnimationStyle && mAnimationStyle != 0) {
                mPopupWindow.setAnimationStyle(mAnimationStyle);
            }
            // Runs on every dismissal, whether by row tap, outside tap or dismiss(), so the
            // dimming is undone each time.
            mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        }
        // A call while the window is already showing does nothing.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
            if (mDimBackground) {
                setBackgroundAlpha(0.7f);
            }
        }
        return this;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void buildItems() {
        // Clears earlier rows so the column holds exactly one row per item.
        mContentView.removeAllViews();
        int padding = dp(12);
        for (int i = 0; i < mMenuItems.size(); i++) {
            // Copied into a final local so each row's listener reports its own index.
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mMenuItems.get(i).getText());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(mContext.getResources().getColor(R.color.font_black_0));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // Closes the window before the listener hears of the tap.
                dismiss();
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(position);
                }
            });
            mContentView.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Alpha applies to the whole activity window; 0.7 fades the screen behind the popup to 70
        // percent.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
