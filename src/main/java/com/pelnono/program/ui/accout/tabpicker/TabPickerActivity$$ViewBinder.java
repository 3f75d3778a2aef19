/*
 * Binds the tab picker screen's views. After the base binder runs, bind looks up the expandable
 * list, the toolbar title, and the toolbar's right-hand container and text by their layout ids,
 * casting each to its field's type. unbind clears the same four fields after the base unbind.
 */
package com.pelnono.program.ui.accout.tabpicker;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;

public class TabPickerActivity$$ViewBinder<T extends com.pelnono.program.ui.accout.tabpicker.TabPickerActivity> extends MVPBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, so the layout and these fields must stay in step.
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.expandable_list, "field 'listView'"), R.id.expandable_list, "field 'listView'");
    target.mTvToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'"), R.id.tvToolbarTitle, "field 'mTvToolbarTitle'");
    target.mLlToolbarRightText = finder.castView((View) finder.findRequiredView(source, R.id.llToolbarRightText, "field 'mLlToolbarRightText'"), R.id.llToolbarRightText, "field 'mLlToolbarRightText'");
    target.mTvToolbarRightText = finder.castView((View) finder.findRequiredView(source, R.id.tvToolbarRightText, "field 'mTvToolbarRightText'"), R.id.tvToolbarRightText, "field 'mTvToolbarRightText'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.listView = null;
    target.mTvToolbarTitle = null;
    target.mLlToolbarRightText = null;
    target.mTvToolbarRightText = null;
  }
}
