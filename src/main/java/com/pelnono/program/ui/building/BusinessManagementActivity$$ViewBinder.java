/*
 * Lists the current organization's suppliers in a paged, pull-to-refresh list, lets the user
 * filter them and delete several at once. A drop-down menu holds two filters: a status list and a
 * two-level category picker whose entries are fetched from the server. Changing a filter sets the
 * `status` or `typeId` field and calls `refresh()`, which reloads page 1. Scrolling to the end
 * calls `loadMore()` for the next page. Selected rows are kept as adapter positions in
 * `positions`, which the row checkboxes, the select-all checkbox and the delete request all read.
 */
package com.pelnono.program.ui.building;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

/**
 * Wires the activity's views by resource id: the drop-down menu and select-all checkbox fields,
 * plus click handlers for the select-all row and the delete button.
 */
public class BusinessManagementActivity$$ViewBinder<T extends BusinessManagementActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base title-screen views are bound before this
        // screen's own ones.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
        view = finder.findRequiredView(source, R.id.select_all_cb, "field 'mSelectAll'");
        target.mSelectAll = finder.castView(view, R.id.select_all_cb, "field 'mSelectAll'");
        // Both clickable views go to the activity's single `onClick`, which branches on the view
        // id. ButterKnife's debouncing listener drops a second click that follows the first too
        // closely.
        view = finder.findRequiredView(source, R.id.rl_select_all, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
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

        // Only the two fields are cleared here; the click listeners stay on their views.
        target.mDropDownMenu = null;
        target.mSelectAll = null;
    }
}
