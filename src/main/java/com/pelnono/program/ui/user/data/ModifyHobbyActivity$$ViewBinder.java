/*
 * Binds the activity's hobby RecyclerView field after the base binder has bound the title views,
 * and clears it on unbind. findRequiredView fails with the quoted field description if the layout
 * has no recyclerView id.
 */
package com.pelnono.program.ui.user.data;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ModifyHobbyActivity$$ViewBinder<T extends ModifyHobbyActivity> extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerHobby'");
        target.mRecyclerHobby = finder.castView(view, R.id.recyclerView, "field 'mRecyclerHobby'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Releases the view reference once the base binder has unbound its own fields.
        target.mRecyclerHobby = null;
    }
}
