/*
 * Lists building units as single-line rows, showing each unit name in a highlight colour when
 * selected and in a plain colour otherwise. Rows reuse their views through a ViewHolder kept in
 * the view's tag. setSelectedEntity marks entries by matching unit name and redraws the list.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetUnitListResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

public class FilterRightAdapter extends BaseListAdapter<GetUnitListResponse.DataBean.BuildingUnitListBean> {

    public FilterRightAdapter(Context context, List<GetUnitListResponse.DataBean.BuildingUnitListBean> data) {
        super(context, data);
    }

    public void setSelectedEntity(GetUnitListResponse.DataBean.BuildingUnitListBean entity) {
        //遍历一下，把选择的标记
        for (GetUnitListResponse.DataBean.BuildingUnitListBean bean : getData()) {
            // Entries are matched by unit name through equals, so every unit sharing the chosen
            // name is marked. Each bean's name must be non-null when the entity is non-null, and a
            // null entity clears all marks.
            bean.setSelected(entity != null && bean.getUnitName().equals(entity.getUnitName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetUnitListResponse.DataBean.BuildingUnitListBean item = getItem(position);
        holder.tvTitle.setText(item.getUnitName());
        // Both branches set the colour because a recycled view would otherwise keep the colour of
        // the row it last showed.
        if (item.isSelected()) {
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
