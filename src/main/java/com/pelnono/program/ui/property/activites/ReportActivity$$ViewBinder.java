/*
 * Wires ReportActivity's views to its fields and routes their clicks to its onClick method. bind
 * looks up each view by id in the given source and casts it into the matching field of the target.
 * It gives four views (btn_right, both tab buttons and btn_left) a debouncing listener that
 * forwards to target.onClick. unbind nulls the six stored fields, so fields read between the two
 * calls are set and fields read after unbind are null.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field or method the view is needed for, and findRequiredView
        // uses it in the failure it reports when the id is absent from the inflated layout.
        view = finder.findRequiredView(source, R.id.btn_middle, "field 'mBtnMiddle'");
        target.mBtnMiddle = finder.castView(view, R.id.btn_middle, "field 'mBtnMiddle'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onClick
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tab, "field 'mRlTab'");
        target.mRlTab = finder.castView(view, R.id.rl_tab, "field 'mRlTab'");
        view = finder.findRequiredView(source, R.id.btn_tab_report, "field 'tab_report' and method 'onClick'");
        target.tab_report = finder.castView(view, R.id.btn_tab_report, "field 'tab_report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tab_approval, "field 'tab_approval' and method 'onClick'");
        target.tab_approval = finder.castView(view, R.id.btn_tab_approval, "field 'tab_approval'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
        // btn_left gets a click listener but no field, so unbind has nothing to clear for it;
        // onClick finishes the activity for this id.
        view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears each view field that bind set; the listeners bind installed are not removed here and
     * stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mBtnMiddle = null;
        target.mBtnRight = null;
        target.mRlTab = null;
        target.tab_report = null;
        target.tab_approval = null;
        target.mDropDownMenu = null;
    }
}
