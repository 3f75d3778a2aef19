/*
 * Lists the subclass entries of a tab as single-line rows, showing each name in a highlight colour
 * when selected and in a plain colour otherwise. Rows reuse their views through a ViewHolder kept
 * in the view's tag. setSelectedEntity rewrites each entry's selected flag and redraws the list.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.TabsResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

public class FilterCategoryRightAdapter extends BaseListAdapter<TabsResponse.DataBean.TabBean.SubclassBean> {

    public FilterCategoryRightAdapter(Context context, List<TabsResponse.DataBean.TabBean.SubclassBean> data) {
        super(context, data);
    }

    public void setSelectedEntity(TabsResponse.DataBean.TabBean.SubclassBean entity) {
        //遍历一下，把选择的标记
        for (TabsResponse.DataBean.TabBean.SubclassBean bean : getData()) {
            // Each flag is rewritten, not just the chosen one, so a previous selection is cleared;
            // a null entity clears all marks.
            bean.setSelected(entity != null && bean.getGuid() == entity.getGuid());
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
        TabsResponse.DataBean.TabBean.SubclassBean item = getItem(position);
        holder.tvTitle.setText(item.getName());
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
