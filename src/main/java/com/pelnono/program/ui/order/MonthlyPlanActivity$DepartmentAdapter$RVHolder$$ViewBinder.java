/*
 * Fills each department tab row's name text and underline view. The holder constructor runs this
 * through ButterKnife.bind, and unbind nulls both fields. The underline is stored as a plain View,
 * so it is not cast.
 */
package com.pelnono.program.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class MonthlyPlanActivity$DepartmentAdapter$RVHolder$$ViewBinder<T extends MonthlyPlanActivity.DepartmentAdapter.RVHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvTabName = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_name, "field 'mTvTabName'"), R.id.tv_tab_name, "field 'mTvTabName'");
        target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTabName = null;
        target.mLine = null;
    }
}
