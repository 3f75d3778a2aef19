/*
 * Binds ProgressDetailActivity's donut progress, drop-down menu and empty layout to views by id,
 * after the base title binder has bound its own fields. It clears the same three fields again on
 * unbind.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class ProgressDetailActivity$$ViewBinder<T extends ProgressDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // ButterKnife's findRequiredView fails when the id is missing from the layout, and the
        // text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.donut_progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.donut_progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are released first, then this screen's three views.
        super.unbind(target);

        // Nulling the fields drops the activity's references to views of the unbound layout.
        target.mProgress = null;
        target.mDropDownMenu = null;
        target.mEmptyLayout = null;
    }
}
