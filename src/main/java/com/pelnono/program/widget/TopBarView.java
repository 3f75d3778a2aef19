/*
 * Title bar that looks up its left, title, right-text and right-image children after inflation.
 * The two setTopBarToStatus overloads configure the bar with either a right image or right text,
 * hiding the other, and give every visible control the same click listener.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.program.R;

/**
 * 标题栏：左按钮 btn_left、标题 btn_middle、右侧文字 text_right、右侧图标 btn_right。
 * 点击都交给 setTopBarToStatus 传入的监听，由界面按 id 区分。
 */
public class TopBarView extends RelativeLayout {

    private ImageView mLeftButton;
    private TextView mMiddleButton;
    private TextView mRightText;
    private ImageView mRightButton;

    public TopBarView(Context context) {
        super(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftButton = (ImageView) findViewById(R.id.btn_left);
        mMiddleButton = (TextView) findViewById(R.id.btn_middle);
        mRightText = (TextView) findViewById(R.id.text_right);
        mRightButton = (ImageView) findViewById(R.id.btn_right);
    }

    /**
     * 左图标、右侧图标（-1 不显示）、标题和点击监听
     */
    public void setTopBarToStatus(int leftResId, int rightResId, String title, OnClickListener listener) {
        setLeft(leftResId, listener);
        mRightText.setVisibility(View.GONE);
        // Passing -1 hides the right image, and its old listener is left in place.
        if (rightResId == -1) {
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setImageResource(rightResId);
            mRightButton.setVisibility(View.VISIBLE);
            // The same listener serves every button, so the caller tells them apart by view id.
            mRightButton.setOnClickListener(listener);
        }
        setTitle(title);
    }

    /**
     * 左图标、右侧文字（为空不显示）、标题和点击监听
     */
    public void setTopBarToStatus(int leftResId, String rightText, String title, OnClickListener listener) {
        setLeft(leftResId, listener);
        mRightButton.setVisibility(View.GONE);
        // 右侧文字也可能由页面稍后才设置（如任务详情的“废单”），监听总要挂上
        mRightText.setOnClickListener(listener);
        if (TextUtils.isEmpty(rightText)) {
            mRightText.setVisibility(View.GONE);
        } else {
            mRightText.setText(rightText);
            mRightText.setVisibility(View.VISIBLE);
        }
        setTitle(title);
    }

    private void setLeft(int leftResId, OnClickListener listener) {
        // -1 hides the left button; any other value is taken as a drawable resource.
        if (leftResId == -1) {
            mLeftButton.setVisibility(View.GONE);
        } else {
            mLeftButton.setImageResource(leftResId);
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        mMiddleButton.setText(title);
    }

    /**
     * Exposes the title view so callers can style it or change its text directly.
     */
    public TextView getmMiddleButton() {
        return mMiddleButton;
    }

    public TextView getRightText() {
        return mRightText;
    }

    public ImageView getRightButton() {
        return mRightButton;
    }
}
