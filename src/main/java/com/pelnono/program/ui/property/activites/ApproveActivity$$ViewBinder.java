/*
 * Wires the views of ApproveActivity's layout to its fields and click handler, and clears those
 * fields again on unbind. bind lets the base title binder handle its own views first. It then
 * looks up nine views by id and casts each to its field's type, and gives eight reply rows a
 * debouncing listener that forwards every click to target.onClick. unbind calls the base unbind
 * and nulls the same nine fields, leaving the click listeners on their views.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

/**
 * T is bounded by ApproveActivity so the assignments below can reach its package-visible fields.
 */
public class ApproveActivity$$ViewBinder<T extends ApproveActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the views owned by BaseTitleActivity are bound before this layout's own
        // views.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from the source, naming the field in its
        // message, so a layout missing any of these views fails at bind time instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.text1, "field 'mTvText1'");
        // castView casts the found view to the field's declared type, TextView here; the same pair
        // of calls repeats for the CheckBox, FrameLayout and EditText fields.
        target.mTvText1 = finder.castView(view, R.id.text1, "field 'mTvText1'");
        view = finder.findRequiredView(source, R.id.text2, "field 'mTvText2'");
        target.mTvText2 = finder.castView(view, R.id.text2, "field 'mTvText2'");
        view = finder.findRequiredView(source, R.id.text3, "field 'mTvText3'");
        target.mTvText3 = finder.castView(view, R.id.text3, "field 'mTvText3'");
        view = finder.findRequiredView(source, R.id.cb_reply_01, "field 'mCbReply01'");
        target.mCbReply01 = finder.castView(view, R.id.cb_reply_01, "field 'mCbReply01'");
        view = finder.findRequiredView(source, R.id.cb_reply_02, "field 'mCbReply02'");
        target.mCbReply02 = finder.castView(view, R.id.cb_reply_02, "field 'mCbReply02'");
        view = finder.findRequiredView(source, R.id.cb_reply_03, "field 'mCbReply03'");
        target.mCbReply03 = finder.castView(view, R.id.cb_reply_03, "field 'mCbReply03'");
        view = finder.findRequiredView(source, R.id.cb_reply_04, "field 'mCbReply04'");
        target.mCbReply04 = finder.castView(view, R.id.cb_reply_04, "field 'mCbReply04'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        // The eight rows ll_reply_01 to 04 and fl_reply_01 to 04 each get their own listener, and
        // all of them call the same target.onClick, which tells them apart by view id.
        // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double
        // tap does not open two screens.
        view = finder.findRequiredView(source, R.id.ll_reply_01, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_reply_02, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_reply_03, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_reply_04, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_reply_01, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_reply_02, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_reply_03, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_reply_04, "method 'onClick'");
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
        // Dropping these references keeps the activity from touching its views after unbinding.
        target.mTvText1 = null;
        target.mTvText2 = null;
        target.mTvText3 = null;
        target.mCbReply01 = null;
        target.mCbReply02 = null;
        target.mCbReply03 = null;
        target.mCbReply04 = null;
        target.mFlContent = null;
        target.mEtContent = null;

    }
}
