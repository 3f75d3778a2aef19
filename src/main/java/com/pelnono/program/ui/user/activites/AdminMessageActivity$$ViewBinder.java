/*
 * Fills AdminMessageActivity's tab strip and view pager fields from the inflated layout, after the
 * base title binder has bound its own views. unbind follows the same order and sets both fields
 * back to null.
 */
package com.pelnono.program.ui.user.activites;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AdminMessageActivity$$ViewBinder<T extends AdminMessageActivity>
  extends BaseTitleActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView fails with the quoted field name if the layout has no such id, so the
    // activity never gets a null mLayoutTab or mViewPager.
    target.mLayoutTab = ((TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tabLayout, "field 'mLayoutTab'"), R.id.tabLayout, "field 'mLayoutTab'"));
    target.mViewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_user_message, "field 'mViewPager'"), R.id.vp_user_message, "field 'mViewPager'"));
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // Clearing these fields drops the activity's hold on its views after unbind.
    target.mLayoutTab = null;
    target.mViewPager = null;
  }
}
