/*
 * Quick adapter over strings that uses the layout-only constructor with
 * item_list_meetings_minutes_publish; convert binds nothing, so every row shows that layout
 * unchanged.
 */
package com.pelnono.program.ui.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;

public class MettingMinutesPublishAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MettingMinutesPublishAdapter() {
        super(R.layout.item_list_meetings_minutes_publish);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
