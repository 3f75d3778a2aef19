/*
 * Binds the five views of the message detail screen (avatar, name, title, time and content) to
 * their fields after the base title bar binding. unbind nulls them again after the base class has
 * cleared its own fields.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MessageInfoActivity$$ViewBinder<T extends MessageInfoActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView throws with this description if the layout lacks the id, and castView fails
    // if the view is not the field's type.
    target.mIvAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.iv_user_avatar, "field 'mIvAvatar'"), R.id.iv_user_avatar, "field 'mIvAvatar'");
    target.mTvName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvContent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
