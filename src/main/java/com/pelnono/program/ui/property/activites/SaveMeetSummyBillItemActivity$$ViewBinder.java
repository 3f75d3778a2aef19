/*
 * Wires the meeting-summary row editor's views and clicks to the activity. bind() first lets the
 * parent binder attach its own views. It then looks up eight child views by id, stores them in the
 * activity's package-private fields, and hooks five clickable rows to the activity's single
 * onClick. unbind() undoes only the field assignments.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class SaveMeetSummyBillItemActivity$$ViewBinder<T extends SaveMeetSummyBillItemActivity> extends BaseTitleActivity$$ViewBinder<T> {
    /**
     * findRequiredView throws when the id is absent from source, so every id listed here must
     * exist in the activity's layout. castView then casts to the declared field type, and the
     * quoted text is used only in its error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the views it owns are bound before this class adds its
        // own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
        target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'mEtProgress'");
        target.mEtProgress = finder.castView(view, R.id.tv_progress, "field 'mEtProgress'");
        view = finder.findRequiredView(source, R.id.tv_spokesman, "field 'mTvSpokesman'");
        target.mTvSpokesman = finder.castView(view, R.id.tv_spokesman, "field 'mTvSpokesman'");
        view = finder.findRequiredView(source, R.id.tv_executor, "field 'mTvExecutor'");
        target.mTvExecutor = finder.castView(view, R.id.tv_executor, "field 'mTvExecutor'");
        view = finder.findRequiredView(source, R.id.tv_verifier, "field 'mTvVerifer'");
        target.mTvVerifer = finder.castView(view, R.id.tv_verifier, "field 'mTvVerifer'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.ll_switch, "field 'mLlSwitch'");
        target.mLlSwitch = finder.castView(view, R.id.ll_switch, "field 'mLlSwitch'");
        // The five row containers are not kept as fields. Each gets a DebouncingOnClickListener
        // that ignores rapid repeat taps and then forwards to onClick, which tells the rows apart
        // by view id.
        view = finder.findRequiredView(source, R.id.ll_spokesman, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_executor, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_verifier, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_create_order, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the eight view fields are cleared. The click listeners set in bind stay on the views,
     * and through them the views still reach the target.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mCheckbox = null;
        target.mEtContent = null;
        target.mEtProgress = null;
        target.mTvSpokesman = null;
        target.mTvExecutor = null;
        target.mTvVerifer = null;
        target.mTvDate = null;
        target.mLlSwitch = null;
    }
}
