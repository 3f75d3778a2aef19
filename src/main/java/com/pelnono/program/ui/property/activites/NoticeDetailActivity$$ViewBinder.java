/*
 * Binds the notice detail screen's eight views into the activity's fields after the base title
 * binder has bound its own, and sets the same eight back to null on unbind. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with the quoted field name in
 * the message.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.PicturesLayout;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tvKeyword, "field 'mTvKeyword'");
    target.mTvKeyword = finder.castView(view, R.id.tvKeyword, "field 'mTvKeyword'");
    view = finder.findRequiredView(source, R.id.tvCompany, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tvCompany, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // From here on, ids and field names differ: tvCreateDate fills mTvDate, fl_image fills
    // mLayoutFlow and error_layout fills mEmptyLayout. Renaming either side means editing the pair
    // and its matching unbind line.
    view = finder.findRequiredView(source, R.id.tvCreateDate, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tvCreateDate, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tvId, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mLayoutFlow'");
    target.mLayoutFlow = finder.castView(view, R.id.fl_image, "field 'mLayoutFlow'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // The base references are released first, then this screen's own.
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvKeyword = null;
    target.mTvCompany = null;
    target.mTvContent = null;
    target.mTvDate = null;
    target.mTvId = null;
    target.mLayoutFlow = null;
    target.mEmptyLayout = null;
  }
}
