/*
 * Copies the monthly plan screen's list, progress and department views into the activity's fields,
 * after the base title-bar bindings have run. bind looks up each id with findRequiredView, so a
 * layout that lacks any of these ids fails at bind time instead of leaving a field null. unbind
 * first lets the base binder clear its own fields, then nulls the same five fields so the activity
 * stops holding those views.
 */
package com.pelnono.program.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MonthlyPlanActivity$$ViewBinder<T extends MonthlyPlanActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // castView converts the found view to the field's declared type, so a layout widget of the
        // wrong class fails here with an error naming the field.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        target.mTvProgress = finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'"), R.id.tv_progress, "field 'mTvProgress'");
        target.mLlProgress = finder.castView((View) finder.findRequiredView(source, R.id.ll_progress, "field 'mLlProgress'"), R.id.ll_progress, "field 'mLlProgress'");
        target.rvDepartment = finder.castView((View) finder.findRequiredView(source, R.id.rv_department, "field 'rvDepartment'"), R.id.rv_department, "field 'rvDepartment'");
        target.lyDepartment = finder.castView((View) finder.findRequiredView(source, R.id.ly_department, "field 'lyDepartment'"), R.id.ly_department, "field 'lyDepartment'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.mTvProgress = null;
        target.mLlProgress = null;
        target.rvDepartment = null;
        target.lyDepartment = null;
    }
}
