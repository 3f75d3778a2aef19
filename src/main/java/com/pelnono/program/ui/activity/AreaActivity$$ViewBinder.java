/*
 * Looks up the six views of the area-picking screen by id and stores them in the matching fields
 * of AreaActivity, then sets those fields back to null on unbind. The parent binder runs first in
 * both directions, so the base activity's own views are bound and released as well. ButterKnife's
 * findRequiredView throws when an id is missing from the inflated layout, and the field name
 * passed with it goes into that message.
 */
package com.pelnono.program.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;

public class AreaActivity$$ViewBinder<T extends AreaActivity> extends MVPBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.scrolllayout, "field 'mScrollLayout'");
        target.mScrollLayout = finder.castView(view, R.id.scrolllayout, "field 'mScrollLayout'");
        view = finder.findRequiredView(source, R.id.lv_province, "field 'mLvProvince'");
        target.mLvProvince = finder.castView(view, R.id.lv_province, "field 'mLvProvince'");
        view = finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
        target.mLvCity = finder.castView(view, R.id.lv_city, "field 'mLvCity'");
        view = finder.findRequiredView(source, R.id.lv_area, "field 'mLvArea'");
        target.mLvArea = finder.castView(view, R.id.lv_area, "field 'mLvArea'");
        view = finder.findRequiredView(source, R.id.lv_location, "field 'mLvLocation'");
        target.mLvLocation = finder.castView(view, R.id.lv_location, "field 'mLvLocation'");
        // error_layout becomes mEmptyView, which the activity switches between loading, no-data,
        // error and hidden states for every level of the list.
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.error_layout, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mScrollLayout = null;
        target.mLvProvince = null;
        target.mLvCity = null;
        target.mLvArea = null;
        target.mLvLocation = null;
        target.mEmptyView = null;
    }
}
