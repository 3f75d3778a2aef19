/*
 * Binds the seven views of a market-entry row holder by resource id, namely the root layout, four
 * text fields, the star icon and the star's clickable container, and nulls each of them on unbind
 * so the holder drops its view references.
 */
package com.pelnono.program.ui.localservice.adapter;

import android.view.View;

import com.pelnono.program.R;

public class LSAdapter$ViewHolder$$ViewBinder<T extends com.pelnono.program.ui.localservice.adapter.LSAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id and cast to the declared field type; if any of the seven ids is
     * absent from the inflated layout, binding fails.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
        target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.iv_star, "field 'ivStar'");
        target.ivStar = finder.castView(view, R.id.iv_star, "field 'ivStar'");
        view = finder.findRequiredView(source, R.id.rl_star, "field 'rlStar'");
        target.rlStar = finder.castView(view, R.id.rl_star, "field 'rlStar'");
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.llRootView = null;
        target.tvTitle = null;
        target.tvLocation = null;
        target.tvContent = null;
        target.tvYear = null;
        target.ivStar = null;
        target.rlStar = null;
    }
}
