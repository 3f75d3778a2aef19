/*
 * Shows a list of area entries as single-line rows, coloring the selected one's title highlight
 * blue. setSelectedEntity rewrites each item's selected flag and redraws, and getView reads the
 * flag when it binds each row.
 */
package com.pelnono.program.ui.localservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

public class FilterDistrictRightAdapter extends BaseListAdapter<AreaListResponse.DataBean> {

    public FilterDistrictRightAdapter(Context context) {
        super(context);
    }

    public FilterDistrictRightAdapter(Context context, List<AreaListResponse.DataBean> data) {
        super(context, data);
    }

    /**
     * Unlike the category adapter, this one matches by display name, so every item sharing
     * entity's name becomes selected; a null entity deselects all.
     */
    public void setSelectedEntity(AreaListResponse.DataBean entity) {
        for (AreaListResponse.DataBean item : getData()) {
            item.setSelected(entity != null && item.getDictDataName().equals(entity.getDictDataName()));
        }
        notifyDataSetChanged();
    }

    /**
     * Reuses a recycled row via the holder in its tag, inflating and tagging a new one only when
     * no view is passed in.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AreaListResponse.DataBean entity = getItem(position);
        holder.tvTitle.setText(entity.getDictDataName());
        // Both colors are set explicitly so a reused row never keeps the highlight of the item it
        // showed before.
        if (entity.isSelected()) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_1e82d2));
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
