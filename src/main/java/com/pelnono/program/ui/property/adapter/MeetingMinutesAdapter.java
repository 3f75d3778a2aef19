/*
 * Quick adapter over plain strings that inflates item_list_meetings_minutes for each row and
 * starts with no data; convert fills nothing, so rows show only the layout.
 */
package com.pelnono.program.ui.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;

public class MeetingMinutesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MeetingMinutesAdapter() {
        super(R.layout.item_list_meetings_minutes, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
