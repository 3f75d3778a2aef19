/*
 * Finds the required BGABanner with id banner in the given source and stores it in the target's
 * mBanner field. Binding fails if the view is absent. Unbind sets the field back to null.
 */
package com.pelnono.program.ui.localservice.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelnono.program.R;

public class HeaderLSGetBannerView$$ViewBinder<T extends HeaderLSGetBannerView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBanner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mBanner = null;
    }

}
