package com.pelnono.program.ui.property.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

/**
 * Province list on the left of the city filter. The selected province gets a white background and
 * dark text, the others a light grey background and lighter text.
 */
public class FilterCityLeftAdapter extends BaseListAdapter<AreaListResponse.DataBean> {

    public FilterCityLeftAdapter(Context context, List<AreaListResponse.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_left, parent, false);
        }
        TextView tvLeft = convertView.findViewById(R.id.tv_left);
        AreaListResponse.DataBean entity = getItem(position);
        tvLeft.setText(entity.getDictDataName());
        convertView.setBackgroundColor(entity.isSelected() ? Color.WHITE : 0xfff8f8f8);
        tvLeft.setTextColor(entity.isSelected() ? 0xff333333 : 0xff707070);
        return convertView;
    }

    /**
     * Selects the given province (the same entry, or the one with its guid); null clears the
     * selection.
     */
    public void setSelectedEntity(AreaListResponse.DataBean entity) {
        for (AreaListResponse.DataBean data : getData()) {
            data.setSelected(entity != null && (data == entity
                    || data.getGuid() != null && data.getGuid().equals(entity.getGuid())));
        }
        notifyDataSetChanged();
    }
}
