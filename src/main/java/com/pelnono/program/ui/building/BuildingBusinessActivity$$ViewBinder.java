/*
 * Binds BuildingBusinessActivity's views from its layout, on top of the title-bar views that the
 * base activity's binder handles. bind calls the parent first, then looks up the channel grid, the
 * empty layout and the income, consumption and message text views by id. unbind clears the
 * parent's fields and then these five. Each lookup is required, so the layout must contain every
 * listed id.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BuildingBusinessActivity$$ViewBinder<T extends BuildingBusinessActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.gvChannel = finder.castView((View) finder.findRequiredView(source, R.id.gv_channel, "field 'gvChannel'"), R.id.gv_channel, "field 'gvChannel'");
    target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'"), R.id.error_layout, "field 'mEmptyLayout'");
    target.mTvIncome = finder.castView((View) finder.findRequiredView(source, R.id.tv_income, "field 'mTvIncome'"), R.id.tv_income, "field 'mTvIncome'");
    target.mTvConsume = finder.castView((View) finder.findRequiredView(source, R.id.tv_consume, "field 'mTvConsume'"), R.id.tv_consume, "field 'mTvConsume'");
    target.mTvMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'"), R.id.tv_message, "field 'mTvMessage'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.gvChannel = null;
    target.mEmptyLayout = null;
    target.mTvIncome = null;
    target.mTvConsume = null;
    target.mTvMessage = null;
  }
}
