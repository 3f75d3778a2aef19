/*
 * Binds the two views of the examine list screen. bind first lets the base binder fill the
 * title-bar fields, then finds the drop-down menu and the empty layout by id and stores them on
 * the target; unbind runs the base unbind and then clears these two.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class ExamineActivity$$ViewBinder<T extends ExamineActivity> extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws with the given field text if the id is absent, so both views
        // must exist in the content layout.
        target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mDropDownMenu = null;
        target.mEmptyLayout = null;
    }
}
