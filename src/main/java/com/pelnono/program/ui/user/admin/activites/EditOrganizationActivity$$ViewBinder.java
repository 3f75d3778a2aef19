/*
 * Binds the organization editing screen's views to EditOrganizationActivity. After the parent
 * binder runs, bind looks up the three text inputs and two logo images by id and stores them in
 * the target fields. Clicks on both images go to the activity's onClick, which opens the image
 * picker for either one. unbind calls the parent and then clears all five fields.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class EditOrganizationActivity$$ViewBinder<T extends EditOrganizationActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_organization, "field 'mEtOrganization'");
    target.mEtOrganization = finder.castView(view, R.id.et_organization, "field 'mEtOrganization'");
    view = finder.findRequiredView(source, R.id.et_building, "field 'mEtBuilding'");
    target.mEtBuilding = finder.castView(view, R.id.et_building, "field 'mEtBuilding'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'mEtLocation'");
    target.mEtLocation = finder.castView(view, R.id.et_location, "field 'mEtLocation'");
    // Both the logo and the empty placeholder are clickable, since initData shows only one of them
    // depending on whether a logo exists.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onClick'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty_photo, "field 'mIvEmptyPhoto' and method 'onClick'");
    target.mIvEmptyPhoto = finder.castView(view, R.id.iv_empty_photo, "field 'mIvEmptyPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override  public void unbind(T target) {
    super.unbind(target);

    target.mEtOrganization = null;
    target.mEtBuilding = null;
    target.mEtLocation = null;
    target.mIvLogo = null;
    target.mIvEmptyPhoto = null;
  }
}
