/*
 * Binds each job row's views into its view holder: the post name text, the check box, the category
 * header container with its label, and the tappable row container. Every lookup is required, so a
 * row layout that lacks one of these ids fails at bind time rather than leaving a null field.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class WorkerJobSelectActivity$JobSelectAdapter$MyViewHolder$$ViewBinder<T extends com.pelnono.program.ui.user.admin.activites.WorkerJobSelectActivity.JobSelectAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'tvJobName'");
        target.tvJobName = finder.castView(view, R.id.name_tv, "field 'tvJobName'");
        view = finder.findRequiredView(source, R.id.job_select_cb, "field 'cbJobSel'");
        target.cbJobSel = finder.castView(view, R.id.job_select_cb, "field 'cbJobSel'");
        view = finder.findRequiredView(source, R.id.ll_category_header, "field 'llCategoryHeader'");
        target.llCategoryHeader = finder.castView(view, R.id.ll_category_header, "field 'llCategoryHeader'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.job_item_ll, "field 'llJobItem'");
        target.llJobItem = finder.castView(view, R.id.job_item_ll, "field 'llJobItem'");
    }

    /**
     * There is no superclass binder to call here, so unbind only nulls the five fields that bind
     * set.
     */
    @Override public void unbind(T target) {
        target.tvJobName = null;
        target.cbJobSel = null;
        target.llCategoryHeader = null;
        target.tvCategory = null;
        target.llJobItem = null;
    }
}
