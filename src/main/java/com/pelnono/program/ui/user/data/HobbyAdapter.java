/*
 * Hobby grid adapter: each item's selected flag and name are bound into one TextView, and
 * comma-joined id and name strings are built from the items that are selected. Selection is stored
 * on the DataBean items, not in the adapter. getSelects scans mItems for those flags, and its
 * result is then handed to getHobbiesIds and getHobbiesNames so that both strings come from the
 * same set.
 */
package com.pelnono.program.ui.user.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.HobbiesResponse;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱好
 */
public class HobbyAdapter extends BaseRecyclerAdapter<HobbiesResponse.DataBean> {

    HobbyAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView attaches the item view itself.
        return new HobbyHolder(mInflater.inflate(R.layout.item_list_hobby, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, HobbiesResponse.DataBean data, int position) {
        final HobbyHolder holder = (HobbyHolder) viewHolder;
        // Reads the flag from the bean, so rebinding one position after a toggle redraws its
        // selection.
        holder.mTextHobby.setSelected(data.isSelected());
        holder.mTextHobby.setText(data.getDictDataName());
    }

    /**
     * Builds a new list of flagged items in adapter order; it is empty when nothing is flagged.
     */
    List<HobbiesResponse.DataBean> getSelects() {
        List<HobbiesResponse.DataBean> selectItems = new ArrayList<>();
        for (HobbiesResponse.DataBean bean : mItems) {
            if (bean.isSelected()) {
                selectItems.add(bean);
            }
        }
        return selectItems;
    }

    /**
     * 获取爱好id集合
     */
    String getHobbiesIds(List<HobbiesResponse.DataBean> selectItems) {
        // With no selection the result is the string "-1", not an empty string.
        if (selectItems.size() == 0) return String.valueOf(-1);
        StringBuilder sb = new StringBuilder();
        for (HobbiesResponse.DataBean data : selectItems) {
            sb.append(data.getGuid());
            sb.append(",");
        }
        // Drops the trailing comma; guids 3 and 7 give "3,7".
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * 获取爱好名称集合
     */
    String getHobbiesNames(List<HobbiesResponse.DataBean> selectItems) {
        // An empty selection also yields "-1" here.
        if (selectItems.size() == 0) return String.valueOf(-1);
        StringBuilder sb = new StringBuilder();
        for (HobbiesResponse.DataBean data : selectItems) {
            sb.append(data.getDictDataName());
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    private static class HobbyHolder extends RecyclerView.ViewHolder {

        TextView mTextHobby;

        public HobbyHolder(View itemView) {
            super(itemView);
            mTextHobby = (TextView) itemView.findViewById(R.id.tv_content);
            // Set once per holder; the per-item state comes from setSelected on bind.
            mTextHobby.setActivated(true);
        }
    }

}
