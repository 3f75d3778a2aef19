/*
 * Binds the ten view fields of a TabOrderFragment to views looked up by id in the given source,
 * and clears them again. bind resolves each id with findRequiredView, which throws when the view
 * is absent, then casts it to the field's declared type. unbind nulls the same fields so the
 * fragment keeps no view references after its layout is gone. Any field added to one method has to
 * be added to the other as well.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabOrderFragment$$ViewBinder<T extends TabOrderFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is only used in the error message when a lookup or cast
        // fails.
        target.mBtnLeft = finder.castView((View) finder.findRequiredView(source,
                R.id.btn_left, "field 'mBtnLeft'"), R.id.btn_left, "field 'mBtnLeft'");
        target.mTopRight = finder.castView((View) finder.findRequiredView(source,
                R.id.top_right, "field 'mTopRight'"), R.id.top_right, "field 'mTopRight'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source,
                R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source,
                R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        target.etSearch = finder.castView((View) finder.findRequiredView(source,
                R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.tvTimeBar = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_time_bar, "field 'tvTimeBar'"), R.id.tv_time_bar, "field 'tvTimeBar'");
        target.tvSearchBar = finder.castView((View) finder.findRequiredView(source,
                R.id.search_bar, "field 'tvSearchBar'"), R.id.search_bar, "field 'tvSearchBar'");
        target.llBaseOnTime = finder.castView((View) finder.findRequiredView(source,
                R.id.base_on_time, "field 'llBaseOnTime'"), R.id.base_on_time, "field 'llBaseOnTime'");
        target.tvEndTime = finder.castView((View) finder.findRequiredView(source,
                R.id.end_time, "field 'tvEndTime'"), R.id.end_time, "field 'tvEndTime'");
        target.tvStartTime = finder.castView((View) finder.findRequiredView(source,
                R.id.start_time, "field 'tvStartTime'"), R.id.start_time, "field 'tvStartTime'");
    }

    /**
     * Must list exactly the fields assigned in bind; a field left out would keep its old view
     * alive.
     */
    @Override
    public void unbind(T target) {
        target.mBtnLeft = null;
        target.mTopRight = null;
        target.mViewPager = null;
        target.mRecyclerView = null;
        target.etSearch = null;
        target.tvTimeBar = null;
        target.tvSearchBar = null;
        target.llBaseOnTime = null;
        target.tvEndTime = null;
        target.tvStartTime = null;
    }
}
