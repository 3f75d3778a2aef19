/*
 * Binds ExamineItemDetailActivity's views with ButterKnife after the base title binder has run.
 * Each required view is looked up by id in the source, cast, and stored in the matching activity
 * field. The add, delete and back views also get a debouncing click listener that forwards to the
 * activity's single onClick. unbind clears the same fields after the parent clears its own, so the
 * activity must not use them after unbinding.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.PicturesLayout;

public class ExamineItemDetailActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.ExamineItemDetailActivity>
        extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Calls super first so the title bar views owned by BaseTitleActivity are bound before these
   * fields. findRequiredView fails with the quoted field description if the layout lacks an id, so
   * each id here must exist in the content layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.tv_department, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_problem, "field 'mTvProblem'");
    target.mTvProblem = finder.castView(view, R.id.tv_problem, "field 'mTvProblem'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_measure, "field 'mTvMeasure'");
    target.mTvMeasure = finder.castView(view, R.id.tv_measure, "field 'mTvMeasure'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow = finder.castView(view, R.id.fl_image, "field 'mLayoutFlow'");
    // This one view is both stored in mAdd and wired to onClick. The debouncing listener filters
    // rapid repeated taps, so one press does not open two dialogs or send two requests.
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the binder leaves no view references on the activity once it
   * is torn down.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvUserName = null;
    target.mTvDepartment = null;
    target.mTvProblem = null;
    target.mTvDate = null;
    target.mTvMeasure = null;
    target.mLayoutFlow = null;
    target.mAdd = null;
    target.mDelete = null;
    target.mBack = null;
  }
}
