/*
 * Binds SaveNoticeBillActivity's views through ButterKnife. bind first lets the base title binder
 * run, then looks up each required view by resource id in the source and assigns the cast result
 * to the matching field on the target. It also attaches click listeners to the department, person
 * and customer rows, and these forward to target.onClick. unbind clears the same fields after the
 * base class does its own clearing, so bind must run before the activity reads any of them.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class SaveNoticeBillActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.SaveNoticeBillActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the title-bar views first, so those are ready before this screen's own
    // fields are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.cb_department, "field 'mCbDepartment'");
    // castView casts the found view to the field's declared type, CheckBox here; a view of a
    // different type fails with the same description.
    target.mCbDepartment = finder.castView(view, R.id.cb_department, "field 'mCbDepartment'");
    view = finder.findRequiredView(source, R.id.cb_person, "field 'mCbPerson'");
    target.mCbPerson = finder.castView(view, R.id.cb_person, "field 'mCbPerson'");
    view = finder.findRequiredView(source, R.id.cb_customer, "field 'mCbCustomer'");
    target.mCbCustomer = finder.castView(view, R.id.cb_customer, "field 'mCbCustomer'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.tv_department, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'mTvPerson'");
    target.mTvPerson = finder.castView(view, R.id.tv_person, "field 'mTvPerson'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer'");
    target.mTvCustomer = finder.castView(view, R.id.tv_customer, "field 'mTvCustomer'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'mEtKeyword'");
    target.mEtKeyword = finder.castView(view, R.id.et_keyword, "field 'mEtKeyword'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    // The recycler_images view is bound to the field typed PicturesPreviewer, so the layout must
    // use that widget for this id.
    view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
    target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
    // All three row listeners forward to the single onClick, which tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.ll_department, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the selection
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_customer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the row click listeners stay attached to their views.
    super.unbind(target);

    target.mCbDepartment = null;
    target.mCbPerson = null;
    target.mCbCustomer = null;
    target.mTvDepartment = null;
    target.mTvPerson = null;
    target.mTvCustomer = null;
    target.mEtTitle = null;
    target.mEtKeyword = null;
    target.mEtContent = null;
    target.mLayImages = null;
  }
}
