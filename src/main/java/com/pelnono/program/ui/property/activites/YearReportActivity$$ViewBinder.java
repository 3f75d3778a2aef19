/*
 * Connects the annual-report screen's views to a YearReportActivity. bind lets the parent binder
 * run first, then looks up five required views by id and stores each in its field. It then gives
 * the date, submit and save rows each a debounced click listener that calls the target's onClick.
 * unbind clears the same five fields after the parent has unbound, so those fields hold views only
 * between bind and unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.PicturesPreviewer;

public class YearReportActivity$$ViewBinder<T extends YearReportActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class's bindings run before these, so every view the parent binds is already in
        // place when this class adds its own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView uses the description string in its error when the id is not in the
        // layout, and castView returns the view typed as the receiving field.
        view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
        target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.et_content1, "field 'mEtContent1'");
        target.mEtContent1 = finder.castView(view, R.id.et_content1, "field 'mEtContent1'");
        view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
        target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
        view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
        // All three rows send their taps to the same onClick, which tells them apart by view id;
        // the debouncing listener ignores taps that come too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the view fields are nulled here; the listeners set in bind stay on the row views.
        target.mEtTitle = null;
        target.mTvDate = null;
        target.mEtContent = null;
        target.mEtContent1 = null;
        target.mLayImages = null;
    }
}
