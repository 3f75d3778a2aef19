/*
 * Binds the R.id.dropDownMenu view to the activity's mDropDownMenu field after the parent binder
 * runs, and clears the field after the parent unbinds; findRequiredView makes binding fail
 * outright if the layout lacks that view.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class MyAllocatingActivity1$$ViewBinder<T extends MyAllocatingActivity1> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);//调用父类的bind方法
        target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mDropDownMenu = null;
    }
}
