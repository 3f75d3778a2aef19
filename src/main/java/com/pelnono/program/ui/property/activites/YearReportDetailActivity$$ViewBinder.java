/*
 * Binds the views and click handlers of YearReportDetailActivity through ButterKnife. bind looks
 * up each view by id in source, casts it to the type of the matching field on target and stores it
 * there. It then wires seven clickable views to the activity's single onClick, which tells them
 * apart by view id. unbind clears the stored view fields again. bind must run before the activity
 * touches any of these fields, and after unbind they are null again.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class YearReportDetailActivity$$ViewBinder<T extends YearReportDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass bind runs first, so the views of the base title screen are bound before this
    // screen's own; unbind follows the same order.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, quoting the field description, when the id is absent from source,
    // so a layout missing any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView casts to the field's declared type, for example PicturesLayout for mLayoutFlow and
    // CheckBox for the three reply boxes; a view of another class under that id makes the cast
    // fail.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'mTvContent1'");
    target.mTvContent1 = finder.castView(view, R.id.tv_content1, "field 'mTvContent1'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow = finder.castView(view, R.id.fl_image, "field 'mLayoutFlow'");
    view = finder.findRequiredView(source, R.id.ll_reply_info, "field 'mLyReplyInfo'");
    target.mLyReplyInfo = finder.castView(view, R.id.ll_reply_info, "field 'mLyReplyInfo'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'mLyReply'");
    target.mLyReply = finder.castView(view, R.id.ll_reply, "field 'mLyReply'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mTvText1'");
    target.mTvText1 = finder.castView(view, R.id.text1, "field 'mTvText1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mTvText2'");
    target.mTvText2 = finder.castView(view, R.id.text2, "field 'mTvText2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mTvText3'");
    target.mTvText3 = finder.castView(view, R.id.text3, "field 'mTvText3'");
    view = finder.findRequiredView(source, R.id.cb_reply_01, "field 'mCbReply01'");
    target.mCbReply01 = finder.castView(view, R.id.cb_reply_01, "field 'mCbReply01'");
    view = finder.findRequiredView(source, R.id.cb_reply_02, "field 'mCbReply02'");
    target.mCbReply02 = finder.castView(view, R.id.cb_reply_02, "field 'mCbReply02'");
    view = finder.findRequiredView(source, R.id.cb_reply_03, "field 'mCbReply03'");
    target.mCbReply03 = finder.castView(view, R.id.cb_reply_03, "field 'mCbReply03'");
    // The three ll_reply rows, the three fl_reply rows and the confirm button are wired only to
    // clicks and get no field of their own.
    view = finder.findRequiredView(source, R.id.ll_reply_01, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a rapid double tap forwards only one click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reply_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reply_03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_reply_01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_reply_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_reply_03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fifteen view fields are set to null; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mTvContent1 = null;
    target.mLayoutFlow = null;
    target.mLyReplyInfo = null;
    target.mTvReply = null;
    target.mLyReply = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
    target.mCbReply01 = null;
    target.mCbReply02 = null;
    target.mCbReply03 = null;
  }
}
