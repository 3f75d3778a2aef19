/*
 * Wires the job-selection screen's list view. After the base title binder binds its own views, it
 * looks up the required list by id and casts it into the activity's field, and unbind clears that
 * field again.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class WorkerJobSelectActivity$$ViewBinder<T extends com.pelnono.program.ui.user.admin.activites.WorkerJobSelectActivity>
        extends BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rlv_job, "field 'rlvJob'");
        target.rlvJob = finder.castView(view, R.id.rlv_job, "field 'rlvJob'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.rlvJob = null;
    }
}
