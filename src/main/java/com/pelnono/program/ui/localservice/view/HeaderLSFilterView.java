/*
 * Adds a ListView header that holds an LSFilterView and ignores the model it is given.
 * getFilterView returns that bound view, so the filter can be reached from outside. It returns
 * null before getView has bound the header.
 */
package com.pelnono.program.ui.localservice.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.widget.StickyHeaderListView.view.AbsHeaderView;

public class HeaderLSFilterView extends AbsHeaderView<Object> {

    LSFilterView fakeFilterView;

    public HeaderLSFilterView(Activity activity) {
        super(activity);
    }

    @Override protected void getView(Object category, ListView listView) {
        View view = mInflate.inflate(R.layout.header_ls_filter_layout, listView, false);
        ButterKnife.bind(HeaderLSFilterView.this, view);

        listView.addHeaderView(view);
    }

    public LSFilterView getFilterView() {
        return fakeFilterView;
    }
}
