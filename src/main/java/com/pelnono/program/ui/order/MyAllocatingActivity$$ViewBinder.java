/*
 * Binds the activity's drop-down menu view when the screen is bound and clears it on unbind. Each
 * step runs after the base title binder's step, so the base bindings are in place first.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class MyAllocatingActivity$$ViewBinder<T extends MyAllocatingActivity> extends BaseTitleActivity$$ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView looks up R.id.dropDownMenu and uses the quoted field name in its
		// failure message if the view is absent.
		view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
		target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.mDropDownMenu = null;
	}
}
