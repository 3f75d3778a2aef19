/*
 * Extends the base title activity's binder. bind calls super first so the inherited views are set,
 * then binds four required views: the empty layout, the list of all groups, the tab indicator, and
 * the horizontal icon strip. Binding fails if any of them is absent. unbind calls super and then
 * nulls the same four fields.
 */
package com.pelnono.program.ui.main.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;

public class MoreActivity$$ViewBinder<T extends MoreActivity> extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
        target.mAllRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_all_list, "field 'mAllRecyclerView'"), R.id.rv_all_list, "field 'mAllRecyclerView'");
        target.mIndicatorView = finder.castView((View) finder.findRequiredView(source, R.id.IndicatorView, "field 'mIndicatorView'"), R.id.IndicatorView, "field 'mIndicatorView'");
        target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.Indicator, "field 'mIndicator'"), R.id.Indicator, "field 'mIndicator'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mEmptyLayout = null;
        target.mAllRecyclerView = null;
        target.mIndicatorView = null;
        target.mIndicator = null;
    }

}
