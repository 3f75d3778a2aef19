/*
 * Fills the five view fields of a JobSelectAdapter row holder by finding each one by id in the
 * source view and casting it to its widget type, then clears them again in unbind. bind has to run
 * before the holder's fields are read, and a missing id fails with a message that names the field
 * it was meant for.
 */
package com.pelnono.program.ui.user.admin.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class JobSelectAdapter$MyViewHolder$$ViewBinder<T extends JobSelectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'tvJobName'");
    target.tvJobName = (TextView) finder.castView(view, R.id.name_tv, "field 'tvJobName'");
    view = finder.findRequiredView(source, R.id.job_select_cb, "field 'cbJobSel'");
    target.cbJobSel = (CheckBox) finder.castView(view, R.id.job_select_cb, "field 'cbJobSel'");
    view = finder.findRequiredView(source, R.id.ll_category_header, "field 'llCategoryHeader'");
    target.llCategoryHeader = (LinearLayout) finder.castView(view, R.id.ll_category_header, "field 'llCategoryHeader'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.job_item_ll, "field 'llJobItem'");
    target.llJobItem = (LinearLayout) finder.castView(view, R.id.job_item_ll, "field 'llJobItem'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvJobName = null;
    target.cbJobSel = null;
    target.llCategoryHeader = null;
    target.tvCategory = null;
    target.llJobItem = null;
  }
}
