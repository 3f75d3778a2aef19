/*
 * Binds the required dropDownMenu view from the source into the activity's mDropDownMenu field,
 * after the parent binder's own bindings. unbind clears that field after the parent's unbind.
 * findRequiredView fails with the given description if the view is absent.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ListPropertyNoticeActivity$$ViewBinder<T extends ListPropertyNoticeActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mDropDownMenu = finder.castView((View) finder.findRequiredView(
                source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mDropDownMenu = null;
    }
}
