/*
 * Binds the RecyclerView with id rv_department to SelectDepartmentActivity's mRecyclerView field
 * after the base title activity's own bindings. On unbind it runs the base unbind first and then
 * clears that field. The view is looked up as required, not as optional.
 */
package com.pelnono.program.ui.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class SelectDepartmentActivity$$ViewBinder<T extends SelectDepartmentActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rv_department, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_department, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
    }
}
