/*
 * Wires the click handling for the department add/remove screen. After the parent binder has done
 * its own binding, the delete button and the select-all row both forward clicks to the activity's
 * onClick, which tells them apart by view id.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AddRemoveExpandableExampleActivity$$ViewBinder<T extends AddRemoveExpandableExampleActivity> extends BaseTitleActivity$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
		// The debouncing listener ignores a second click that arrives in quick succession, so a
		// fast double tap runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_select_all, "method 'onClick'");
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
	}
}
