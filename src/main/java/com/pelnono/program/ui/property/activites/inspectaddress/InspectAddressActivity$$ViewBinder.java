/*
 * Wires the activity's layout views to its fields and the left title button to its click handler,
 * then clears those fields on unbind. Each lookup goes through the finder, which fails with the
 * given description when a required view is missing. The base title binder runs first in both
 * directions, so the shared title-bar views are handled before this screen's own.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class InspectAddressActivity$$ViewBinder<T extends InspectAddressActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs before this class's own lookups, so the inherited title-bar fields
        // are set first.
        super.bind(finder, target, source);
        View view;
        // The quoted description names the field or method that needs the view, and ButterKnife
        // puts it in the error it raises when the id is not in the layout.
        view = finder.findRequiredView(source, R.id.header_desc, "field 'mHeaderDesc'");
        target.mHeaderDesc = finder.castView(view, R.id.header_desc, "field 'mHeaderDesc'");

        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");

        view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so a double tap on the back button calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the three view fields are cleared here; the click listener set in bind stays on the
        // view.
        target.mHeaderDesc = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
