package com.pelnono.program.ui.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

/**
 * One column of the district picker (province, city, district, street); the selected area is
 * drawn in the highlight colour.
 */
public class FilterDistrictAdapter extends BaseListAdapter<AreaListResponse.DataBean> {

    public FilterDistrictAdapter(Context context, List<AreaListResponse.DataBean> list) {
        super(context, list);
    }

    /**
     * Marks the entries with the same name as the given one; null clears every mark.
     */
    public void setSelectedEntity(AreaListResponse.DataBean entity) {
        for (AreaListResponse.DataBean item : getData()) {
            item.setSelected(entity != null && TextUtils.equals(item.getDictDataName(), entity.getDictDataName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, parent, false);
        }
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        AreaListResponse.DataBean entity = getItem(position);
        tvTitle.setText(entity.getDictDataName());
        // Both branches set a colour because a reused view keeps the last row's colour.
        tvTitle.setTextColor(mContext.getResources().getColor(
                entity.isSelected() ? R.color.color_1e82d2 : R.color.font_black_3));
        return convertView;
    }
}
