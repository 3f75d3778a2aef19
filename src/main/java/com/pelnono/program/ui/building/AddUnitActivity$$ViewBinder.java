/*
 * Connects AddUnitActivity's five widget fields to the views with matching ids in the content
 * layout, after the parent binder has bound the base title activity's fields. findRequiredView
 * fails with the quoted field description when a view id is missing from the layout. unbind first
 * lets the parent clear its fields, then nulls these five so the activity stops holding references
 * to the views.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AddUnitActivity$$ViewBinder<T extends AddUnitActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the shared title-bar fields are set before these.
        super.bind(finder, target, source);

        View view;
        // Each lookup pairs a layout id with the field that receives the cast view.
        view = finder.findRequiredView(source, R.id.tv_rid_name, "field 'mTvRidName'");
        target.mTvRidName = finder.castView(view, R.id.tv_rid_name, "field 'mTvRidName'");
        view = finder.findRequiredView(source, R.id.et_unit_name, "field 'mEtUnitName'");
        target.mEtUnitName = finder.castView(view, R.id.et_unit_name, "field 'mEtUnitName'");
        view = finder.findRequiredView(source, R.id.et_covered_area, "field 'mEtCoveredArea'");
        target.mEtCoveredArea = finder.castView(view, R.id.et_covered_area, "field 'mEtCoveredArea'");
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone'");
        target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
    }

    @Override
    public void unbind(T target) {
        // The parent's fields are cleared before this class nulls its own.
        super.unbind(target);

        target.mTvRidName = null;
        target.mEtUnitName = null;
        target.mEtCoveredArea = null;
        target.mEtUserName = null;
        target.mEtUserPhone = null;
    }
}
