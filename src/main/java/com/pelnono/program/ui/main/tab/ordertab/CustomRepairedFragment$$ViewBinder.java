/*
 * Looks up the fragment's drop-down menu and empty-state layout by id in the given view and
 * assigns them to its package-visible fields; unbind clears both references again.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class CustomRepairedFragment$$ViewBinder<T extends CustomRepairedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name in its message when the id is absent,
        // so the layout must contain both views.
        target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
    }

    @Override public void unbind(T target) {
        target.mDropDownMenu = null;
        target.mEmptyLayout = null;
    }
}
