/*
 * Binds the required text view into the auditing type row holder when the holder calls
 * ButterKnife.bind, and clears the field on unbind; a row layout without that view fails the bind.
 */
package com.pelnono.program.ui.property.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class AuditingTypeAdapter$ViewHolder$$ViewBinder<T extends com.pelnono.program.ui.property.adapter.AuditingTypeAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
    }

    @Override
    public void unbind(T target) {
        target.mText = null;
    }
}
