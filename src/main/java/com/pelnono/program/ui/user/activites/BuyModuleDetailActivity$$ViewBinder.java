/*
 * Fills BuyModuleDetailActivity's three text fields, the icon letter, the title and the
 * description, from the inflated layout after the base title binder has run. unbind follows the
 * same order and then nulls all three fields.
 */
package com.pelnono.program.ui.user.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class BuyModuleDetailActivity$$ViewBinder<T extends BuyModuleDetailActivity>
  extends BaseTitleActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView fails naming the field if the id is missing, so initData can use these
    // views without null checks.
    target.mTvIcon = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'"), R.id.tv_icon, "field 'mTvIcon'"));
    target.mTvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'"));
    target.mTvDes = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'"), R.id.tv_des, "field 'mTvDes'"));
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // Nulling the fields releases the activity's references to its views after unbind.
    target.mTvIcon = null;
    target.mTvTitle = null;
    target.mTvDes = null;
  }
}
