/*
 * Connects the register screen's layout views to the activity's fields and releases them again.
 * bind first lets the parent binder fill the base activity's fields, then looks up each view by
 * resource id in source and casts it to the field's declared type. unbind calls the parent and
 * then sets every field bound here back to null. The two methods must stay in step with the @Bind
 * fields of RegisterActivity: a field added there needs a lookup in bind and a null assignment in
 * unbind. bind must run only after the layout is in place, because every lookup here is required.
 */
package com.pelnono.program.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;

/**
 * Generic over T so a subclass of RegisterActivity can be bound too; extending the base binder
 * lets one bind call fill both the base fields and this screen's fields.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends MVPBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first, so fields declared in the base activity are already bound
        // when this screen's lookups start.
        super.bind(finder, target, source);
        // findRequiredView fails with the given description when the id is missing from source, so
        // a layout without any one of these views stops binding instead of leaving a null field.
        // castView then converts the view to the field's declared type and reuses the id and
        // description if that fails.
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'"), R.id.tvName, "field 'mTvName'");
        target.mEtName = finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'mEtName'"), R.id.etName, "field 'mEtName'");
        target.mLlSelectBuildingName = finder.castView((View) finder.findRequiredView(source, R.id.llSelectBuildingName, "field 'mLlSelectBuildingName'"), R.id.llSelectBuildingName, "field 'mLlSelectBuildingName'");
        target.mLlSelectBuildingDetail = finder.castView((View) finder.findRequiredView(source, R.id.llSelectBuildingDetail, "field 'mLlSelectBuildingDetail'"), R.id.llSelectBuildingDetail, "field 'mLlSelectBuildingDetail'");
        target.mRlSelectBuilding = finder.castView((View) finder.findRequiredView(source, R.id.rlSelectBuilding, "field 'mRlSelectBuilding'"), R.id.rlSelectBuilding, "field 'mRlSelectBuilding'");
        target.mTvBuilding = finder.castView((View) finder.findRequiredView(source, R.id.tvBuilding, "field 'mTvBuilding'"), R.id.tvBuilding, "field 'mTvBuilding'");
        target.mRlSelectEntrance = finder.castView((View) finder.findRequiredView(source, R.id.rlSelectEntrance, "field 'mRlSelectEntrance'"), R.id.rlSelectEntrance, "field 'mRlSelectEntrance'");
        target.mTvEntrance = finder.castView((View) finder.findRequiredView(source, R.id.tvEntrance, "field 'mTvEntrance'"), R.id.tvEntrance, "field 'mTvEntrance'");
        target.mLlInputBuildingName = finder.castView((View) finder.findRequiredView(source, R.id.llInputBuildingName, "field 'mLlInputBuildingName'"), R.id.llInputBuildingName, "field 'mLlInputBuildingName'");
        // mEtBuildingName is declared as a TextView in the activity, so castView casts to TextView
        // here even though the id reads like an edit field.
        target.mEtBuildingName = finder.castView((View) finder.findRequiredView(source, R.id.etBuildingName, "field 'mEtBuildingName'"), R.id.etBuildingName, "field 'mEtBuildingName'");
        target.mTvBuildingName = finder.castView((View) finder.findRequiredView(source, R.id.tvBuildingName, "field 'mTvBuildingName'"), R.id.tvBuildingName, "field 'mTvBuildingName'");
        target.mLlLocation = finder.castView((View) finder.findRequiredView(source, R.id.llLocation, "field 'mLlLocation'"), R.id.llLocation, "field 'mLlLocation'");
        target.mTvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tvLocation, "field 'mTvLocation'"), R.id.tvLocation, "field 'mTvLocation'");
        target.mLlAddress = finder.castView((View) finder.findRequiredView(source, R.id.llAddress, "field 'mLlAddress'"), R.id.llAddress, "field 'mLlAddress'");
        target.mEtAddress = finder.castView((View) finder.findRequiredView(source, R.id.etAddress, "field 'mEtAddress'"), R.id.etAddress, "field 'mEtAddress'");
        target.mLlArea = finder.castView((View) finder.findRequiredView(source, R.id.llArea, "field 'mLlArea'"), R.id.llArea, "field 'mLlArea'");
        target.mTvAreaPicker = finder.castView((View) finder.findRequiredView(source, R.id.tvAreaPicker, "field 'mTvAreaPicker'"), R.id.tvAreaPicker, "field 'mTvAreaPicker'");
        target.mLlTab = finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'mLlTab'"), R.id.llTab, "field 'mLlTab'");
        target.mTvTabPicker = finder.castView((View) finder.findRequiredView(source, R.id.tvTabPicker, "field 'mTvTabPicker'"), R.id.tvTabPicker, "field 'mTvTabPicker'");
        target.mEtNick = finder.castView((View) finder.findRequiredView(source, R.id.etNick, "field 'mEtNick'"), R.id.etNick, "field 'mEtNick'");
        target.mEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'"), R.id.etPhone, "field 'mEtPhone'");
        target.mEtPwd = finder.castView((View) finder.findRequiredView(source, R.id.etPwd, "field 'mEtPwd'"), R.id.etPwd, "field 'mEtPwd'");
        target.mIvSeePwd = finder.castView((View) finder.findRequiredView(source, R.id.ivSeePwd, "field 'mIvSeePwd'"), R.id.ivSeePwd, "field 'mIvSeePwd'");
        target.mEtVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.etVerifyCode, "field 'mEtVerifyCode'"), R.id.etVerifyCode, "field 'mEtVerifyCode'");
        target.mBtnSendCode = finder.castView((View) finder.findRequiredView(source, R.id.btnSendCode, "field 'mBtnSendCode'"), R.id.btnSendCode, "field 'mBtnSendCode'");
        target.mBtnRegister = finder.castView((View) finder.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister'"), R.id.btnRegister, "field 'mBtnRegister'");
        target.mllIdentityInfo = finder.castView((View) finder.findRequiredView(source, R.id.llIdentityInfo, "field 'mllIdentityInfo'"), R.id.llIdentityInfo, "field 'mllIdentityInfo'");
        target.mIvLeftNail = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_nail, "field 'mIvLeftNail'"), R.id.iv_left_nail, "field 'mIvLeftNail'");
        target.mIvRightNail = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_nail, "field 'mIvRightNail'"), R.id.iv_right_nail, "field 'mIvRightNail'");
        // The field names and ids differ for the two clause views (textClause, textClause2), so
        // the description string names the field, not the id.
        target.mTvClause = finder.castView((View) finder.findRequiredView(source, R.id.textClause, "field 'mTvClause'"), R.id.textClause, "field 'mTvClause'");
        target.mTvClause2 = finder.castView((View) finder.findRequiredView(source, R.id.textClause2, "field 'mTvClause2'"), R.id.textClause2, "field 'mTvClause2'");
    }

    @Override
    public void unbind(T target) {
        // The parent unbind runs first, and then every field bound above is cleared so the
        // activity no longer references its views.
        super.unbind(target);
        // This list mirrors bind field for field and in the same order; a field bound there but
        // missing here would keep its view reachable after unbind.
        target.mTvName = null;
        target.mEtName = null;
        target.mLlSelectBuildingName = null;
        target.mLlSelectBuildingDetail = null;
        target.mRlSelectBuilding = null;
        target.mTvBuilding = null;
        target.mRlSelectEntrance = null;
        target.mTvEntrance = null;
        target.mLlInputBuildingName = null;
        target.mEtBuildingName = null;
        target.mTvBuildingName = null;
        target.mLlLocation = null;
        target.mTvLocation = null;
        target.mLlAddress = null;
        target.mEtAddress = null;
        target.mLlArea = null;
        target.mTvAreaPicker = null;
        target.mLlTab = null;
        target.mTvTabPicker = null;
        target.mEtNick = null;
        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mIvSeePwd = null;
        target.mEtVerifyCode = null;
        target.mBtnSendCode = null;
        target.mBtnRegister = null;
        target.mllIdentityInfo = null;
        target.mIvLeftNail = null;
        target.mIvRightNail = null;
        target.mTvClause = null;
        target.mTvClause2 = null;
    }
}
