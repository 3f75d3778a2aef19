/*
 * Wires the order-progress screen's views and clicks to UpdateOrderProgressActivity, after the
 * base title-bar binding runs first. bind looks up three required views by id, casts them into the
 * activity's fields, and routes taps on the update and complete layouts to the activity's onClick.
 * unbind clears those fields.
 */
package com.pelnono.program.ui.order;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.PicturesPreviewer;

public class UpdateOrderProgressActivity$$ViewBinder<T extends UpdateOrderProgressActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field or method when the id is
   * absent from the layout, so a layout without these ids cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_progress, "field 'mEtProgress'");
    target.mEtProgress = finder.castView(view, R.id.et_progress, "field 'mEtProgress'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'mEtRemarks'");
    target.mEtRemarks = finder.castView(view, R.id.et_remarks, "field 'mEtRemarks'");
    view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
    target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
    view = finder.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    // The debouncing listener filters rapid repeated taps, so one burst of taps on the update
    // layout starts one request, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are released here; the click listeners stay attached to the views.
    target.mEtProgress = null;
    target.mEtRemarks = null;
    target.mLayImages = null;
  }
}
