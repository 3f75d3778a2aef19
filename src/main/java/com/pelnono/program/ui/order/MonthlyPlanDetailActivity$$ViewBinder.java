/*
 * Copies the detail screen's five text views into the activity's fields, after the base title-bar
 * bindings have run. unbind lets the base binder clear its own fields first and then nulls the
 * same five. findRequiredView makes a missing id fail at bind time, and castView makes a widget of
 * the wrong class fail with an error naming the field.
 */
package com.pelnono.program.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

public class MonthlyPlanDetailActivity$$ViewBinder<T extends MonthlyPlanDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // Here tv_progress is a field of the detail screen; the list screen's binder uses the same
        // id for a different activity.
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mTvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
        target.mTvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'"), R.id.tv_username, "field 'mTvUserName'");
        target.mTvProgress = finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'"), R.id.tv_progress, "field 'mTvProgress'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTvContent = null;
        target.mTvDesc = null;
        target.mTvDate = null;
        target.mTvUserName = null;
        target.mTvProgress = null;
    }
}
