/*
 * Connects the five bottom navigation buttons in a NavFragment layout to its fields and sends
 * their clicks to the fragment's onClick. bind must run before the fragment touches these fields.
 * unbind clears them so the fragment keeps no views after its layout is gone.
 */
package com.pelnono.program.ui.main.nav;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class NavFragment$$ViewBinder<T extends NavFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is missing from the layout, so all five buttons must
		// exist even when NavFragment later hides some of them.
		view = finder.findRequiredView(source, R.id.nav_item_one, "field 'mNavOne' and method 'onClick'");
		target.mNavOne = finder.castView(view, R.id.nav_item_one, "field 'mNavOne'");
		// The debouncing listener ignores clicks that arrive before the previous click's frame has
		// passed, so a rapid double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.nav_item_two, "field 'mNavTwo' and method 'onClick'");
		target.mNavTwo = finder.castView(view, R.id.nav_item_two, "field 'mNavTwo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.nav_item_zero, "field 'mNavZero' and method 'onClick'");
		target.mNavZero = finder.castView(view, R.id.nav_item_zero, "field 'mNavZero'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.nav_item_three, "field 'mNavThree' and method 'onClick'");
		target.mNavThree = finder.castView(view, R.id.nav_item_three, "field 'mNavThree'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClick'");
		target.mNavMe = finder.castView(view, R.id.nav_item_me, "field 'mNavMe'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls only the fields; the click listeners stay on the views.
		target.mNavOne = null;
		target.mNavTwo = null;
		target.mNavZero = null;
		target.mNavThree = null;
		target.mNavMe = null;
	}
}
