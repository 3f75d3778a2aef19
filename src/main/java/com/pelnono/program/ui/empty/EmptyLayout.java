/*
 * A placeholder view that shows one state at a time: loading, network error, no data, clickable no
 * data, or hidden. It stacks an image, a progress bar and a text vertically, and setErrorType
 * switches which ones show. The layout handles its own clicks and passes them on to the listener
 * from setOnLayoutClickListener only while the current state allows clicking; the error and
 * clickable no-data states allow it. A new layout starts in the loading state. mErrorState keeps
 * the last type set, so callers can read it back.
 */
package com.pelnono.program.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnono.program.R;

/**
 * 加载、空数据、出错三种状态的占位布局。出错和可点击的空数据状态下，点击整个布局会回调
 * setOnLayoutClickListener 设置的监听（界面在其中重新请求）。
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * These codes are passed to setErrorType; any value other than 1, 2, 3 and 5 is handled like
     * HIDE_LAYOUT.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    private ImageView mImage;
    private ProgressBar mLoading;
    private TextView mText;
    private int mErrorState;
    private boolean mClickEnable;
    private OnClickListener mListener;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The child views are created in code, so the layout needs no XML of its own.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.window_background));
        mImage = new ImageView(context);
        mLoading = new ProgressBar(context);
        mText = new TextView(context);
        mText.setTextColor(getResources().getColor(R.color.empty_text));
        mText.setGravity(Gravity.CENTER);
        // The top padding is in pixels, not dp, so the gap between image and text changes with
        // screen density.
        mText.setPadding(0, 24, 0, 0);
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The layout's own click handler is this gate; an outside call to setOnClickListener would
        // replace it, so callers use setOnLayoutClickListener.
        super.setOnClickListener(this);
        setErrorType(NETWORK_LOADING);
    }

    @Override
    public void onClick(View v) {
        // A click is passed on only in a clickable state and only when a listener is set. In the
        // loading, plain no-data and hidden states it is dropped.
        if (mClickEnable && mListener != null) {
            mListener.onClick(v);
        }
    }

    /**
     * 出错或可点击的空数据状态下点击布局时回调
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public int getErrorState() {
        return mErrorState;
    }

    public void setErrorType(int type) {
        mErrorState = type;
        // The layout is made visible first, so a view hidden by an earlier HIDE_LAYOUT shows again
        // for any other state.
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                show(R.drawable.ic_empty_error, R.string.empty_error);
                mClickEnable = true;
                break;
            case NETWORK_LOADING:
                // Loading swaps the image for the progress bar, and the text changes to the
                // loading message.
                mImage.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mText.setText(R.string.empty_loading);
                mClickEnable = false;
                break;
            case NODATA:
                show(R.drawable.ic_empty_nodata, R.string.empty_no_data);
                mClickEnable = false;
                break;
            case NODATA_ENABLE_CLICK:
                show(R.drawable.ic_empty_nodata, R.string.empty_no_data_click);
                mClickEnable = true;
                break;
            case HIDE_LAYOUT:
            // Unknown type codes fall through to the hidden state, which also turns clicks off.
            default:
                mClickEnable = false;
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared by the image states: it hides the spinner that the loading state may have left
     * showing.
     */
    private void show(int imageRes, int textRes) {
        mLoading.setVisibility(View.GONE);
        mImage.setImageResource(imageRes);
        mImage.setVisibility(View.VISIBLE);
        mText.setText(textRes);
    }
}
