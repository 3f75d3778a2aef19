/*
 * Binds footprint entries to list rows: each row of layout_footprint_item shows the entry's
 * operation name in tvDisplayContent and its creation time in tvTime, as the string the response
 * supplies.
 */
package com.pelnono.program.ui.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetUserFootPrintByIdResponse;

public class UserFootPrintAdapter extends BaseQuickAdapter<GetUserFootPrintByIdResponse.DataBean.ListBean, BaseViewHolder> {

    public UserFootPrintAdapter(){
        // No initial list is passed, so rows appear only once data is handed to the adapter.
        super(R.layout.layout_footprint_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserFootPrintByIdResponse.DataBean.ListBean item) {
        TextView displayContent = helper.getView(R.id.tvDisplayContent);
        displayContent.setText(item.getOptName());

        TextView displayTime = helper.getView(R.id.tvTime);
        displayTime.setText(item.getCreateTime());
    }
}
