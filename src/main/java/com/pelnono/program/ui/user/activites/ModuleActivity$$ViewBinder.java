/*
 * Binds the module list screen's RecyclerView and FloorView to their fields after the base title
 * bar binding. unbind nulls both after the base class clears its own fields.
 */
package com.pelnono.program.ui.user.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.FloorView;

public class ModuleActivity$$ViewBinder<T extends ModuleActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.mRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.rv, "field 'mRecyclerView'"), R.id.rv, "field 'mRecyclerView'");
    target.mLyModules = finder.castView(finder.<View>findRequiredView(source, R.id.ly_modules, "field 'mLyModules'"), R.id.ly_modules, "field 'mLyModules'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.mLyModules = null;
  }
}
