/*
 * Connects each view field of a CircleFilterView to the child view with the matching layout id,
 * and later clears those fields. bind looks up every id in source, casts the result to the field's
 * declared type and assigns it directly to the target, so those fields must stay non-private and
 * the inflated layout must contain all twenty ids. unbind sets the same twenty fields back to
 * null, after which the target's view references must not be used.
 */
package com.pelnono.program.ui.circle.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

/**
 * Generic over T, so the same binder also fills these inherited fields on any subclass of
 * CircleFilterView.
 */
public class CircleFilterView$$ViewBinder<T extends CircleFilterView> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with an exception when the id is not found in source, so a
   * layout missing any of these views stops binding at once instead of leaving a null field. The
   * quoted field text only names the field in that failure message, and castView converts the
   * found view to whatever type the target field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_district_title, "field 'tvDistrictTitle'");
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
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.lv_list0, "field 'lvList0'");
    target.lvList0 = finder.castView(view, R.id.lv_list0, "field 'lvList0'");
    view = finder.findRequiredView(source, R.id.lv_list1, "field 'lvList1'");
    target.lvList1 = finder.castView(view, R.id.lv_list1, "field 'lvList1'");
    view = finder.findRequiredView(source, R.id.lv_list2, "field 'lvList2'");
    target.lvList2 = finder.castView(view, R.id.lv_list2, "field 'lvList2'");
    view = finder.findRequiredView(source, R.id.lv_list3, "field 'lvList3'");
    target.lvList3 = finder.castView(view, R.id.lv_list3, "field 'lvList3'");
    // The three divider lines and the mask are plain View fields, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.line0, "field 'mLine0'");
    target.mLine0 = view;
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'");
    target.llHeadLayout = finder.castView(view, R.id.ll_head_layout, "field 'llHeadLayout'");
    view = finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
    target.llContentListView = finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
    view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.viewMaskBg = view;
  }

  /**
   * Clears exactly the fields set in bind; a field added to one method but not the other is either
   * never set or keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvDistrictTitle = null;
    target.ivDistrictArrow = null;
    target.tvCategoryTitle = null;
    target.ivCategoryArrow = null;
    target.tvSortTitle = null;
    target.ivSortArrow = null;
    target.llDistrict = null;
    target.llCategory = null;
    target.llSort = null;
    target.lvList = null;
    target.lvList0 = null;
    target.lvList1 = null;
    target.lvList2 = null;
    target.lvList3 = null;
    target.mLine0 = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
  }
}
