/*
 * Binds the detail screen's one list view: after the base binder runs it finds rv_list, casts it
 * into mRecyclerView, and unbind clears that field after the base unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ExamineDetailActivity$$ViewBinder<T extends ExamineDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
    }
}
