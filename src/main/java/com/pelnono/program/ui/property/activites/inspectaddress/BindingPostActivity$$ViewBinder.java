/*
 * Binds the views of BindingPostActivity's layout to the activity's fields and wires three click
 * listeners, after the base title binder has run. The back and save views go to onViewClicked, and
 * btn_left goes to onClick. unbind reverses the field assignments.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BindingPostActivity$$ViewBinder<T extends BindingPostActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds its own fields first, so the base title activity's views are set
        // before this activity's views are.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the id is absent from the inflated layout, and the quoted text
        // names the field in that error message.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
        target.mTvLine = finder.castView(view, R.id.tv_line, "field 'mTvLine'");
        view = finder.findRequiredView(source, R.id.choose_inspect_lines, "field 'mChooseInspectLines'");
        target.mChooseInspectLines = finder.castView(view, R.id.choose_inspect_lines, "field 'mChooseInspectLines'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // Back and save share one handler, which tells them apart by view id; the debouncing
        // listener ignores clicks that arrive in rapid succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_left has no field on the activity, so only its listener is attached.
        view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared here; listeners set in bind stay on the views.
        target.mRecyclerView = null;
        target.mTvLine = null;
        target.mChooseInspectLines = null;
        target.mBack = null;
        target.mSave = null;
    }
}
