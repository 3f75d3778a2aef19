/*
 * Adapter for the value grid. Each row shows an item's name, and the text view's selected state
 * mirrors the item's selected flag. Selection lives on the item objects, so the activity toggles
 * it and getSelects reads it back. getValuesIds and getValuesNames turn a selection into the
 * comma-joined strings that are saved and returned.
 */
package com.pelnono.program.ui.user.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.ValuesResponse;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ValuesAdapter extends BaseRecyclerAdapter<ValuesResponse.DataBean> {

    ValuesAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ValuesHolder(mInflater.inflate(R.layout.item_list_hobby, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ValuesResponse.DataBean item, int position) {
        ValuesHolder valuesHolder = (ValuesHolder) holder;
        // Selected state is set on every bind, so the row's look follows the item even when a
        // holder is reused.
        valuesHolder.mTextValues.setSelected(item.isSelected());
        valuesHolder.mTextValues.setText(item.getDictDataName());
    }

    List<ValuesResponse.DataBean> getSelects() {
        List<ValuesResponse.DataBean> selects = new ArrayList<>();
        // Walks all items in adapter order, so the result keeps list order rather than tap order.
        for (ValuesResponse.DataBean item : mItems) {
            if (item.isSelected())
                selects.add(item);
        }
        return selects;
    }

    String getValuesIds(List<ValuesResponse.DataBean> selects) {
        // An empty selection is encoded as "-1" rather than as an empty string.
        if (selects.size() == 0)
            return String.valueOf(-1);

        StringBuilder builder = new StringBuilder();
        for (ValuesResponse.DataBean select : selects) {
            builder.append(select.getGuid()).append(",");
        }

        // Each entry is appended with a trailing comma, and the last character is cut off.
        // Example: guids 3 and 7 build "3,7," and return "3,7".
        return builder.substring(0, builder.length() - 1);
    }

    String getValuesNames(List<ValuesResponse.DataBean> selects) {
        if (selects.size() == 0)
            return String.valueOf(-1);

        StringBuilder builder = new StringBuilder();
        for (ValuesResponse.DataBean select : selects) {
            builder.append(select.getDictDataName()).append(",");
        }

        // Same join as getValuesIds, applied to the display names.
        return builder.substring(0, builder.length() - 1);
    }

    private static class ValuesHolder extends RecyclerView.ViewHolder {
        TextView mTextValues;

        public ValuesHolder(View itemView) {
            super(itemView);
            mTextValues = (TextView) itemView.findViewById(R.id.tv_content);
            // Set once when the holder is created; only the selected state changes per item.
            mTextValues.setActivated(true);
        }
    }

}
