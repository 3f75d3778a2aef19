/*
 * Binds the activity's required RecyclerView (view id rv) into mRecyclerView after the base title
 * bindings, and on unbind clears the field after the base unbind.
 */
package com.pelnono.program.ui.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MultiSelectTaskUserActivity$$ViewBinder<T extends MultiSelectTaskUserActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'"), R.id.rv, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Dropping the reference lets the unbound activity's view be released.
        target.mRecyclerView = null;
    }
}
