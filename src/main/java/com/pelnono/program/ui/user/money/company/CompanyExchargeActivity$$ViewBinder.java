/*
 * Connects the exchange screen's layout to CompanyExchargeActivity. bind lets the base binder bind
 * its own views first. It then looks up each required view by id and casts it into the matching
 * field of the target. Taps on the payment row, the all-points button and the submit button are
 * routed to target.onClick through debouncing listeners. unbind clears only the fields this binder
 * set, after the base class clears its own, and leaves the click listeners on the views. bind must
 * run before the activity reads any of these fields.
 */
package com.pelnono.program.ui.user.money.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;

public class CompanyExchargeActivity$$ViewBinder<T extends com.pelnono.program.ui.user.money.company.CompanyExchargeActivity>
        extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the title-bar views it owns are bound before this screen's
        // fields.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the
        // inflated layout, so every id below must exist in the exchange layout.
        view = finder.findRequiredView(source, R.id.iv_payment, "field 'mIvPayment'");
        target.mIvPayment = finder.castView(view, R.id.iv_payment, "field 'mIvPayment'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
        target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
        view = finder.findRequiredView(source, R.id.tv_point, "field 'mTvPoint'");
        target.mTvPoint = finder.castView(view, R.id.tv_point, "field 'mTvPoint'");
        view = finder.findRequiredView(source, R.id.tv_point2money, "field 'mTvPoint2Money'");
        target.mTvPoint2Money = finder.castView(view, R.id.tv_point2money, "field 'mTvPoint2Money'");
        view = finder.findRequiredView(source, R.id.et_point, "field 'mEtPoint'");
        target.mEtPoint = finder.castView(view, R.id.et_point, "field 'mEtPoint'");
        view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
        target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
        view = finder.findRequiredView(source, R.id.tv_bp, "field 'tv_bp'");
        target.tv_bp = finder.castView(view, R.id.tv_bp, "field 'tv_bp'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
        // The three clickable ids below are not stored in fields; they only forward taps, so the
        // activity's onClick must have a case for each id.
        view = finder.findRequiredView(source, R.id.ll_payment, "method 'onClick'");
        // A debouncing listener drops a second tap that arrives before the first one's frame ends,
        // so a fast double tap on submit posts one onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_total_point, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields set in bind are nulled here; the base class clears the fields it
        // bound itself.
        super.unbind(target);
        target.mIvPayment = null;
        target.mTvAccount = null;
        target.mTvPoint = null;
        target.mTvPoint2Money = null;
        target.mEtPoint = null;
        target.mTvTotalMoney = null;
        target.tv_bp = null;
        target.mErrorLayout = null;
    }
}
