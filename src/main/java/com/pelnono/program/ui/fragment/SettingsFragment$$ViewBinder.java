/*
 * Connects a SettingsFragment to its inflated layout. bind looks up each required view by resource
 * id and casts five of them into the fragment's fields. It gives seven rows click listeners, and
 * every listener calls the fragment's single onClick. unbind clears only those five fields; the
 * click listeners stay on the views. bind has to run before the fragment reads any of those
 * fields.
 */
package com.pelnono.program.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelnono.program.R;

/**
 * Generic over T, so one binder serves SettingsFragment or a subclass. It writes the fragment's
 * package-private fields directly, which works because it sits in the same package.
 */
public class SettingsFragment$$ViewBinder<T extends com.pelnono.program.ui.fragment.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is consumed before the next lookup
    // overwrites it.
    View view;
    // The description string names the field being bound, for the Finder to use if the lookup or
    // cast fails.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.btnCancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch'");
    target.mTvSwitch = finder.castView(view, R.id.tv_switch, "field 'mTvSwitch'");
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'mSwitchButton'");
    target.mSwitchButton = finder.castView(view, R.id.switchBtn, "field 'mSwitchButton'");
    view = finder.findRequiredView(source, R.id.ll_switch, "field 'mLlSwitch'");
    target.mLlSwitch = finder.castView(view, R.id.ll_switch, "field 'mLlSwitch'");
    // From here on views are not stored. Each row gets a listener that calls target.onClick, where
    // the clicked view's id picks the action.
    view = finder.findRequiredView(source, R.id.rl_pwd, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_footprint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clean_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_invitation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.personal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls the five stored views so the fragment keeps no reference to a discarded view tree. The
   * btnCancel listener is set by the fragment in initView, not here.
   */
  @Override
  public void unbind(T target) {
    target.mTvCacheSize = null;
    target.mCancel = null;
    target.mTvSwitch = null;
    target.mSwitchButton = null;
    target.mLlSwitch = null;
  }
}
