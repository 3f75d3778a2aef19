/*
 * Binds the exchange list screen's RecyclerView and SwipeRefreshLayout by resource id onto the
 * activity's package-visible fields, after the base title binder has bound its own views, and
 * clears both fields on unbind.
 */
package com.pelnono.program.ui.user.money;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the inflated layout lacks
        // the id, so a layout without rv_list or swipeLayout stops binding here.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
