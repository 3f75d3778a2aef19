/*
 * Wires the year-plan screen's six view fields to the views in its layout. bind first lets the
 * parent binder fill the base title screen's views, then looks up each view by resource id and
 * casts it to the field's type. unbind clears the parent's fields first, then these six.
 */
package com.pelnono.program.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class YearPlanActivity$$ViewBinder<T extends YearPlanActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source. The quoted field name is used
    // in that failure's message.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rv_department, "field 'rvDepartment'");
    target.rvDepartment = finder.castView(view, R.id.rv_department, "field 'rvDepartment'");
    view = finder.findRequiredView(source, R.id.ly_department, "field 'lyDepartment'");
    target.lyDepartment = finder.castView(view, R.id.ly_department, "field 'lyDepartment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_examiner, "field 'mTvExaminer'");
    target.mTvExaminer = finder.castView(view, R.id.tv_examiner, "field 'mTvExaminer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the screen's references to its views once unbinding is done.
    target.mRecyclerView = null;
    target.rvDepartment = null;
    target.lyDepartment = null;
    target.mTvTitle = null;
    target.mTvUserName = null;
    target.mTvExaminer = null;
  }
}
