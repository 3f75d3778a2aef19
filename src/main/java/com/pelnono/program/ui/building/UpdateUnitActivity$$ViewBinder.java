/*
 * Connects UpdateUnitActivity's four EditText fields to views in its layout. bind lets the base
 * binder run first, then looks up each required id in source, casts it and assigns it to the
 * matching field. unbind clears the same fields after the base unbind.
 */
package com.pelnono.program.ui.building;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class UpdateUnitActivity$$ViewBinder<T extends UpdateUnitActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The quoted field name labels the error raised if et_unit_name is absent from source or
        // is not an EditText. Each of the four lookups reuses the one view variable.
        view = finder.findRequiredView(source, R.id.et_unit_name, "field 'mEtUnitName'");
        target.mEtUnitName = finder.castView(view, R.id.et_unit_name, "field 'mEtUnitName'");
        view = finder.findRequiredView(source, R.id.et_covered_area, "field 'mEtCoveredArea'");
        target.mEtCoveredArea = finder.castView(view, R.id.et_covered_area, "field 'mEtCoveredArea'");
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone'");
        target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the activity's references to its views, so the activity must
        // not read them after unbind.
        target.mEtUnitName = null;
        target.mEtCoveredArea = null;
        target.mEtUserName = null;
        target.mEtUserPhone = null;
    }
}
