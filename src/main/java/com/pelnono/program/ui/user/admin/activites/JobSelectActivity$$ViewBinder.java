/*
 * Binds JobSelectActivity's RecyclerView after the base title-activity views and nulls it on
 * unbind; findRequiredView fails with the given description if the layout lacks the id.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class JobSelectActivity$$ViewBinder<T extends JobSelectActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        super.bind(finder, target, source);
        target.rlvJob = finder.castView((View) finder.findRequiredView(source, R.id.rlv_job, "field 'rlvJob'"), R.id.rlv_job, "field 'rlvJob'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        target.rlvJob = null;
    }
}
