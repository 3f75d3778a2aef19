/*
 * Binds ProgressListActivity's list field to the view with id rv, after the base binder's fields,
 * and nulls it on unbind.
 */
package com.pelnono.program.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ProgressListActivity$$ViewBinder<T extends ProgressListActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
        // castView checks the found view against the field's type and names the field in any
        // failure.
        target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
    }
}
