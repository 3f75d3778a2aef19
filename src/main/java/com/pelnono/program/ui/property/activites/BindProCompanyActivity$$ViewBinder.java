/*
 * Wires BindProCompanyActivity's layout to its fields and click handling. bind looks up each
 * required view in source by id, casts it into the matching field of target, and routes clicks on
 * the location, district, relation and confirm rows to target.onClick. The superclass bind and
 * unbind run first, so the base title activity's own views are handled before these. unbind clears
 * the eight view fields so the activity no longer holds views after unbinding, while the click
 * listeners stay on the views.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BindProCompanyActivity$$ViewBinder<T extends BindProCompanyActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field from the description string when the
    // id is absent, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.etCompanyName, "field 'mEtCompanyName'");
    target.mEtCompanyName = finder.castView(view, R.id.etCompanyName, "field 'mEtCompanyName'");
    view = finder.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict'");
    target.mTvDistrict = finder.castView(view, R.id.tvDistrict, "field 'mTvDistrict'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tvLocation, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.etDetailAddr, "field 'mEtDetailAddr'");
    target.mEtDetailAddr = finder.castView(view, R.id.etDetailAddr, "field 'mEtDetailAddr'");
    view = finder.findRequiredView(source, R.id.tvRelation, "field 'mTvRelation'");
    target.mTvRelation = finder.castView(view, R.id.tvRelation, "field 'mTvRelation'");
    view = finder.findRequiredView(source, R.id.etContact, "field 'mEtContact'");
    target.mEtContact = finder.castView(view, R.id.etContact, "field 'mEtContact'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.etMobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
    // All four rows share one handler, and target.onClick tells them apart by the clicked view's
    // id. Each DebouncingOnClickListener drops a further click that arrives before the previous
    // one has been processed, which helps keep a quick double tap from running onClick twice.
    view = finder.findRequiredView(source, R.id.llLocation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDistrict, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRelation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the fields set in bind are cleared here; the base class clears its own in super.unbind.
    target.mEtCompanyName = null;
    target.mTvDistrict = null;
    target.mTvLocation = null;
    target.mEtDetailAddr = null;
    target.mTvRelation = null;
    target.mEtContact = null;
    target.mEtMobile = null;
    target.mRecyclerView = null;
  }
}
