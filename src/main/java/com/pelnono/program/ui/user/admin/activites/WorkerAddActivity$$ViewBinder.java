/*
 * Binds the member adding screen's views to its fields. It fills the department label, the name
 * and phone inputs, and the selected-posts label, and sends taps on the post row to the activity's
 * onClick. The base class binder runs first in both bind and unbind. findRequiredView throws if
 * any id is missing from the layout.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class WorkerAddActivity$$ViewBinder<T extends WorkerAddActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_department_name, "field 'mTvDepartmentName'");
        target.mTvDepartmentName = finder.castView(view, R.id.tv_department_name, "field 'mTvDepartmentName'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtphone'");
        target.mEtphone = finder.castView(view, R.id.et_phone, "field 'mEtphone'");
        view = finder.findRequiredView(source, R.id.tv_selected, "field 'mTvSelected'");
        target.mTvSelected = finder.castView(view, R.id.tv_selected, "field 'mTvSelected'");
        // The job row has no field of its own. Only its click listener is set, with a debounce
        // that ignores quick repeat taps.
        view = finder.findRequiredView(source, R.id.ll_job, "method 'onClick'");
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

        // Nulling each bound field releases the views once the activity is torn down.
        target.mTvDepartmentName = null;
        target.mEtUserName = null;
        target.mEtphone = null;
        target.mTvSelected = null;
    }
}
