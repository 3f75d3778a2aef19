/*
 * Drop-down adapter for emergency type entries that shows each entry's dictionary name in a
 * recycled row. The holder is kept in the view tag. fillValue marks the row at checkItemPosition
 * with the current user's theme colour on the check background, and paints the rest in the
 * unselected colour on white. setCheckItem changes the marked row and redraws.
 */
package com.pelnono.program.ui.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.EmergencyTypeListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.util.ThemeSwitchUtils;

import java.util.List;

public class EmergencyTypeAdapter extends BaseAdapter {
    private List<EmergencyTypeListResponse.DataBean.TFCBean> list;
    private Context context;
    /**
     * Starts at 0, so the first row is marked before any choice is made. A value of -1 skips
     * colouring altogether. After setCheckItem(1), only row 1 is themed and every other row is
     * plain.
     */
    private int checkItemPosition = 0;

    public EmergencyTypeAdapter(Context context, List<EmergencyTypeListResponse.DataBean.TFCBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives no item; rows are read from list by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuses the holder kept in the tag, so only new rows are inflated and bound.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        fillValue(position, viewHolder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(list.get(position).getDictDataName());
        // Both branches set colour and background, so while a row is checked no recycled row keeps
        // its earlier position's look.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(ThemeSwitchUtils.getTextViewColor(AccountHelper.getUser().getOrganType())));
                viewHolder.mText.setBackgroundResource(R.color.check_bg);
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                viewHolder.mText.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * Its field is filled by the generated view binder during construction.
     */
    static class ViewHolder {
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
