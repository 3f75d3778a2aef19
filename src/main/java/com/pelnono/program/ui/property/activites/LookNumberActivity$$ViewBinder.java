/*
 * Looks up the two tab containers, the list and the swipe layout in the source view and stores
 * them in the activity's fields, after the parent binder has bound its own views. Both tabs
 * forward their clicks to the activity's onClick, which tells them apart by view id. unbind clears
 * the same four fields after the parent's unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class LookNumberActivity$$ViewBinder<T extends LookNumberActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(
                source, R.id.id_tab_top_01, "field 'mTabBtn01' and method 'onClick'");
        target.mTabBtn01 = finder.castView(view, R.id.id_tab_top_01, "field 'mTabBtn01'");
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // on a tab does not trigger onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(
                source, R.id.id_tab_top_02, "field 'mTabBtn02' and method 'onClick'");
        target.mTabBtn02 = finder.castView(view, R.id.id_tab_top_02, "field 'mTabBtn02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The list and the swipe layout are only stored, with no listeners; the activity sets up
        // their adapter and refresh listener in initWidget.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(
                source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");

        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(
                source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTabBtn01 = null;
        target.mTabBtn02 = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
