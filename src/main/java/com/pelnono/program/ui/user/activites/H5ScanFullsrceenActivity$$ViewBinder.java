/*
 * Binds the QR scanner screen's views to its fields after the base title bar binding has run: the
 * content frame that receives the camera view, and the flash button, whose clicks are routed to
 * onViewClicked. unbind clears both fields after the base class clears its own.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class H5ScanFullsrceenActivity$$ViewBinder<T extends H5ScanFullsrceenActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.flContent = finder.castView(finder.<View>findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    View view;
    view = finder.findRequiredView(source, R.id.flash_light, "field 'mFlashLight' and method 'onViewClicked'");
    target.mFlashLight = finder.castView(view, R.id.flash_light, "field 'mFlashLight'");
    // A second tap that arrives before this listener re-enables itself is ignored, so one quick
    // double tap toggles the flash only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.flContent = null;
    target.mFlashLight = null;
  }
}
