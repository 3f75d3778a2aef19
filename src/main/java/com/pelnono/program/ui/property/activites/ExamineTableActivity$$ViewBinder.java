/*
 * Wires the examine-table screen's layout views into the activity's fields and its click handling,
 * then releases them. bind runs the parent binder first so the title-bar views are bound as well.
 * It then looks up each required view by id, casts it into the matching field, and attaches click
 * listeners that all forward to the activity's single onClick. unbind calls the parent and then
 * clears the same ten fields, so it is meant to follow bind on the same target.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ExamineTableActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.ExamineTableActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder goes first so the inherited title-bar fields are filled before this
        // screen's own views.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // looked up here must exist in the inflated content layout.
        view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
        target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'");
        target.mTvDepartment = finder.castView(view, R.id.tv_department, "field 'mTvDepartment'");
        view = finder.findRequiredView(source, R.id.et_question, "field 'mEtQuestion'");
        target.mEtQuestion = finder.castView(view, R.id.et_question, "field 'mEtQuestion'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.et_measure, "field 'mEtMeasure'");
        target.mEtMeasure = finder.castView(view, R.id.et_measure, "field 'mEtMeasure'");
        view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
        target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
        view = finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
        target.mCommit = finder.castView(view, R.id.commit, "field 'mCommit'");
        // The debouncing listener drops a tap that arrives too soon after the previous one, so a
        // quick double tap on commit does not open the submit dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
        target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The department row gets only a click binding and no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_department, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after the parent unbind drops this activity's references to its views
        // once it is unbound.
        super.unbind(target);

        target.mLayImages = null;
        target.mTvUserName = null;
        target.mTvDepartment = null;
        target.mEtQuestion = null;
        target.mTvDate = null;
        target.mEtMeasure = null;
        target.mLlDate = null;
        target.mCommit = null;
        target.mAdd = null;
        target.mBack = null;
    }
}
