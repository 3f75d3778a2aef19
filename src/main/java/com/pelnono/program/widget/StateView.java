/*
 * Shows a small single-line status label whose text and color come from an integer state code. The
 * constructors read an optional color and a border flag from XML attributes, then hide the label
 * and set its padding. setup maps a code to a label and a color and passes the color to setColor,
 * which tints the text and also the stroke of the rounded background once that background exists.
 * The background is built lazily in onSizeChanged, so a border appears only after the first size
 * change and only when the border flag is false.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.pelnono.program.R;
import com.pelnono.program.util.TDevice;

/**
 * describe: 显示View
 */
public class StateView extends AppCompatTextView {
    /**
     * This value goes through TDevice.dipToPx for the padding but is used directly as the stroke
     * width and as the value behind the padding.
     */
    private static final int STROKE_SIZE = 2;
    public static final int STATE_WAITING = 1;                 // 待审批
    public static final int STATE_AGREE = 2;                   // 同意
    public static final int STATE_DISAGREE = 3;                // 不同意
    public static final int STATE_DRAFT = 4;                   // 草稿
    public static final int STATE_READ = 5;                    // 已阅
    public static final int STATE_UNREAD = 6;                  // 未阅
    public static final int STATE_CLOSE = 7;                   // 已关闭
    public static final int STATE_COMPLETE = 8;                // 已封单
    public static final int STATE_UNSTART = 9;                 // 未启动
    public static final int STATE_UNDERWAY = 10;               // 进行中
    public static final int STATE_ACCEPT = 11;                 // 待验收
    public static final int STATE_TIMEOUT = 12;                // 超时未完成
    public static final int STATE_OVERTIME2COMPLETE = 13;      // 超时完成
    public static final int STATE_VACANCY = 14;                // 空置
    public static final int STATE_IN_USE = 15;                 // 使用中
    public static final int STATE_DECORATED = 16;              // 装修中
    public static final int STATE_ARREARAGE = 17;              // 欠费
    public static final int STATE_UNCOLLECTED_FLOOR = 18;      // 未收楼
    public static final int STATE_RENT_OUT = 19;               // 出租中
    public static final int STATE_WAITING_AUTH = 20;           // 待确定
    public static final int STATE_AUTH = 21;                   // 已绑定
    public static final int STATE_RELIEVE = 22;                // 未绑定
    public static final int STATE_FORWARD = 23;                // 已转发
    public static final int STATE_WAIT4REPLY = 24;             // 待回复
    public static final int STATE_REPLIED = 25;                // 已回复
    public static final int STATE_ACCEPTED = 26;               // 待接单

    private int mState;
    /**
     * Holds the current label color. setup leaves it unchanged for codes it does not list.
     */
    private int mColor = 0xff24cf5f;
    /**
     * When this is true, onSizeChanged never builds the background, so no border is drawn.
     */
    private boolean mWipeOffBorder = false;
    /**
     * initBorder creates this drawable. It stays null until the first size change, and it always
     * stays null when the border flag is true.
     */
    private GradientDrawable mDrawable;

