/*
 * Binds JobActivity's views and click handlers on top of what the base title-activity binder
 * binds, and releases them again. bind looks up each required view by id in the source, casts it
 * to the field's type and stores it on the target. Taps on the select-all button and on the delete
 * area both go to the target's onClick. unbind is meant to follow bind, and it nulls the four
 * fields after the base binder has released its own.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;

public class JobActivity$$ViewBinder<T extends JobActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The base binder runs first, so the title bar views are bound before JobActivity's own
        // fields.
        super.bind(finder, target, source);
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.joblist, "field 'mListView'"), R.id.joblist, "field 'mListView'");
        target.cbSelectAll = finder.castView((View) finder.findRequiredView(source, R.id.job_select_all_cb, "field 'cbSelectAll'"), R.id.job_select_all_cb, "field 'cbSelectAll'");
        target.mLlBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
        target.mErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
        ((View) finder.findRequiredView(source, R.id.btn_select_all, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_delete, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        // Nulling the fields lets the views be collected; the target must not use them after
        // unbind.
        target.mListView = null;
        target.cbSelectAll = null;
        target.mLlBottom = null;
        target.mErrorLayout = null;
    }
}
