/*
 * Wires PostFragment's views after its layout is inflated. It looks up each required view in the
 * source by id, then casts and stores the two lists and the select-all checkbox into the
 * fragment's fields. Three clickable views are routed to the fragment's single onClick through
 * ButterKnife's debouncing listener, which drops rapid repeat taps.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class PostFragment$$ViewBinder<T extends PostFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_category, "field 'rvCategory'");
        target.rvCategory = finder.castView(view, R.id.rv_category, "field 'rvCategory'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.select_all_cb, "field 'mSelectAll'");
        target.mSelectAll = finder.castView(view, R.id.select_all_cb, "field 'mSelectAll'");
        // The select-all row, the block button and the close button all call the same onClick,
        // which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rl_select_all, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_block, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the three fields are cleared here; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.rvCategory = null;
        target.mRecyclerView = null;
        target.mSelectAll = null;
    }
}
