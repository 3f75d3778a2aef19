/*
 * Binds R.id.root into BrowserFullsrceenActivity.mLinearLayout, failing at bind time if no such
 * view exists, and sets the field to null on unbind so the activity drops the view.
 */
package com.pelnono.program.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class BrowserFullsrceenActivity$$ViewBinder<T extends BrowserFullsrceenActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mLinearLayout'"), R.id.root, "field 'mLinearLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mLinearLayout = null;
    }
}
