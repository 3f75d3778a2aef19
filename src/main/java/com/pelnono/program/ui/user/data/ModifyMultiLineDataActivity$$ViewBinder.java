/*
 * Binds the multi-line editor field to the et_data view after the base binder runs, and clears it
 * on unbind. findRequiredView fails with the quoted description if the layout has no view with
 * that id.
 */
package com.pelnono.program.ui.user.data;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ModifyMultiLineDataActivity$$ViewBinder<T extends ModifyMultiLineDataActivity>
        extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.et_data, "field 'mEditData'");
        target.mEditData = finder.castView(view, R.id.et_data, "field 'mEditData'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Releases the view reference once the base fields are unbound.
        target.mEditData = null;
    }
}
