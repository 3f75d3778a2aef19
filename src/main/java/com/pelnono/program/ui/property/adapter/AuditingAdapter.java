/*
 * Quick adapter over plain strings that inflates item_list_auditing for each row and starts with
 * no data; convert binds nothing, so each row shows the layout as inflated.
 */
package com.pelnono.program.ui.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;

public class AuditingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AuditingAdapter() {
        super(R.layout.item_list_auditing, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
