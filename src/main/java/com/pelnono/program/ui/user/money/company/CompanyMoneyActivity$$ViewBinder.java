/*
 * Connects the company wealth screen's layout to CompanyMoneyActivity. After the base binder binds
 * its own views, bind stores five point-label views in the target's fields. It then attaches
 * debouncing click listeners to eight rows, all forwarding to target.onClick, which tells them
 * apart by view id. unbind clears the five label fields after the base class clears its own; the
 * rows keep their listeners. bind must run before the activity fills the labels or reads the total
 * for the buy-points row.
 */
package com.pelnono.program.ui.user.money.company;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class CompanyMoneyActivity$$ViewBinder<T extends com.pelnono.program.ui.user.money.company.CompanyMoneyActivity>
        extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the title-bar views are bound before this screen's labels.
        super.bind(finder, target, source);
        View view;
        // Each required lookup fails with the quoted field name when the id is missing from the
        // wealth layout, so every id here must be present there.
        view = finder.findRequiredView(source, R.id.tv_total_point, "field 'mTvTotalPoint'");
        target.mTvTotalPoint = finder.castView(view, R.id.tv_total_point, "field 'mTvTotalPoint'");
        // This label shows the convertible balance that the exchange row later passes on, after
        // the activity adds its text prefix.
        view = finder.findRequiredView(source, R.id.tv_convertible_point, "field 'mTvConvertiblePoint'");
        target.mTvConvertiblePoint = finder.castView(view, R.id.tv_convertible_point,
                "field 'mTvConvertiblePoint'");
        view = finder.findRequiredView(source, R.id.tv_income_point, "field 'mTvIncomePoint'");
        target.mTvIncomePoint = finder.castView(view, R.id.tv_income_point, "field 'mTvIncomePoint'");
        view = finder.findRequiredView(source, R.id.tv_buy_point, "field 'mTvBuyPoint'");
        target.mTvBuyPoint = finder.castView(view, R.id.tv_buy_point, "field 'mTvBuyPoint'");
        view = finder.findRequiredView(source, R.id.tv_pay_point, "field 'mTvPayPoint'");
        target.mTvPayPoint = finder.castView(view, R.id.tv_pay_point, "field 'mTvPayPoint'");
        // The eight rows below are bound only for clicks and are not stored. Adding a row here
        // needs a matching case in the activity's onClick, or its taps do nothing.
        view = finder.findRequiredView(source, R.id.ll_buy_vip, "method 'onClick'");
        // The debouncing listener drops a tap that arrives before the previous one's frame ends,
        // so a double tap opens a screen once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_exchange, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_buy_point, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_record4convers, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Same forwarding as the other rows; this id names a different container type from the
        // others but is handled the same way.
        view = finder.findRequiredView(source, R.id.rl_recharge_record, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_income, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_expenditure, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_module, "method 'onClick'");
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
        super.unbind(target);
        // Only the five label fields are nulled; the rows were never stored, so there is nothing
        // else to clear here.
        target.mTvTotalPoint = null;
        target.mTvConvertiblePoint = null;
        target.mTvIncomePoint = null;
        target.mTvBuyPoint = null;
        target.mTvPayPoint = null;
    }
}
