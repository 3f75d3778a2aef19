/*
 * Binds ScanJoinActivity's profile views and join button into its fields after the base binder has
 * bound the inherited ones, and clears the same six fields on unbind. bind looks up each view by
 * id and casts it to the field's type. The join button also gets a click listener that forwards to
 * the activity's onClick, which is how the join request starts.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class ScanJoinActivity$$ViewBinder<T extends com.pelnono.program.ui.user.activites.ScanJoinActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field text if the id is absent, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mCirclePortrait'");
    target.mCirclePortrait = finder.castView(view, R.id.iv_portrait, "field 'mCirclePortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization'");
    target.mTvOrganization = finder.castView(view, R.id.tv_organization, "field 'mTvOrganization'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.tv_department, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.btnJoin, "field 'mBtnJoin' and method 'onClick'");
    target.mBtnJoin = finder.castView(view, R.id.btnJoin, "field 'mBtnJoin'");
    // The debouncing listener suppresses rapid repeat taps, which helps keep a double tap from
    // firing two join requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulled after super.unbind so the activity keeps no view references once unbound; code
    // touching these fields afterwards sees null.
    target.mCirclePortrait = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvOrganization = null;
    target.mTvDepartment = null;
    target.mBtnJoin = null;
  }
}
