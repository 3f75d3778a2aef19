/*
 * List adapter for area entries built on BaseListAdapter, which supplies the inflater, context and
 * data. Each row shows the entry's name, coloured as selected or not from the entry's own flag.
 * setSelectedEntity rewrites that flag across all items before redrawing.
 */
package com.pelnono.program.ui.property.adapter;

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

public class FilterCityRightAdapter extends BaseListAdapter<AreaListResponse.DataBean> {


    public FilterCityRightAdapter(Context context, List<AreaListResponse.DataBean> list) {
        super(context, list);
    }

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

        // The colour comes from the flag on the item rather than the position, so it follows the
        // data when rows are recycled.
        if (entity.isSelected()) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_1e82d2));
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
        }
        return convertView;
    }

    /**
     * Marks each item whose guid matches the given entity's as selected and clears the rest;
     * passing null clears every item. With three items and an entity matching the second, only the
     * second stays selected.
     */
    public void setSelectedEntity(AreaListResponse.DataBean entity) {
        for (AreaListResponse.DataBean data : getData()) {
            data.setSelected(entity != null && data.getGuid() == entity.getGuid());
        }
        notifyDataSetChanged();
    }


    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
