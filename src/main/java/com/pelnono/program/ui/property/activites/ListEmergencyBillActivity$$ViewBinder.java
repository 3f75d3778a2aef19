/*
 * Connects the emergency order list screen to its layout. bind looks up each view by resource id
 * from the given source and casts it into the matching activity field. For the back, publish and
 * two tab buttons it also attaches a click listener that forwards to the activity's single
 * onClick. unbind clears the seven view fields again, so bind must run before the activity touches
 * any of them.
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

public class ListEmergencyBillActivity$$ViewBinder<T extends ListEmergencyBillActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes ButterKnife
     * throw rather than leave a field null. The quoted text only names the field or method in that
     * error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBtnMiddle = finder.castView((View) finder.findRequiredView(source, R.id.btn_middle, "field 'mBtnMiddle'"), R.id.btn_middle, "field 'mBtnMiddle'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
        // The debouncing listener passes the click on to onClick, which tells the buttons apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mRlTab = finder.castView((View) finder.findRequiredView(source, R.id.rl_tab, "field 'mRlTab'"), R.id.rl_tab, "field 'mRlTab'");
        view = finder.findRequiredView(source, R.id.btn_tab_report, "field 'tab_report' and method 'onClick'");
        target.tab_report = finder.castView(view, R.id.btn_tab_report, "field 'tab_report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tab_approval, "field 'tab_approval' and method 'onClick'");
        target.tab_approval = finder.castView(view, R.id.btn_tab_approval, "field 'tab_approval'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
        // The back button feeds only the click handler and has no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are reset; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mBtnMiddle = null;
        target.mBtnRight = null;
        target.mRlTab = null;
        target.tab_report = null;
        target.tab_approval = null;
        target.mDropDownMenu = null;
        target.mEmptyLayout = null;
    }
}
