/*
 * Connects the views of an UserExchangeActivity layout to its fields and its click handler for
 * ButterKnife. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on the target. It then attaches debouncing click listeners to four more views, and all
 * of them forward to the target's single onClick. unbind clears the fields that bind set. Both
 * methods call the parent binder first, so the fields of BaseTitleActivity are handled along with
 * these.
 */
package com.pelnono.program.ui.user.money.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;

public class UserExchangeActivity$$ViewBinder<T extends UserExchangeActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the base title activity's views before this subclass's fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id listed here must exist in the inflated layout. The string only names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_payment, "field 'mIvPayment'");
    // castView turns the found view into the field's declared type; a layout view of another type
    // fails here instead of later.
    target.mIvPayment = finder.castView(view, R.id.iv_payment, "field 'mIvPayment'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'mTvPoint'");
    target.mTvPoint = finder.castView(view, R.id.tv_point, "field 'mTvPoint'");
    view = finder.findRequiredView(source, R.id.et_score, "field 'mEtScore'");
    target.mEtScore = finder.castView(view, R.id.et_score, "field 'mEtScore'");
    view = finder.findRequiredView(source, R.id.tv_score2money, "field 'mTvScore2Money'");
    target.mTvScore2Money = finder.castView(view, R.id.tv_score2money, "field 'mTvScore2Money'");
    view = finder.findRequiredView(source, R.id.et_point, "field 'mEtPoint'");
    target.mEtPoint = finder.castView(view, R.id.et_point, "field 'mEtPoint'");
    view = finder.findRequiredView(source, R.id.tv_point2money, "field 'mTvPoint2Money'");
    target.mTvPoint2Money = finder.castView(view, R.id.tv_point2money, "field 'mTvPoint2Money'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = finder.findRequiredView(source, R.id.tv_bp, "field 'tv_bp'");
    target.tv_bp = finder.castView(view, R.id.tv_bp, "field 'tv_bp'");
    // error_layout must be an EmptyLayout, because the activity drives its states through
    // setErrorType.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    // These four views have no field; they are looked up only to attach listeners, so the
    // description names the method instead of a field.
    view = finder.findRequiredView(source, R.id.ll_payment, "method 'onClick'");
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same target.onClick, which tells them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_total_score, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_total_point, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // After the parent releases its views, every field bound above is set to null so the activity
    // keeps no view references; the click listeners are not removed.
    super.unbind(target);

    target.mIvPayment = null;
    target.mTvAccount = null;
    target.mTvScore = null;
    target.mTvPoint = null;
    target.mEtScore = null;
    target.mTvScore2Money = null;
    target.mEtPoint = null;
    target.mTvPoint2Money = null;
    target.mTvTotalMoney = null;
    target.tv_integral = null;
    target.tv_bp = null;
    target.mErrorLayout = null;
  }
}
