/*
 * Fills LSFilterView's view fields from the inflated filter layout and sends clicks on the two tab
 * containers to its onClick; unbind later clears those fields. bind takes each view by id from
 * source, casts it to the field's declared type and assigns it. unbind nulls the same sixteen
 * fields.
 */
package com.pelnono.program.ui.localservice.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

/**
 * The binder sits in the same package and writes straight into the target's fields, so those
 * fields in LSFilterView must stay non-private for these assignments to compile.
 */
public class LSFilterView$$ViewBinder<T extends LSFilterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting the description string when the id is not found in
    // source, so every id bound here has to exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_district_title, "field 'tvDistrictTitle'");
    // castView converts the found view to the field's declared type; a layout view of an
    // incompatible type fails here rather than at first use.
    target.tvDistrictTitle = finder.castView(view, R.id.tv_district_title, "field 'tvDistrictTitle'");
    view = finder.findRequiredView(source, R.id.iv_district_arrow, "field 'ivDistrictArrow'");
    target.ivDistrictArrow = finder.castView(view, R.id.iv_district_arrow, "field 'ivDistrictArrow'");
    view = finder.findRequiredView(source, R.id.tv_category_title, "field 'tvCategoryTitle'");
    target.tvCategoryTitle = finder.castView(view, R.id.tv_category_title, "field 'tvCategoryTitle'");
    view = finder.findRequiredView(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
    target.ivCategoryArrow = finder.castView(view, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
    view = finder.findRequiredView(source, R.id.tv_sort_title, "field 'tvSortTitle'");
    target.tvSortTitle = finder.castView(view, R.id.tv_sort_title, "field 'tvSortTitle'");
    view = finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'");
    target.ivSortArrow = finder.castView(view, R.id.iv_sort_arrow, "field 'ivSortArrow'");
    view = finder.findRequiredView(source, R.id.ll_district, "field 'llDistrict'");
    target.llDistrict = finder.castView(view, R.id.ll_district, "field 'llDistrict'");
    view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'");
    target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.lv_left, "field 'lvLeft'");
    target.lvLeft = finder.castView(view, R.id.lv_left, "field 'lvLeft'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'");
    target.lvRight = finder.castView(view, R.id.lv_right, "field 'lvRight'");
    view = finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'");
    target.llHeadLayout = finder.castView(view, R.id.ll_head_layout, "field 'llHeadLayout'");
    view = finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
    target.llContentListView = finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
    view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    // viewMaskBg is declared as a plain View, so it is assigned without a cast.
    target.viewMaskBg = view;
    // The description names both the field and onClick because this one view supplies a field and
    // also receives the click handler below.
    view = finder.findRequiredView(source, R.id.id_tab_circle, "field 'llTabCircle' and method 'onClick'");
    target.llTabCircle = finder.castView(view, R.id.id_tab_circle, "field 'llTabCircle'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // to LSFilterView.onClick; onClick picks the tab from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tab_market, "field 'llTabMarket' and method 'onClick'");
    target.llTabMarket = finder.castView(view, R.id.id_tab_market, "field 'llTabMarket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind stay on the
    // views.
    target.tvDistrictTitle = null;
    target.ivDistrictArrow = null;
    target.tvCategoryTitle = null;
    target.ivCategoryArrow = null;
    target.tvSortTitle = null;
    target.ivSortArrow = null;
    target.llDistrict = null;
    target.llCategory = null;
    target.llSort = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.llTabCircle = null;
    target.llTabMarket = null;
  }
}
