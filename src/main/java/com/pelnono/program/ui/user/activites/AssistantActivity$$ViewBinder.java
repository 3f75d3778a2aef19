/*
 * Fills AssistantActivity's list and pull-to-refresh container fields from the inflated layout,
 * after the base title binder has run. unbind follows the same order and then nulls both fields.
 */
package com.pelnono.program.ui.user.activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class AssistantActivity$$ViewBinder<T extends AssistantActivity>
  extends BaseTitleActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView fails naming the field if rv_list or swipeLayout is missing, instead of
    // leaving the field null.
    target.mRecyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'"));
    target.mSwipeRefreshLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // Nulling the fields releases the activity's references to its views after unbind.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
