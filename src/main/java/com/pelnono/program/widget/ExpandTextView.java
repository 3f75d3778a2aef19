/*
 * Shows text in a vertical pair of views: the text on top and a clickable toggle label below it.
 * applyState sets the line limit and toggle label from mExpanded, then posts updateToggle so that
 * the toggle's visibility is decided only after the text has been laid out. resetText, updateText
 * and toggle clicks all go through applyState. resetText also forces the collapsed state first.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;

/**
 * 可展开的文字：收起时最多显示 COLLAPSED_LINES 行，文字超出时下面出现“展开”/“收起”，点击切换。
 */
public class ExpandTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private TextView mContent;
    private TextView mToggle;
    /**
     * False means collapsed, which is the state the view starts in. Only resetText and toggle
     * clicks change it.
     */
    private boolean mExpanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(getResources().getColor(R.color.font_black_2));
        // With a line limit, END ellipsizing marks the cut-off text. updateToggle reads that mark
        // through getEllipsisCount to decide whether the text overflows.
        mContent.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new TextView(context);
        mToggle.setTextColor(getResources().getColor(R.color.color_1e82d2));
        mToggle.setGravity(Gravity.END);
        // Stays hidden until updateToggle finds text that does not fit in the collapsed lines.
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyState();
    }

    /**
     * 换成新的文字，并回到收起状态
     */
    public void resetText(String text) {
        mExpanded = false;
        updateText(text);
    }

    /**
     * 换成新的文字，展开/收起状态不变
     */
    public void updateText(String text) {
        mContent.setText(text);
        applyState();
    }

    public String getText() {
        return mContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        applyState();
    }

    private void applyState() {
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mToggle.setText(mExpanded ? "收起" : "展开");
        // 行数要等排版之后才知道
        mContent.post(this::updateToggle);
    }

    private void updateToggle() {
        Layout layout = mContent.getLayout();
        // Before the first layout pass there is no Layout yet. In that case the toggle keeps
        // whatever visibility it already had.
        if (layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        // When collapsed, the text overflows only if the last shown line was ellipsized. For
        // example, five lines of text are cut to 3, the third ends in an ellipsis, and the toggle
        // shows. When expanded, the toggle stays visible while the text takes more than 3 lines,
        // so the user can collapse it again.
        boolean longer = mExpanded ? lines > COLLAPSED_LINES
                : lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        mToggle.setVisibility(longer ? VISIBLE : GONE);
    }
}
