/*
 * Binds the fragment's root layout field to the view with id root and nulls it again on unbind.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabPropertyServiceFragment$$ViewBinder<T extends TabPropertyServiceFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLinearLayout = finder.castView((View) finder.findRequiredView(source,
                R.id.root, "field 'mLinearLayout'"), R.id.root, "field 'mLinearLayout'");
    }

    /**
     * Must clear the same field that bind assigns.
     */
    @Override
    public void unbind(T target) {
        target.mLinearLayout = null;
    }
}
