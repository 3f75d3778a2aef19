/*
 * Binds the about screen's views to AboutFragment fields and sends taps on the message row to its
 * onClick. ButterKnife calls bind after the fragment's layout is inflated, and unbind clears the
 * fields so the fragment stops holding those views.
 */
package com.pelnono.program.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first looks up a view by id, then casts it to the field's declared type. The quoted
   * description names the field in the error raised when the layout lacks that id, and every id
   * here is required.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'mTvVersionName'");
    target.mTvVersionName = finder.castView(view, R.id.tv_version_name, "field 'mTvVersionName'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat'");
    target.mTvWechat = finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
    view = finder.findRequiredView(source, R.id.about_notice_version_code, "field 'mAboutNoticeVersionCode'");
    target.mAboutNoticeVersionCode = finder.castView(view, R.id.about_notice_version_code, "field 'mAboutNoticeVersionCode'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_site, "field 'mTvSite'");
    target.mTvSite = finder.castView(view, R.id.tv_site, "field 'mTvSite'");
    view = finder.findRequiredView(source, R.id.tv_copyright, "field 'mTvCopyright'");
    target.mTvCopyright = finder.castView(view, R.id.tv_copyright, "field 'mTvCopyright'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    // The message row gets only a listener and no field. The debouncing listener drops a repeat
    // tap that arrives at once, so a fast double tap reaches onClick a single time.
    view = finder.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listener stays on the row view.
   */
  @Override public void unbind(T target) {
    target.mTvVersionName = null;
    target.mTvWechat = null;
    target.mAboutNoticeVersionCode = null;
    target.mTvTel = null;
    target.mTvEmail = null;
    target.mTvSite = null;
    target.mTvCopyright = null;
    target.mErrorLayout = null;
  }
}
