/*
 * Binds the add-order screen's views to fields of the target activity and routes taps on six row
 * views to its onClick. The parent binder runs first, so title-bar views are bound before these.
 * bind must run before the activity touches any of these fields, and unbind clears them
 * afterwards. findRequiredView fails with the given description when an id is missing from the
 * inflated layout, so every id listed here must exist in the target's layout.
 */
package com.pelnono.program.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.PicturesPreviewer;

/**
 * T is bounded by AddOrderActivityRaw so the assignments below compile against that activity's
 * package-visible fields.
 */
public class AddOrderActivityRaw$$ViewBinder<T extends AddOrderActivityRaw> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent bind runs first so the inherited title-bar views are already in place when
        // the activity starts using them.
        super.bind(finder, target, source);

        // The same local is reused for each lookup; each field is a find step followed by a
        // castView to that field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
        target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
        target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
        target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        // The recycler_images view is cast to PicturesPreviewer, so the layout must declare that
        // widget type under this id.
        view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
        target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
        view = finder.findRequiredView(source, R.id.tv_executor, "field 'mTvExecutor'");
        target.mTvExecutor = finder.castView(view, R.id.tv_executor, "field 'mTvExecutor'");
        view = finder.findRequiredView(source, R.id.tv_identifier, "field 'mTvIdentifier'");
        target.mTvIdentifier = finder.castView(view, R.id.tv_identifier, "field 'mTvIdentifier'");
        // Each of the six click rows gets its own DebouncingOnClickListener, which drops a repeat
        // click that arrives before the previous one has been handled; all of them forward to the
        // same onClick, which picks the action by view id.
        view = finder.findRequiredView(source, R.id.ll_category, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_executor, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_identifier, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_repair is wired only for clicks and gets no field, so the activity reaches it only
        // through onClick.
        view = finder.findRequiredView(source, R.id.et_repair, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Parent fields are released first, then the eight fields bound above.
        super.unbind(target);

        // Only the field references are cleared; the click listeners stay attached to their views.
        target.mEtTitle = null;
        target.mTvCategory = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mEtContent = null;
        target.mLayImages = null;
        target.mTvExecutor = null;
        target.mTvIdentifier = null;
    }
}
