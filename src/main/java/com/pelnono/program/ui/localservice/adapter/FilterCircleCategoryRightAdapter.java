/*
 * Shows a list of category child entries as single-line rows, coloring the title of the selected
 * entry highlight blue. setSelectedEntity updates the selected flag on every item and redraws the
 * list, and getView reads that flag each time it binds a row.
 */
package com.pelnono.program.ui.localservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

public class FilterCircleCategoryRightAdapter extends BaseListAdapter<GetBBsTypeResponse.DataBean.ChildDictDataBean> {

    public FilterCircleCategoryRightAdapter(Context context, List<GetBBsTypeResponse.DataBean.ChildDictDataBean> data) {
        super(context, data);
    }

    /**
     * Matches items to entity by guid, so at most the matching entries stay selected and every
     * other item is cleared; a null entity clears all items.
     */
    public void setSelectedEntity(GetBBsTypeResponse.DataBean.ChildDictDataBean entity) {
        for (GetBBsTypeResponse.DataBean.ChildDictDataBean item : getData()) {
            item.setSelected(entity != null && item.getGuid() == entity.getGuid());
        }
        // Redraws the list so that getView repaints each title color from the updated flags.
        notifyDataSetChanged();
    }

    /**
     * Reuses a recycled row through the holder stored in its tag, and inflates and tags a new row
     * only when there is none to reuse.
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
        GetBBsTypeResponse.DataBean.ChildDictDataBean entity = getItem(position);
        holder.tvTitle.setText(entity.getDictDataName());
        // The color is set in both branches because a recycled row may still carry the previous
        // item's color.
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
