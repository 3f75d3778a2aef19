/*
 * Binds CRMActivity's drop-down menu after the parent binder has bound its own views, and clears
 * that field again on unbind.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class CRMActivity$$ViewBinder<T extends CRMActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when R.id.dropDownMenu is absent from the layout, and the quoted
        // field name is used in that error.
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mDropDownMenu = null;
    }
}
