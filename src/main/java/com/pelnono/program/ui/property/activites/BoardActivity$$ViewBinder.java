/*
 * Binds the board screen's layout views to fields on a BoardActivity, after the base title
 * screen's own bindings. It also routes taps on five row views to the activity's single onClick.
 * unbind later clears the same fields. bind must run before the activity reads any of these
 * fields; BoardActivity's onResume uses mErrorLayout right away.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.ui.empty.EmptyLayout;

/**
 * The generic bound lets the same binder serve BoardActivity or any subclass, with the base title
 * binder handling the inherited views.
 */
public class BoardActivity$$ViewBinder<T extends BoardActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds first, so the title-bar fields exist before this layout's views are
        // looked up.
        super.bind(finder, target, source);
        // findRequiredView fails with an error if the id is missing from the layout, and the
        // quoted text names the field in that message. castView then casts the view to the field's
        // declared type, here TextView.
        target.mTvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
        target.mTvDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'"), R.id.tv_day, "field 'mTvDay'");
        target.mTvWeek = finder.castView((View) finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'"), R.id.tv_week, "field 'mTvWeek'");
        target.mTvNoteLine1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_line1, "field 'mTvNoteLine1'"), R.id.tv_note_line1, "field 'mTvNoteLine1'");
        target.mTvNoteLine2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_line2, "field 'mTvNoteLine2'"), R.id.tv_note_line2, "field 'mTvNoteLine2'");
        target.mTvNoticeLine1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_line1, "field 'mTvNoticeLine1'"), R.id.tv_notice_line1, "field 'mTvNoticeLine1'");
        target.mTvNoticeLine2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_line2, "field 'mTvNoticeLine2'"), R.id.tv_notice_line2, "field 'mTvNoticeLine2'");
        target.mTvTableLine1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_table_line1, "field 'mTvTableLine1'"), R.id.tv_table_line1, "field 'mTvTableLine1'");
        target.mTvTableLine2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_table_line2, "field 'mTvTableLine2'"), R.id.tv_table_line2, "field 'mTvTableLine2'");
        target.mTvExamineLine1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_examine_line1, "field 'mTvExamineLine1'"), R.id.tv_examine_line1, "field 'mTvExamineLine1'");
        target.mTvExamineLine2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_examine_line2, "field 'mTvExamineLine2'"), R.id.tv_examine_line2, "field 'mTvExamineLine2'");
        target.mTvEmergencyLine1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_emergency_line1, "field 'mTvEmergencyLine1'"), R.id.tv_emergency_line1, "field 'mTvEmergencyLine1'");
        target.mTvEmergencyLine2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_emergency_line2, "field 'mTvEmergencyLine2'"), R.id.tv_emergency_line2, "field 'mTvEmergencyLine2'");
        // The error layout is bound like the text views, so it is set before onResume switches it
        // to the loading state.
        target.mErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
        // One local is reused for all five row views, because each is only needed long enough to
        // attach its listener.
        View view;
        view = finder.findRequiredView(source, R.id.rl_message, "method 'onClick'");
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap opens a detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the five rows calls the same onClick, which tells them apart by view id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_meeting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_watch, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_examine, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_emergency, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields bound above are cleared; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        // The parent clears its own title fields first, mirroring the order used in bind.
        super.unbind(target);
        target.mTvDate = null;
        target.mTvDay = null;
        target.mTvWeek = null;
        target.mTvNoteLine1 = null;
        target.mTvNoteLine2 = null;
        target.mTvNoticeLine1 = null;
        target.mTvNoticeLine2 = null;
        target.mTvTableLine1 = null;
        target.mTvTableLine2 = null;
        target.mTvExamineLine1 = null;
        target.mTvExamineLine2 = null;
        target.mTvEmergencyLine1 = null;
        target.mTvEmergencyLine2 = null;
        target.mErrorLayout = null;
    }
}
