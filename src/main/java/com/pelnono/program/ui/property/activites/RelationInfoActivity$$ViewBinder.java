/*
 * Binds RelationInfoActivity's text views and unbind button to its fields, and routes that
 * button's taps to the activity's onClick. bind runs the superclass binding first, so the
 * title-bar views are in place before this class binds its own. unbind runs the superclass
 * unbinding first as well, then nulls the same thirteen fields that bind filled. Each
 * findRequiredView call throws if its id is missing from the source view tree, and the quoted
 * field name appears in that error.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class RelationInfoActivity$$ViewBinder<T extends RelationInfoActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * The string arguments only label the error raised when a view is missing or cannot be cast.
   * They have no effect on a successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_owner_committee, "field 'mTvOwnerCommittee'");
    target.mTvOwnerCommittee = finder.castView(view, R.id.tv_owner_committee, "field 'mTvOwnerCommittee'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization'");
    target.mTvOrganization = finder.castView(view, R.id.tv_organization, "field 'mTvOrganization'");
    view = finder.findRequiredView(source, R.id.tv_building_name, "field 'mTvBuildingName'");
    target.mTvBuildingName = finder.castView(view, R.id.tv_building_name, "field 'mTvBuildingName'");
    view = finder.findRequiredView(source, R.id.tv_organization_address, "field 'mTvOrganizationAddress'");
    target.mTvOrganizationAddress = finder.castView(view, R.id.tv_organization_address, "field 'mTvOrganizationAddress'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    // The field name mTvOfficeroperty must match the activity's declaration exactly, because the
    // field is assigned directly.
    view = finder.findRequiredView(source, R.id.tv_office_property, "field 'mTvOfficeroperty'");
    target.mTvOfficeroperty = finder.castView(view, R.id.tv_office_property, "field 'mTvOfficeroperty'");
    view = finder.findRequiredView(source, R.id.tv_director4management, "field 'mTvDirector4Management'");
    target.mTvDirector4Management = finder.castView(view, R.id.tv_director4management, "field 'mTvDirector4Management'");
    view = finder.findRequiredView(source, R.id.tv_organization_phone, "field 'mTvOrganizationPhone'");
    target.mTvOrganizationPhone = finder.castView(view, R.id.tv_organization_phone, "field 'mTvOrganizationPhone'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // The label names both a field and a method because this one view fills mBtnUnBind and also
    // gets a click handler.
    view = finder.findRequiredView(source, R.id.btnUnBind, "field 'mBtnUnBind' and method 'onClick'");
    target.mBtnUnBind = finder.castView(view, R.id.btnUnBind, "field 'mBtnUnBind'");
    // DebouncingOnClickListener blocks further clicks until the current one has been handled. This
    // keeps a fast double tap from calling onClick twice, which would send two unbind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the view references, so the activity no longer holds views from a
   * torn-down layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvOwnerCommittee = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvOrganization = null;
    target.mTvBuildingName = null;
    target.mTvOrganizationAddress = null;
    target.mTvArea = null;
    target.mTvOfficeroperty = null;
    target.mTvDirector4Management = null;
    target.mTvOrganizationPhone = null;
    target.mTvStatus = null;
    target.mBtnUnBind = null;
  }
}
