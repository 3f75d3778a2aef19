/*
 * Binds the staff edit screen's department label, name and phone inputs, and selected-post label
 * after the base title binder, all as required views. The post row gets a debouncing click
 * listener that forwards to the activity's onClick, so rapid repeated taps collapse into one.
 * Unbind nulls the four fields but leaves the listener on the view.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class WorkerUpdateActivity$$ViewBinder<T extends com.pelnono.program.ui.user.admin.activites.WorkerUpdateActivity>
        extends BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_department_name, "field 'mTvDepartmentName'");
        target.mTvDepartmentName = finder.castView(view, R.id.tv_department_name, "field 'mTvDepartmentName'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.tv_selected, "field 'mTvSelected'");
        target.mTvSelected = finder.castView(view, R.id.tv_selected, "field 'mTvSelected'");
        // The post row is looked up only to attach the listener. No field holds it, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_job, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTvDepartmentName = null;
        target.mEtUserName = null;
        target.mEtPhone = null;
        target.mTvSelected = null;
    }
}
