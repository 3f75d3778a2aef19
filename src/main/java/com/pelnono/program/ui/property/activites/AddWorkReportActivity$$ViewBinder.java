/*
 * Wires the add-report screen's views into an AddWorkReportActivity on top of the base title
 * binder. bind looks up each required view by id and casts it into the matching activity field. It
 * also gives the two time rows debounced click listeners that forward to the activity's onClick.
 * unbind calls the parent and then clears the seven view fields. The activity's view fields are
 * only set here, so bind must run before the activity uses them.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AddWorkReportActivity$$ViewBinder<T extends AddWorkReportActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the title bar views first, so this class only adds the report form's own
    // views.
    super.bind(finder, target, source);

    View view;
    // The description string names the field and is what the lookup reports if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.rb_purchase, "field 'rb_purchase'");
    target.rb_purchase = finder.castView(view, R.id.rb_purchase, "field 'rb_purchase'");
    view = finder.findRequiredView(source, R.id.rb_supply, "field 'rb_supply'");
    target.rb_supply = finder.castView(view, R.id.rb_supply, "field 'rb_supply'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
    target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
    // The two time rows get no field, only a listener, and both route to the same onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here; the click listeners set in bind stay on their views.
    target.rb_purchase = null;
    target.rb_supply = null;
    target.mEtTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mEtDesc = null;
    target.mLayImages = null;
  }
}
