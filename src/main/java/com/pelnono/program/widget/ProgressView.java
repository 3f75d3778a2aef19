/*
 * Renders a list of task records as a vertical timeline, building each row in code with an oval
 * dot beside the record's content and creation date. Each call to setList replaces all rows. Only
 * the row at index 0 gets the highlighted dot color, so that index is treated as the newest
 * record.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.TaskBillDetailResponse;

import java.util.List;

/**
 * 任务记录时间轴：每条记录一行，左边一个圆点，右边是内容和时间，最新的一条圆点高亮。
 */
public class ProgressView extends LinearLayout {

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<TaskBillDetailResponse.DataBean.TasksRecordListBean> list) {
        // Old rows are cleared first, and a null list leaves the timeline empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Only index 0 counts as latest, so the list is expected in newest-first order.
            addView(row(list.get(i), i == 0));
        }
    }

    private View row(TaskBillDetailResponse.DataBean.TasksRecordListBean record, boolean latest) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setPadding(dp(15), dp(8), dp(15), dp(8));

        View dot = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // A GradientDrawable with the OVAL shape turns the 10dp square view into a circle filled
        // with the chosen color.
        shape.setColor(getResources().getColor(latest ? R.color.colorPrimary : R.color.line));
        dot.setBackground(shape);
        LayoutParams dotParams = new LayoutParams(dp(10), dp(10));
        // The top margin moves the dot down to line up with the first line of text. The right
        // margin separates the dot from the text.
        dotParams.topMargin = dp(4);
        dotParams.rightMargin = dp(10);
        row.addView(dot, dotParams);

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        TextView content = new TextView(getContext());
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(getResources().getColor(R.color.font_black_3));
        content.setText(record.getContent());
        TextView date = new TextView(getContext());
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        date.setGravity(Gravity.START);
        date.setText(record.getCreateDate());
        texts.addView(content);
        texts.addView(date);
        // Zero width with weight 1 makes the text column take all width left after the dot, so
        // long content wraps instead of pushing the row wider.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /**
     * Converts dp to pixels with the display density, truncating the result.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
