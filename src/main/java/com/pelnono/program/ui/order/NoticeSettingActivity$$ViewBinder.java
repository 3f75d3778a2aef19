/*
 * Connects NoticeSettingActivity's five CheckBox fields and its click handling to the views found
 * in source. bind first lets the BaseTitleActivity binder attach the inherited fields, then looks
 * up each required id, casts it into the matching field, and routes the clicks of seven views to
 * the activity's single onClick through debouncing listeners. unbind runs the parent unbind and
 * then clears the five fields. The activity's own code reads these fields, so it depends on bind
 * having run first.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class NoticeSettingActivity$$ViewBinder<T extends com.pelnono.program.ui.order.NoticeSettingActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * finder hides how views are looked up in source. Each findRequiredView throws, naming the
   * quoted field or method, when the id is absent, so a layout missing any of these ids stops
   * binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cb_sr10m, "field 'mCBsr10m'");
    target.mCBsr10m = finder.castView(view, R.id.cb_sr10m, "field 'mCBsr10m'");
    view = finder.findRequiredView(source, R.id.cb_sr30m, "field 'mCBsr30m'");
    target.mCBsr30m = finder.castView(view, R.id.cb_sr30m, "field 'mCBsr30m'");
    view = finder.findRequiredView(source, R.id.cb_sr1h, "field 'mCBsr1h'");
    target.mCBsr1h = finder.castView(view, R.id.cb_sr1h, "field 'mCBsr1h'");
    view = finder.findRequiredView(source, R.id.cb_nsr1h, "field 'mCBnsr1h'");
    target.mCBnsr1h = finder.castView(view, R.id.cb_nsr1h, "field 'mCBnsr1h'");
    view = finder.findRequiredView(source, R.id.cb_nsr1d, "field 'mCBnsr1d'");
    target.mCBnsr1d = finder.castView(view, R.id.cb_nsr1d, "field 'mCBnsr1d'");
    // btn_left, text_right and the five rl_ rows all call the same target.onClick, which tells
    // them apart by v.getId(). onClick treats btn_left as back and text_right as save.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // handled and the main loop has moved on. This keeps a quick double tap on text_right from
    // starting two save requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_nsr1d, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_nsr1h, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sr10m, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sr30m, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sr1h, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * The parent unbind runs first, then the five CheckBox fields are set to null. The click
   * listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCBsr10m = null;
    target.mCBsr30m = null;
    target.mCBsr1h = null;
    target.mCBnsr1h = null;
    target.mCBnsr1d = null;
  }
}
