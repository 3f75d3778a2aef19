/*
 * Single-choice list for a drop-down menu, over any item type. The caller supplies a callback that
 * turns each item into its label, and one position is drawn highlighted. Rows are plain TextViews
 * built in code and reused through convertView. setNewData and setCheckItem replace their state
 * and redraw the whole list.
 */
package com.pelnono.program.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnono.program.R;

import java.util.List;

/**
 * 下拉菜单里的单选列表，文字由 OnGetTextListener 从每项取出，选中项高亮。
 * 列表按引用持有，调用方之后对列表的增改会反映出来。
 */
public class ListDropDownAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mList;
    private OnGetTextListener<T> mOnGetTextListener;
    /**
     * Starts at 0, so the first row is highlighted before any choice is made. There is no bounds
     * check, so a position past the end highlights no row.
     */
    private int mCheckItemPosition = 0;

    public ListDropDownAdapter(Context context, List<T> list, OnGetTextListener<T> onGetTextListener) {
        mContext = context;
        mList = list;
        mOnGetTextListener = onGetTextListener;
    }

    public void setNewData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        mCheckItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this does not guard against a null list or a bad position and will
        // throw.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextViews, which are what
        // convertView returns.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(mContext);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 16dp converted to pixels; for example, at density 2.0 that is 32 px of padding and a
            // 96 px row.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
            text.setPadding(padding, 0, padding, 0);
            // Row height is three times the padding, which is 48dp.
            text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 3));
        }
        text.setText(mOnGetTextListener.getText(mList.get(position)));
        // Both branches set both colors, because a recycled row may still carry the other state.
        if (position == mCheckItemPosition) {
            text.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            text.setBackgroundColor(mContext.getResources().getColor(R.color.light_grey1));
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.font_black_0));
            text.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return text;
    }

    public interface OnGetTextListener<T> {
        String getText(T t);
    }
}
