/*
 * Fills the left column of the circle category filter with post type names, one row per entry,
 * with the text taken from getDictDataName. This adapter keeps no selected entry and sets no
 * colours. Rows therefore differ only in their text, and their look comes from the item_list_left
 * layout.
 */
package com.pelnono.program.ui.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

/**
 * Circle post type list on the left of the category filter.
 */
public class FilterLeftAdapter extends BaseListAdapter<GetBBsTypeResponse.DataBean> {

    public FilterLeftAdapter(Context context, List<GetBBsTypeResponse.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_left, parent, false);
        }
        // There is no view holder, so the text view is looked up again on every bind.
        TextView tvLeft = convertView.findViewById(R.id.tv_left);
        GetBBsTypeResponse.DataBean entity = getItem(position);
        tvLeft.setText(entity.getDictDataName());
        return convertView;
    }
}
