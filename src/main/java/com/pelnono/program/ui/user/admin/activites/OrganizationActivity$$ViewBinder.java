/*
 * Connects the organization account screen's views to OrganizationActivity through ButterKnife.
 * bind lets the base binder run first, then looks up three text views, two image views and the
 * EmptyLayout by id and casts them into the activity's fields. It also attaches a debounced click
 * listener to the info edit button that forwards to onClick.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class OrganizationActivity$$ViewBinder<T extends com.pelnono.program.ui.user.admin.activites.OrganizationActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization'");
    target.mTvOrganization = finder.castView(view, R.id.tv_organization, "field 'mTvOrganization'");
    view = finder.findRequiredView(source, R.id.tv_building, "field 'mTvBuilding'");
    target.mTvBuilding = finder.castView(view, R.id.tv_building, "field 'mTvBuilding'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.iv_empty_photo, "field 'mIvEmptyPhoto'");
    target.mIvEmptyPhoto = finder.castView(view, R.id.iv_empty_photo, "field 'mIvEmptyPhoto'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    // The edit button is the only view here bound to a method; its clicks reach the iv_info_edit
    // case in onClick.
    view = finder.findRequiredView(source, R.id.iv_info_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the six fields set in bind after the base binder's own cleanup, so the activity no
   * longer holds those views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTvOrganization = null;
    target.mTvBuilding = null;
    target.mTvLocation = null;
    target.mIvLogo = null;
    target.mIvEmptyPhoto = null;
    target.mErrorLayout = null;
  }
}
