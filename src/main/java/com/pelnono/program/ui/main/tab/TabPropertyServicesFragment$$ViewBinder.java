/*
 * Assigns the fragment's four view fields to views looked up by id, and clears the same four
 * fields again on unbind. bind must run before the fragment touches these fields, and unbind drops
 * the references so the views are not held after teardown.
 */
package com.pelnono.program.ui.main.tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabPropertyServicesFragment$$ViewBinder<T extends TabPropertyServicesFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field, so the library can name the field in its error
        // if the id is absent from the layout.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        target.rlQQ = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_qq, "field 'rlQQ'"), R.id.rl_qq, "field 'rlQQ'");
        target.rlWX = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_wx, "field 'rlWX'"), R.id.rl_wx, "field 'rlWX'");
        target.rlWB = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_wb, "field 'rlWB'"), R.id.rl_wb, "field 'rlWB'");

    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.rlQQ = null;
        target.rlWX = null;
        target.rlWB = null;
    }
}
