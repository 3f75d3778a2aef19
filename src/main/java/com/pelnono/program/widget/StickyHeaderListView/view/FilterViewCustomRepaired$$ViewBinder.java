/*
 * Looks up each sub-view of the filter bar by resource id in the given source and stores it, cast
 * to the field's type, on a FilterViewCustomRepaired. unbind clears those same fields again.
 * ButterKnife.bind calls bind with a finder that searches the inflated layout, and the quoted
 * description strings appear only in the error raised when a lookup or cast fails. The two methods
 * must stay in step: every field set in bind is nulled in unbind, so adding a view to the layout
 * and to the target means adding a line to both.
 */
package com.pelnono.program.widget.StickyHeaderListView.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

/**
 * Typed on T so the same binder works for subclasses of the filter view. The target's fields are
 * package-private, which is what lets these direct assignments compile from this package.
 */
public class FilterViewCustomRepaired$$ViewBinder<T extends FilterViewCustomRepaired> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent from the
        // source, so every id below must exist in the inflated layout. castView likewise fails
        // when the found view is not of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.tv_category_title, "field 'tvCategoryTitle'");
        target.tvCategoryTitle = finder.castView(view, R.id.tv_category_title, "field 'tvCategoryTitle'");
        view = finder.findRequiredView(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
        target.ivCategoryArrow = finder.castView(view, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
        view = finder.findRequiredView(source, R.id.tv_sort_title, "field 'tvSortTitle'");
        target.tvSortTitle = finder.castView(view, R.id.tv_sort_title, "field 'tvSortTitle'");
        view = finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'");
        target.ivSortArrow = finder.castView(view, R.id.iv_sort_arrow, "field 'ivSortArrow'");
        view = finder.findRequiredView(source, R.id.tv_filter_title, "field 'tvFilterTitle'");
        target.tvFilterTitle = finder.castView(view, R.id.tv_filter_title, "field 'tvFilterTitle'");
        view = finder.findRequiredView(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'");
        target.ivFilterArrow = finder.castView(view, R.id.iv_filter_arrow, "field 'ivFilterArrow'");
        view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'");
        target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'");
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
        target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
        view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
        target.llFilter = finder.castView(view, R.id.ll_filter, "field 'llFilter'");
        view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
        target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
        view = finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'");
        target.lvRight = finder.castView(view, R.id.lv_right, "field 'lvRight'");
        view = finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'");
        target.llHeadLayout = finder.castView(view, R.id.ll_head_layout, "field 'llHeadLayout'");
        view = finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
        target.llContentListView = finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
        // The mask field is a plain View, so the found view is assigned directly without a cast.
        view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
        target.viewMaskBg = view;
        view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
        target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
        view = finder.findRequiredView(source, R.id.bt_any_date, "field 'btAnyDate'");
        target.btAnyDate = finder.castView(view, R.id.bt_any_date, "field 'btAnyDate'");
    }

    /**
     * Drops the target's references to the layout's views, so none of these fields may be used
     * again until bind runs.
     */
    @Override
    public void unbind(T target) {
        target.tvCategoryTitle = null;
        target.ivCategoryArrow = null;
        target.tvSortTitle = null;
        target.ivSortArrow = null;
        target.tvFilterTitle = null;
        target.ivFilterArrow = null;
        target.llCategory = null;
        target.llSort = null;
        target.llFilter = null;
        target.llDate = null;
        target.lvRight = null;
        target.llHeadLayout = null;
        target.llContentListView = null;
        target.viewMaskBg = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.btAnyDate = null;
    }
}
