/*
 * Adds a divider header to a ListView by inflating header_divider_layout without attaching it. The
 * String model is ignored.
 */
package com.pelnono.program.widget.StickyHeaderListView.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.pelnono.program.R;

public class HeaderDividerView extends AbsHeaderView<String> {

    public HeaderDividerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String model, ListView listView) {
        View inflate = mInflate.inflate(R.layout.header_divider_layout,listView,false);
        listView.addHeaderView(inflate);
    }

}
