/*
 * Adds a list header that holds a CircleFilterView and ignores the data argument. It exposes that
 * view, plus setters that pass the district, category and sort titles straight through to it.
 */
package com.pelnono.program.ui.circle.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.widget.StickyHeaderListView.view.AbsHeaderView;

public class HeaderCircleFilterView extends AbsHeaderView<Object>{

    CircleFilterView fakeFilterView;

    public HeaderCircleFilterView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Object o, ListView listView) {
        View inflate = mInflate.inflate(R.layout.header_circle_filter_layout, listView, false);
        ButterKnife.bind(this,inflate);
        listView.addHeaderView(inflate);
    }

    public CircleFilterView getFilterView() {
        return fakeFilterView;
    }
    /**
     * These setters work only after getView has run, because fakeFilterView is null until the bind
     * call there assigns it.
     */
    public void  setDistrictTitle(String districtTitle){
        fakeFilterView.setDistrictTitle(districtTitle);
    }
    public void setCategoryTitle(String categoryTitle){
        fakeFilterView.setCategoryTitle(categoryTitle);
    }
    public void setSortTitle(String sortTitle){
        fakeFilterView.setSortTitle(sortTitle);
    }
}
