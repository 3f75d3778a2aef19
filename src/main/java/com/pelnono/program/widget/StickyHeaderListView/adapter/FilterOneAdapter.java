/*
 * Adapter for a single-column filter list, one FilterEntity per row. Each row shows the entity's
 * key, and the row whose key matches the selected entity is drawn in the highlight color. Rows
 * reuse convertView with a ViewHolder stored in its tag, and ButterKnife fills the holder's
 * fields.
 */
package com.pelnono.program.widget.StickyHeaderListView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.FilterEntity;

import java.util.List;

/**
 * 单列筛选项（排序、状态）：显示 key，选中的一项用高亮色。
 */
public class FilterOneAdapter extends BaseListAdapter<FilterEntity> {

    private FilterEntity mSelectedEntity;

    public FilterOneAdapter(Context context, List<FilterEntity> list) {
        super(context, list);
    }

    /**
     * 按 key 标记选中项，null 清除
     */
    public void setSelectedEntity(FilterEntity selectedEntity) {
        mSelectedEntity = selectedEntity;
        // Redraws the visible rows so the highlight moves at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag was set when this row view was first inflated, so recycled views keep their
            // holder.
            holder = (ViewHolder) convertView.getTag();
        }
        FilterEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getKey());
        // Matching is by key equality, not object identity. An entity with key "A" highlights
        // every row whose key is "A", and a null selection or null key highlights none.
        boolean selected = mSelectedEntity != null && mSelectedEntity.getKey() != null
                && mSelectedEntity.getKey().equals(entity.getKey());
        holder.tvTitle.setTextColor(mContext.getResources().getColor(selected ? R.color.color_1e82d2 : R.color.font_black_3));
        return convertView;
    }

    public static class ViewHolder {
        ImageView ivImage;
        public TextView tvTitle;

        public ViewHolder(View view) {
            // Fills ivImage and tvTitle through the generated ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
