/*
 * Binds the signature screen: the view with id gsv_signature goes into mMSignature, and the clear
 * and save buttons both call onViewClicked, which tells them apart by view id.
 */
package com.pelnono.program.ui.signature;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gsv_signature, "field 'mMSignature'");
    target.mMSignature = finder.castView(view, R.id.gsv_signature, "field 'mMSignature'");
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap on a button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared here; the click listeners stay on the views.
    target.mMSignature = null;
  }
}
