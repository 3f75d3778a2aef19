/*
 * Lists the sub-entries of one circle post type, each row showing its dictDataName. The selection
 * lives in each entry's own selected flag, not in the adapter, so setSelectedEntity rewrites the
 * flag on every entry and redraws, while getView only reads the flags.
 */
package com.pelnono.program.ui.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

/**
 * Sub-types of the chosen circle post type; the selected one is drawn in the highlight colour.
 */
public class FilterRightAdapter extends BaseListAdapter<GetBBsTypeResponse.DataBean.ChildDictDataBean> {

    public FilterRightAdapter(Context context, List<GetBBsTypeResponse.DataBean.ChildDictDataBean> list) {
        super(context, list);
    }

    /**
     * Marks the entries with the same guid as the given one; null clears every mark.
     */
    public void setSelectedEntity(GetBBsTypeResponse.DataBean.ChildDictDataBean entity) {
        for (GetBBsTypeResponse.DataBean.ChildDictDataBean item : getData()) {
            // Matching by guid rather than by identity lets an equal entry from another copy of
            // the list select this one; a null guid matches a null-guid entity too, since
            // TextUtils.equals treats two nulls as equal.
            item.setSelected(entity != null && TextUtils.equals(item.getGuid(), entity.getGuid()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, parent, false);
        }
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        GetBBsTypeResponse.DataBean.ChildDictDataBean entity = getItem(position);
        tvTitle.setText(entity.getDictDataName());
        tvTitle.setTextColor(mContext.getResources().getColor(
                entity.isSelected() ? R.color.color_1e82d2 : R.color.font_black_3));
        return convertView;
    }
}
