/*
 * Fills the staff-picker screen's list field from the inflated layout after the base title
 * bindings, and clears it again on unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class DepartmentStaffActivity$$ViewBinder<T extends DepartmentStaffActivity> extends BaseTitleActivity$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// Binding fails at this point if the layout has no view with this id.
		view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.mRecyclerView = null;
	}
}
