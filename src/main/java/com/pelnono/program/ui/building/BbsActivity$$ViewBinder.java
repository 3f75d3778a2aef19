/*
 * Connects BbsActivity's two RecyclerView fields to the views with ids rv_left and rv_right, after
 * the parent binder's fields; unbind nulls both once the parent has cleared its own.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BbsActivity$$ViewBinder<T extends BbsActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing id fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.rv_left, "field 'mRecyclerLeft'");
        target.mRecyclerLeft = finder.castView(view, R.id.rv_left, "field 'mRecyclerLeft'");
        view = finder.findRequiredView(source, R.id.rv_right, "field 'mRecyclerRight'");
        target.mRecyclerRight = finder.castView(view, R.id.rv_right, "field 'mRecyclerRight'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerLeft = null;
        target.mRecyclerRight = null;
    }
}
