/*
 * Fills the donut progress view and the title text of a HeaderProgressAdapter holder by id from
 * its item view, casting each to the field type, and clears both references again in unbind.
 */
package com.pelnono.program.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pelnono.program.R;

public class HeaderProgressAdapter$RVHolder$$ViewBinder<T extends HeaderProgressAdapter.RVHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'donutProgress'");
    target.donutProgress = finder.castView(view, R.id.donut_progress, "field 'donutProgress'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.donutProgress = null;
    target.mTvTitle = null;
  }
}
