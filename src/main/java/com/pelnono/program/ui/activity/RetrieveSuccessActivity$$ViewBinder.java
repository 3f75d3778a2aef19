/*
 * Binds the single button of the retrieve-success layout to the activity field after the parent
 * binder runs, and nulls it again on unbind.
 */
package com.pelnono.program.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;

public class RetrieveSuccessActivity$$ViewBinder<T extends RetrieveSuccessActivity> extends MVPBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, if the layout has no btnRetrieve view.
    view = finder.findRequiredView(source, R.id.btnRetrieve, "field 'mBtnRetrieve'");
    target.mBtnRetrieve = finder.castView(view, R.id.btnRetrieve, "field 'mBtnRetrieve'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBtnRetrieve = null;
  }
}
