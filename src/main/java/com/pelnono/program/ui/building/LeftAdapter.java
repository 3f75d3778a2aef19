/*
 * Shows a single-choice list in which each row displays an item's dictionary name. The row at the
 * selected position is drawn with a white background and dark text, and the others with a light
 * grey background and grey text. Selection starts at the first row, and getSelectedCity returns
 * the item at that position.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetBbsCommonResponse;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;

class LeftAdapter extends BaseRecyclerAdapter<GetBbsCommonResponse.DataBean> {

    LeftAdapter(Context context) {
        super(context, 0);
        // Starts with the first row selected, before any items are present.
        mSelectedPosition = 0;
    }

    GetBbsCommonResponse.DataBean getSelectedCity() {
        // Returns null when the position falls outside the list. With an empty list, the initial
        // position 0 fails this check.
        if (mSelectedPosition < 0 || mSelectedPosition >= mItems.size()) {
            return null;
        } else return mItems.get(mSelectedPosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(mInflater.inflate(R.layout.item_list_left, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GetBbsCommonResponse.DataBean item, int position) {
        AreaHolder viewHolder = (AreaHolder) holder;

        // Colors are recomputed on every bind, so after the selected position changes, rebinding
        // the rows redraws the highlight.
        viewHolder.itemView.setBackgroundColor(position == mSelectedPosition ? Color.WHITE : 0xfff8f8f8);
        viewHolder.mTextLeft.setTextColor(position == mSelectedPosition ? 0xff333333 : 0xff707070);

        viewHolder.mTextLeft.setText(item.getDictDataName());
    }

    private static class AreaHolder extends RecyclerView.ViewHolder {
        TextView mTextLeft;

        AreaHolder(View v) {
            super(v);
            // Holds the text view once, so binding does not repeat the lookup.
            mTextLeft = (TextView) v.findViewById(R.id.tv_left);
        }
    }
}
