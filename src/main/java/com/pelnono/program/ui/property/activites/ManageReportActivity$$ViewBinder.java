/*
 * Binds the reply screen's text field and image previewer onto ManageReportActivity after the base
 * title-bar views are bound, and nulls both on unbind. Both lookups are required, so a layout
 * missing either id fails at bind time with the field named in the message.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ManageReportActivity$$ViewBinder<T extends ManageReportActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
    target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
  }

  @Override public void unbind(T target) {
    // The base views are released first, then this screen's two fields are cleared.
    super.unbind(target);

    target.mEtContent = null;
    target.mLayImages = null;
  }
}
