/*
 * Connects RelationEditActivity to its layout through ButterKnife. After the base binder runs,
 * bind stores the three input fields and the address text view on the activity and sends
 * confirm-button clicks to onClick. unbind clears the four fields again.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class RelationEditActivity$$ViewBinder<T extends RelationEditActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing ID or a view of the wrong type makes the lookup fail, and the quoted string names
    // the field in that message.
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'mEtContact'");
    target.mEtContact = finder.castView(view, R.id.et_contact, "field 'mEtContact'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // The confirm button is not stored. Its debouncing listener lets only the first of rapid
    // repeated taps reach onClick.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtTitle = null;
    target.mEtContact = null;
    target.mEtPhone = null;
    target.mTvAddress = null;
  }
}
