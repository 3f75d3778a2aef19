/*
 * Wires SelectDialog to its layout. Both checkbox fields are assigned from required views. The row
 * views ll_type1 and ll_type2 each get a click listener that forwards the tapped view to
 * target.onClick.
 */
package com.pelnono.program.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class SelectDialog$$ViewBinder<T extends SelectDialog> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox1, "field 'checkBox1'");
    target.checkBox1 = finder.castView(view, R.id.checkbox1, "field 'checkBox1'");
    view = finder.findRequiredView(source, R.id.checkbox2, "field 'checkBox2'");
    target.checkBox2 = finder.castView(view, R.id.checkbox2, "field 'checkBox2'");
    view = finder.findRequiredView(source, R.id.ll_type1, "method 'onClick'");
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the checkbox fields are cleared; the row listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.checkBox1 = null;
    target.checkBox2 = null;
  }
}
