/*
 * Adds a list header that shows pinned posts. getView inflates the header layout, binds mTopView,
 * hands it the pinned-post list, then attaches the header to the ListView.
 */
package com.pelnono.program.ui.circle.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.QueryBycircleTypeResponse;
import com.pelnono.program.widget.StickyHeaderListView.view.AbsHeaderView;

import java.util.List;

public class HeaderTopView extends AbsHeaderView<List<QueryBycircleTypeResponse.DataBean.BbsTopBean>> {
    TopView mTopView;
    public HeaderTopView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<QueryBycircleTypeResponse.DataBean.BbsTopBean> list, ListView listView) {
        View inflate = mInflate.inflate(R.layout.header_top_lay, listView, false);
        // This call must come before dealWithTheView, because mTopView is assigned only by it.
        ButterKnife.bind(this,inflate);
        dealWithTheView(list);
        listView.addHeaderView(inflate);
    }

    private void dealWithTheView(List<QueryBycircleTypeResponse.DataBean.BbsTopBean> list) {
        mTopView.setList(list);
    }
}
