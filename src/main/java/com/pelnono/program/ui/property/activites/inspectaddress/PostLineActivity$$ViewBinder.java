/*
 * Binds rv_list into mRecyclerView and sends clicks on btn_left to the activity's onClick, after
 * the base title binder has bound its own views. unbind clears the field after the base unbind.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class PostLineActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.inspectaddress.PostLineActivity>
        extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
        // The debouncing listener drops clicks that arrive before the main thread has finished
        // handling the previous one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
    }
}
