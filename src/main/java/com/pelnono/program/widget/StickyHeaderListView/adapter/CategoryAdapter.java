/*
 * Shows task types from GetTaskTypeResponse as title rows and highlights the chosen one by text
 * colour. A caller passes the chosen entity to setSelectedEntity, which sets each item's selected
 * flag by name and refreshes the list. getView then reads that flag per row to choose the
 * highlight or the normal colour. Rows are inflated from item_filter_one, and their holders are
 * kept in the view tag for reuse.
 */
package com.pelnono.program.widget.StickyHeaderListView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetTaskTypeResponse;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<GetTaskTypeResponse.DataBean> {

    public CategoryAdapter(Context context, List<GetTaskTypeResponse.DataBean> data) {
        super(context, data);
    }

    public CategoryAdapter(Context context) {
        super(context);
    }

    public void setSelectedEntity(GetTaskTypeResponse.DataBean selectedEntity) {
        for (GetTaskTypeResponse.DataBean item : this.getData()) {
            // Items match by display name, so every item sharing the chosen name is flagged and
            // all others are cleared; passing null clears every flag.
            item.setSelected(selectedEntity != null && item.getDictDataName().equals(selectedEntity.getDictDataName()));
        }

        // Redraws the visible rows so the new colours appear at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterOneAdapter.ViewHolder holder;

        // A recycled row already carries its holder in its tag, so only a new row is inflated and
        // bound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, null);
            holder = new FilterOneAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterOneAdapter.ViewHolder) convertView.getTag();
        }

        GetTaskTypeResponse.DataBean item = getItem(position);
        holder.tvTitle.setText(item.getDictDataName());


        // Both branches set a colour because a reused row may still show the colour of the item it
        // held before.
        if (item.isSelected()) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_1e82d2));
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
        }

        return convertView;
    }

    /**
     * Holds a row's image and title, which ButterKnife fills from the given view by id.
     */
    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
