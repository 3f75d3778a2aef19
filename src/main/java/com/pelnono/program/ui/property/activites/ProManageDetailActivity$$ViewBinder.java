/*
 * Fills and clears the view fields of ProManageDetailActivity for ButterKnife. bind lets the
 * parent binder attach its own views first, then finds each required view in source by resource
 * id, casts it to the field's type and stores it on the target. unbind undoes the same steps in
 * the same order: parent first, then every field set here goes back to null. Between the two calls
 * the activity can rely on all fifteen fields being non-null.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

/**
 * T is bounded by the activity so that its package-private fields can be assigned directly, which
 * works only because this binder is in the same package as the activity.
 */
public class ProManageDetailActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.ProManageDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails as soon as an id is missing from the inflated layout, so the layout
   * must hold every id listed here. The quoted field name is only used to build that error
   * message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its views are in place before this class binds its own
    // fields.
    super.bind(finder, target, source);

    // A single local is reused for every lookup. Each value is cast right away and stored on the
    // target before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation'");
    target.mTvRelation = finder.castView(view, R.id.tv_relation, "field 'mTvRelation'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization'");
    target.mTvOrganization = finder.castView(view, R.id.tv_organization, "field 'mTvOrganization'");
    view = finder.findRequiredView(source, R.id.tv_building_name, "field 'mTvBuildingName'");
    target.mTvBuildingName = finder.castView(view, R.id.tv_building_name, "field 'mTvBuildingName'");
    view = finder.findRequiredView(source, R.id.tv_organization_address, "field 'mTvOrganizationAddress'");
    target.mTvOrganizationAddress = finder.castView(view, R.id.tv_organization_address, "field 'mTvOrganizationAddress'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.tv_office_property, "field 'mTvOfficeroperty'");
    target.mTvOfficeroperty = finder.castView(view, R.id.tv_office_property, "field 'mTvOfficeroperty'");
    view = finder.findRequiredView(source, R.id.tv_director4management, "field 'mTvDirector4Management'");
    target.mTvDirector4Management = finder.castView(view, R.id.tv_director4management, "field 'mTvDirector4Management'");
    view = finder.findRequiredView(source, R.id.tv_organization_phone, "field 'mTvOrganizationPhone'");
    target.mTvOrganizationPhone = finder.castView(view, R.id.tv_organization_phone, "field 'mTvOrganizationPhone'");
    // The button is bound like the text views. The activity later changes its label, visibility
    // and click action depending on the relation status.
    view = finder.findRequiredView(source, R.id.btnUnBind, "field 'mBtnUnBind'");
    target.mBtnUnBind = finder.castView(view, R.id.btnUnBind, "field 'mBtnUnBind'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
    target.mLlInfo = finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
  }

  /**
   * Clears the same fifteen fields that bind set, so the target no longer holds references to the
   * old view tree.
   */
  @Override public void unbind(T target) {
    // The parent's fields are cleared first, which matches the order used in bind.
    super.unbind(target);

    target.mTvStatus = null;
    target.mTvRelation = null;
    target.mTvCompany = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvOrganization = null;
    target.mTvBuildingName = null;
    target.mTvOrganizationAddress = null;
    target.mTvArea = null;
    target.mTvOfficeroperty = null;
    target.mTvDirector4Management = null;
    target.mTvOrganizationPhone = null;
    target.mBtnUnBind = null;
    target.mLlInfo = null;
  }
}
