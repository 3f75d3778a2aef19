/*
 * One tab of a bottom navigation bar: a 24 dp icon above a 12 sp title, built in code. init sets
 * the icon, the title and the Fragment class the tab stands for, and takes that class's name as
 * the tab's tag. The fragment is created elsewhere and handed in through setFragment, so
 * getFragment returns null until then. setSelected keeps the icon's selected state and the title
 * colour in step with the button.
 */
package com.pelnono.program.ui.main.nav;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;

/**
 * 底部导航条的一个按钮：图标、标题，以及它对应的 Fragment 类和已创建的 Fragment
 */
public class NavigationButton extends LinearLayout {

    private ImageView mIconView;
    private TextView mTitleView;
    private Fragment mFragment;
    private Class<?> mClx;
    private String mTag;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        // Converts 24 dp to pixels for the current screen, for example 72 px at a density of 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        addView(mIconView, new LayoutParams(size, size));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(int resId, int strId, Class<?> clx) {
        mIconView.setImageResource(resId);
        mTitleView.setText(strId);
        mClx = clx;
        // The class name becomes the tag, so getTag returns null until init has run.
        mTag = clx.getName();
        // Starts unselected so the title gets the gray colour at once.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Passing the state to the icon lets a selector drawable switch its image.
        mIconView.setSelected(selected);
        mTitleView.setTextColor(getResources().getColor(selected ? R.color.blue0 : R.color.gray));
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public String getTag() {
        return mTag;
    }
}
