/*
 * Lists items as rows showing title, organization name and start time. It tracks a selected index
 * through the base adapter's mSelectedPosition, starting at 0, so getSelectedRight returns the
 * first item until the index changes. Rows are inflated from item_list_right and use a holder that
 * caches their three text views.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.ListBbsByManageResponse;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;

class RightAdapter extends BaseRecyclerAdapter<ListBbsByManageResponse.DataBean.PaginationBean.ListBean> {

    RightAdapter(Context context) {
        super(context, 0);
        mSelectedPosition = 0;
    }

    /**
     * Returns null when the index falls outside the list; for example, an empty list with index 0
     * gives null.
     */
    ListBbsByManageResponse.DataBean.PaginationBean.ListBean getSelectedRight() {
        if (mSelectedPosition >= 0 && mSelectedPosition < mItems.size()) {
            return mItems.get(mSelectedPosition);
        } else {
            return null;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_right, parent, false);
        return new AreaHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder baseHolder, ListBbsByManageResponse.DataBean.PaginationBean.ListBean item, int position) {
        AreaHolder holder = (AreaHolder) baseHolder;
        holder.mTextTitle.setText(item.getTitle());
        holder.mTextContent.setText(item.getOrganName());
        holder.mTextDate.setText(item.getStartTime());


    }

    /**
     * Looks up the three text views once per row, so binding only sets their text.
     */
    private static class AreaHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle, mTextContent, mTextDate;

        AreaHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTextContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTextDate = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
