package com.pelnono.program.ui.localservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

/**
 * Circle post type list on the left of the category filter. The selected entry gets a white
 * background and dark text, the others a light grey background and lighter text.
 */
public class FilterCircleCategoryLeftAdapter extends BaseListAdapter<GetBBsTypeResponse.DataBean> {

    private GetBBsTypeResponse.DataBean selectedEntity;

    public FilterCircleCategoryLeftAdapter(Context context, List<GetBBsTypeResponse.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_left, parent, false);
        }
        TextView tvLeft = convertView.findViewById(R.id.tv_left);
        GetBBsTypeResponse.DataBean entity = getItem(position);
        tvLeft.setText(entity.getDictDataName());
        boolean selected = entity == selectedEntity;
        convertView.setBackgroundColor(selected ? Color.WHITE : 0xfff8f8f8);
        tvLeft.setTextColor(selected ? 0xff333333 : 0xff707070);
        return convertView;
    }

    /**
     * Marks the given entry of the list as the selected one; null clears the mark.
     */
    public void setSelectedEntity(GetBBsTypeResponse.DataBean entity) {
        selectedEntity = entity;
        notifyDataSetChanged();
    }
}
