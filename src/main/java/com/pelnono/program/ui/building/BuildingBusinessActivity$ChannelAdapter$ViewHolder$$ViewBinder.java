/*
 * Fills a grid cell's ViewHolder from the cell view: the icon, title and badge-count views are
 * found by id and stored in the holder's fields, and unbind sets them back to null. The holder's
 * constructor triggers this through ButterKnife.bind.
 */
package com.pelnono.program.ui.building;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class BuildingBusinessActivity$ChannelAdapter$ViewHolder$$ViewBinder<T extends BuildingBusinessActivity.ChannelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.givImage = finder.castView((View) finder.findRequiredView(source, R.id.giv_image, "field 'givImage'"), R.id.giv_image, "field 'givImage'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tv_mes_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_mes_num, "field 'tv_mes_num'"), R.id.tv_mes_num, "field 'tv_mes_num'");
  }

  @Override
  public void unbind(T target) {

    target.givImage = null;
    target.tvTitle = null;
    target.tv_mes_num = null;
  }
}
