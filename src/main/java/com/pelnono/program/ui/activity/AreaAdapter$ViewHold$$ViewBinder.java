/*
 * Assigns the tv_name TextView of an AreaAdapter row to ViewHold.name when the ViewHold
 * constructor calls ButterKnife.bind, and clears it again on unbind.
 */
package com.pelnono.program.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class AreaAdapter$ViewHold$$ViewBinder<T extends AreaAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        target.name = null;
    }
}
