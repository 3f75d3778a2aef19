/*
 * Fills LoginActivity's view fields from the layout and clears them again. bind first lets the
 * superclass binder fill the fields inherited from the base activity. It then looks up each layout
 * id in the source and stores the view in the matching field, cast to the field's type. unbind
 * runs the superclass unbind and then nulls the same set of fields.
 */
package com.pelnono.program.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends MVPBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // One local is reused for every lookup; it only carries the view between the find and the
        // cast or assignment.
        View view;
        view = finder.findRequiredView(source, R.id.ibAddMenu, "field 'mIbAddMenu'");
        target.mIbAddMenu = finder.castView(view, R.id.ibAddMenu, "field 'mIbAddMenu'");
        view = finder.findRequiredView(source, R.id.lyErrorTip, "field 'mLyErrorTip'");
        target.mLyErrorTip = finder.castView(view, R.id.lyErrorTip, "field 'mLyErrorTip'");
        view = finder.findRequiredView(source, R.id.tvErrorTip, "field 'mTvErrorTip'");
        target.mTvErrorTip = finder.castView(view, R.id.tvErrorTip, "field 'mTvErrorTip'");
        view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
        // The three divider lines are stored as plain View fields, so they need no castView step.
        target.mVLinePhone = view;
        view = finder.findRequiredView(source, R.id.etPwd, "field 'mEtPwd'");
        target.mEtPwd = finder.castView(view, R.id.etPwd, "field 'mEtPwd'");
        view = finder.findRequiredView(source, R.id.vLinePwd, "field 'mVLinePwd'");
        target.mVLinePwd = view;
        view = finder.findRequiredView(source, R.id.lyCode, "field 'mLyCode'");
        target.mLyCode = finder.castView(view, R.id.lyCode, "field 'mLyCode'");
        view = finder.findRequiredView(source, R.id.etCode, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.etCode, "field 'mEtCode'");
        view = finder.findRequiredView(source, R.id.vLineCode, "field 'mVLineCode'");
        target.mVLineCode = view;
        view = finder.findRequiredView(source, R.id.tvForgetPwd, "field 'mTvForgetPwd'");
        target.mTvForgetPwd = finder.castView(view, R.id.tvForgetPwd, "field 'mTvForgetPwd'");
        view = finder.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin'");
        target.mBtnLogin = finder.castView(view, R.id.btnLogin, "field 'mBtnLogin'");
        view = finder.findRequiredView(source, R.id.tvRegister, "field 'mTvRegister'");
        target.mTvRegister = finder.castView(view, R.id.tvRegister, "field 'mTvRegister'");
        // Ids and field names do not always match. ly_role fills lyRole, textClause and
        // textClause2 fill the clause fields, and agree_protocol fills mAgreeProtocol. Renaming an
        // id means changing it both here and in the layout.
        view = finder.findRequiredView(source, R.id.tvRole, "field 'tvRole'");
        target.tvRole = finder.castView(view, R.id.tvRole, "field 'tvRole'");
        view = finder.findRequiredView(source, R.id.ly_role, "field 'lyRole'");
        target.lyRole = finder.castView(view, R.id.ly_role, "field 'lyRole'");
        view = finder.findRequiredView(source, R.id.textClause, "field 'mTvClause'");
        target.mTvClause = finder.castView(view, R.id.textClause, "field 'mTvClause'");
        view = finder.findRequiredView(source, R.id.textClause2, "field 'mTvClause2'");
        target.mTvClause2 = finder.castView(view, R.id.textClause2, "field 'mTvClause2'");
        view = finder.findRequiredView(source, R.id.agree_protocol, "field 'mAgreeProtocol'");
        target.mAgreeProtocol = finder.castView(view, R.id.agree_protocol, "field 'mAgreeProtocol'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mIbAddMenu = null;
        target.mLyErrorTip = null;
        target.mTvErrorTip = null;
        target.mEtPhone = null;
        target.mVLinePhone = null;
        target.mEtPwd = null;
        target.mVLinePwd = null;
        target.mLyCode = null;
        target.mEtCode = null;
        target.mVLineCode = null;
        target.mTvForgetPwd = null;
        target.mBtnLogin = null;
        target.mTvRegister = null;
        target.tvRole = null;
        target.lyRole = null;
        target.mTvClause = null;
        target.mTvClause2 = null;
        target.mAgreeProtocol = null;
    }
}
