/*
 * Finds the channel header's root, notice badge and new-task row by id and assigns them to a
 * HeaderChannelView, failing with the quoted field name if an id is missing. unbind clears the
 * same three fields.
 */
package com.pelnono.program.widget.StickyHeaderListView.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class HeaderChannelView$$ViewBinder<T extends HeaderChannelView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_channer, "field 'view'");
        target.view = finder.castView(view, R.id.header_channer, "field 'view'");
        target.mTvNotice = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'mTvNotice'"), R.id.tv_tips, "field 'mTvNotice'");
        target.mRlNewTask = finder.castView(finder.findRequiredView(source, R.id.rl_new_task, "field 'mRlNewTask'"), R.id.rl_new_task, "field 'mRlNewTask'");
    }

    /**
     * Nulls exactly the fields bind set, so the header no longer holds its views.
     */
    @Override
    public void unbind(T target) {
        target.view = null;
        target.mTvNotice = null;
        target.mRlNewTask = null;
    }
}
