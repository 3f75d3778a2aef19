/*
 * Looks up the report form's views in the bound source by id and stores each in the matching
 * activity field. It also routes clicks on the two date rows to the activity's onClick, and unbind
 * clears the fields again. The parent binder's bind and unbind run first in both directions.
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

public class FinancialReportingActivity$$ViewBinder<T extends FinancialReportingActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field or method in the error ButterKnife raises when the id is
    // missing from the layout. castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate'");
    target.mTvStartDate = finder.castView(view, R.id.tv_start_date, "field 'mTvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate'");
    target.mTvEndDate = finder.castView(view, R.id.tv_end_date, "field 'mTvEndDate'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
    target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
    view = finder.findRequiredView(source, R.id.ll_start_date, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a fast
    // double tap does not open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The end-date row shares the same onClick, and the activity tells the two rows apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ll_end_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the five view fields set in bind. The click listeners on the date rows are not removed
   * here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtTitle = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mEtContent = null;
    target.mLayImages = null;
  }
}
