/*
 * Binds the dropDownMenu view into mDropDownMenu after the parent binder's own bindings, and
 * clears that field after the parent unbinds.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class PaseListActivity$$ViewBinder<T extends PaseListActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with this field description if the layout lacks dropDownMenu, so
        // binding requires that id.
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mDropDownMenu = null;
    }
}
