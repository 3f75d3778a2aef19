/*
 * Binds the search screen's views into the activity's package-visible fields by resource id and
 * wires two click handlers back into the activity. unbind later clears those fields.
 */
package com.pelnono.program.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_searcher, "field 'mViewSearch'");
    target.mViewSearch = finder.castView(view, R.id.view_searcher, "field 'mViewSearch'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tagflowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.tagflowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.search_src_text, "field 'mViewSearchEditor'");
    target.mViewSearchEditor = finder.castView(view, R.id.search_src_text, "field 'mViewSearchEditor'");
    // The tv_search view is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClickCancel'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
    target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'");
    // tv_clear has no field; only its click is bound, to onClearHistory.
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'onClearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistory();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewSearch = null;
    target.mRecyclerView = null;
    target.mFlowLayout = null;
    target.mViewSearchEditor = null;
    target.mTvSearch = null;
    target.mLlSearch = null;
  }
}