    public StateView(Context context) {
        super(context);
        init(null, 0);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @SuppressWarnings("PrivateResource")
    private void init(AttributeSet attrs, int defStyle) {
        final Context context = getContext();
        if (attrs != null) {
            // The styled attributes are read by index: 0 holds the color and 1 holds the border
            // flag. Each one falls back to the field's current value.
            final TypedArray arr = context.obtainStyledAttributes(attrs,
                    R.styleable.StateView, defStyle, 0);
            mColor = arr.getColor(0, mColor);
            mWipeOffBorder = arr.getBoolean(1,
                    mWipeOffBorder);
            arr.recycle();
        }
        // The view stays hidden until setup receives a non-zero state.
        setVisibility(GONE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setLines(1);
        // mDrawable is still null here, so only the text color is applied.
        setColor(mColor);
        int vPadding = (int) TDevice.dipToPx(getResources(), STROKE_SIZE);
        // Horizontal padding is twice the vertical padding. For example, if the conversion gives 4
        // px, the left and right sides get 8 px each.
        int hPadding = vPadding + vPadding;
        setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    public void setColor(int color) {
        this.mColor = color;
        // Before the first size change there is no drawable yet. initBorder picks up the stored
        // mColor when it builds the drawable.
        if (mDrawable != null)
            mDrawable.setStroke(STROKE_SIZE, color);
        setTextColor(color);
        invalidate();
    }

    /**
     * State 0 hides the view. Each listed code sets its own text and color. A non-zero code that
     * is not listed shows the view with its previous text and reapplies the current color.
     */
    public void setup(int state) {
        mState = state;
        if (state == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        switch (state) {
            case STATE_ACCEPT:
                setText("待验收");
                mColor = 0xff24cf5f;
                break;
            case STATE_WAITING:
                setText("待审批");
                mColor = 0xfffab23e;
                break;
            case STATE_AGREE:
                setText("同意");
                mColor = 0xff24cf5f;
                break;
            case STATE_DISAGREE:
                setText("不同意");
                mColor = 0xfffa697c;
                break;
            case STATE_DRAFT:
                setText("草稿");
                mColor = 0xffaab4be;
                break;
            case STATE_READ:
                setText("已阅");
                mColor = 0xff24cf5f;
                break;
            case STATE_UNREAD:
                setText("未阅");
                mColor = 0xff2d8ad5;
                break;
            case STATE_COMPLETE:
                setText("已封单");
                mColor = 0xfffab23e;
                break;
            case STATE_CLOSE:
                setText("已关闭");
                mColor = 0xffadb8c0;
                break;
            case STATE_UNSTART:
                setText("未启动");
                mColor = 0xff24cf5f;
                break;
            case STATE_UNDERWAY:
                setText("进行中");
                mColor = 0xff2d8ad5;
                break;
            case STATE_TIMEOUT:
                setText("超时未完成");
                mColor = 0xfff27b69;
                break;
            case STATE_OVERTIME2COMPLETE:
                setText("超时完成");
                mColor = 0xff24cf5f;
                break;
            case STATE_VACANCY:
                setText("空置");
                mColor = 0xff24cf5f;
                break;
            case STATE_IN_USE:
                setText("使用中");
                mColor = 0xff24cf5f;
                break;
            case STATE_DECORATED:
                setText("装修中");
                mColor = 0xff24cf5f;
                break;
            case STATE_ARREARAGE:
                setText("欠费");
                mColor = 0xff24cf5f;
                break;
            case STATE_UNCOLLECTED_FLOOR:
                setText("未收楼");
                mColor = 0xff24cf5f;
                break;
            case STATE_RENT_OUT:
                setText("出租中");
                mColor = 0xff24cf5f;
                break;
            case STATE_WAITING_AUTH:
                setText("待确定");
                mColor = 0xff2d8ad5;
                break;
            case STATE_AUTH:
                setText("已绑定");
                mColor = 0xff24cf5f;
                break;
            case STATE_RELIEVE:
                setText("未绑定");
                mColor = 0xff24cf5f;
                break;
            case STATE_FORWARD:
                setText("已转发");
                mColor = 0xff24cf5f;
                break;
            case STATE_WAIT4REPLY:
                setText("待回复");
                mColor = 0xfffab23e;
                break;
            case STATE_REPLIED:
                setText("已回复");
                mColor = 0xff24cf5f;
                break;
            case STATE_ACCEPTED:
                setText("待接单");
                mColor = 0xff24cf5f;
                break;
            default:
                break;
        }
        // This runs after the switch so the text and any existing border share the chosen color.
        setColor(mColor);
    }

    /**
     * The drawable is built only once; later calls only refresh its stroke color. setBackground is
     * called on every run, including when the drawable already exists.
     */
    private void initBorder() {
        if (mDrawable == null) {
            mDrawable = new GradientDrawable();
            mDrawable.setGradientType(GradientDrawable.RECTANGLE);
            mDrawable.setShape(GradientDrawable.RECTANGLE);
            mDrawable.setDither(true);
            mDrawable.setStroke(STROKE_SIZE, mColor);
            // The corner radius of 4 is passed to GradientDrawable, which takes it in pixels.
            mDrawable.setCornerRadius(4);
        } else {
            mDrawable.setStroke(STROKE_SIZE, mColor);
        }
        setBackground(mDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs on every size change, so a color set before layout reaches the border here.
        if (!mWipeOffBorder)
            initBorder();
        if (mDrawable != null) {
            // The radius is set again after initBorder, and this also happens when a drawable
            // already exists.
            mDrawable.setCornerRadius(4);
        }
    }
}
