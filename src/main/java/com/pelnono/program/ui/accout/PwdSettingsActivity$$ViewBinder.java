/*
 * Binds PwdSettingsActivity's two password rows, after the base title-bar bindings, so that taps
 * on either row reach target.onClick. DebouncingOnClickListener wraps each click handler.
 */
package com.pelnono.program.ui.accout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class PwdSettingsActivity$$ViewBinder<T extends PwdSettingsActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails the binding if the layout lacks this id. The string is used only in
    // that error message.
    view = finder.findRequiredView(source, R.id.rl_reset_pwd, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_code_reset_pwd, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onClick(p0);
      }
    });
  }


  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
