/*
 * Binds the views of ListOtherRepBillActivity to its fields and routes its clicks to the
 * activity's onClick. bind looks up each id in the source, casts it to the field's type and stores
 * it. btn_right, btn_tab_report, btn_tab_approval and btn_left each also get a ButterKnife
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the seven stored
 * fields.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class ListOtherRepBillActivity$$ViewBinder<T extends ListOtherRepBillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBtnMiddle = finder.castView((View) finder.findRequiredView(source, R.id.btn_middle, "field 'mBtnMiddle'"), R.id.btn_middle, "field 'mBtnMiddle'");
        View view;
        // This view serves both as a field and as a click target. findRequiredView fails when the
        // id is missing from the layout, so every id listed here must exist in the activity's
        // content view.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlTab = finder.castView((View) finder.findRequiredView(source, R.id.rl_tab, "field 'mRlTab'"), R.id.rl_tab, "field 'mRlTab'");
        view = finder.findRequiredView(source, R.id.btn_tab_report, "field 'tab_report' and method 'onClick'");
        target.tab_report = finder.castView(view, R.id.btn_tab_report, "field 'tab_report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tab_approval, "field 'tab_approval' and method 'onClick'");
        target.tab_approval = finder.castView(view, R.id.btn_tab_approval, "field 'tab_approval'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
        ((View) finder.findRequiredView(source, R.id.btn_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // btn_left gets only a listener and is kept in no field. That is why unbind has
            // nothing to clear for it.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The listeners set in bind stay on the views
        // themselves.
        target.mBtnMiddle = null;
        target.mBtnRight = null;
        target.mRlTab = null;
        target.tab_report = null;
        target.tab_approval = null;
        target.mDropDownMenu = null;
        target.mEmptyLayout = null;
    }
}
