/*
 * Binds the activity's RecyclerView into mRecyclerHobby after the parent title-activity binder has
 * bound its own views. The lookup is required, so binding throws if the view is missing. Unbinding
 * calls the parent first and then nulls the field.
 */
package com.pelnono.program.ui.user.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ModifyValuesActivity$$ViewBinder<T extends ModifyValuesActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerHobby'");
        target.mRecyclerHobby = finder.castView(view, R.id.recyclerView, "field 'mRecyclerHobby'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerHobby = null;
    }
}
