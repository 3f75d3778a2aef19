/*
 * Quick adapter over examine bill rows that inflates item_list_auditing_publish through the
 * layout-only constructor and starts with no data; convert binds nothing, so rows appear exactly
 * as the layout defines them.
 */
package com.pelnono.program.ui.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.model.SaveExamine;

public class AuditingPublishItemAdapter extends BaseQuickAdapter<SaveExamine.ExamineBillRowListBean, BaseViewHolder> {
    public AuditingPublishItemAdapter() {
        super(R.layout.item_list_auditing_publish);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveExamine.ExamineBillRowListBean item) {

    }
}
