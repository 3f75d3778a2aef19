/*
 * Binds the post editing screen's views to its fields. It looks up the job name input and the
 * permission text, and routes taps on the permission row to the activity's onClick. The base class
 * binder runs first in both bind and unbind.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class PostAddOrUpdateActivity$$ViewBinder<T extends PostAddOrUpdateActivity>
        extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from the layout, and castView casts the
        // found view to the field's type.
        view = finder.findRequiredView(source, R.id.et_jobtname, "field 'mEtJobName'");
        target.mEtJobName = finder.castView(view, R.id.et_jobtname, "field 'mEtJobName'");
        view = finder.findRequiredView(source, R.id.tv_permission, "field 'mTvPermission'");
        target.mTvPermission = finder.castView(view, R.id.tv_permission, "field 'mTvPermission'");
        view = finder.findRequiredView(source, R.id.ll_permission, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onClick, so
        // double taps open the permission picker once.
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

        // Clearing the fields lets the destroyed activity stop holding its views.
        target.mEtJobName = null;
        target.mTvPermission = null;
    }
}
