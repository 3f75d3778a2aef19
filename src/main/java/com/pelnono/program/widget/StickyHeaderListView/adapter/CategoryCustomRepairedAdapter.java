/*
 * Lists repaired types from GetRepairedTypeResponse as title rows and marks one as chosen by
 * tinting its title. setSelectedEntity sets every item's selected flag by comparing names and then
 * refreshes the list. getView turns that flag into one of two text colours. Each row is inflated
 * once from item_filter_one, and its holder rides in the view tag so recycled rows skip the
 * lookup.
 */
package com.pelnono.program.widget.StickyHeaderListView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetRepairedTypeResponse;

import java.util.List;

public class CategoryCustomRepairedAdapter extends BaseListAdapter<GetRepairedTypeResponse.DataBean> {

    public CategoryCustomRepairedAdapter(Context context, List<GetRepairedTypeResponse.DataBean> data) {
        super(context, data);
    }

    public CategoryCustomRepairedAdapter(Context context) {
        super(context);
    }

    public void setSelectedEntity(GetRepairedTypeResponse.DataBean selectedEntity) {
        for (GetRepairedTypeResponse.DataBean item : this.getData()) {
            // Any item whose name equals the chosen one is selected, and every other item is
            // unselected; a null entity leaves nothing selected.
            item.setSelected(selectedEntity != null && item.getDictDataName().equals(selectedEntity.getDictDataName()));
        }

        // Without this refresh the old highlight would stay on screen until the list next redraws.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterOneAdapter.ViewHolder holder;

        // A new row gets a holder stored in its tag; a reused row reads that holder back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, null);
            holder = new FilterOneAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterOneAdapter.ViewHolder) convertView.getTag();
        }

        GetRepairedTypeResponse.DataBean item = getItem(position);
        holder.tvTitle.setText(item.getDictDataName());

        // The colour is set on every bind, since recycled rows keep whatever colour they last had.
        if (item.isSelected()) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_1e82d2));
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
        }

        return convertView;
    }

    /**
     * Keeps the row's image and title views, found by ButterKnife in the passed view.
     */
    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
