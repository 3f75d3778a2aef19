/*
 * Wires the views of WatchBillActivity's layout into the activity's view fields and attaches its
 * click handlers, as a ButterKnife view binder. bind looks up each id in source, casts it to the
 * field's type and stores it on the target; unbind sets those same fields back to null. The
 * activity reads its view fields only after bind has run, and both click targets route to its
 * single onViewClicked method.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haibin.calendarview.CalendarView;
import com.pelnono.program.R;
import com.pelnono.program.widget.ExpandTextView;

/**
 * T is bounded to WatchBillActivity so that bind can assign the activity's package-private view
 * fields directly, which is why those fields cannot be private.
 */
public class WatchBillActivity$$ViewBinder<T extends com.pelnono.program.ui.property.activites.WatchBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused for every lookup; findRequiredView fails with the given
    // description when an id is missing from source, so every id listed here must exist in the
    // bound layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    // text_right serves as both a field and a click target, so its lookup description names both,
    // and the listener below is attached to this same view.
    view = finder.findRequiredView(source, R.id.text_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.text_right, "field 'tvRight'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens
    // AddWatchBillActivity only once; doClick passes the tapped view so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dispatcher_name, "field 'tv_dispatcher_name'");
    target.tv_dispatcher_name = finder.castView(view, R.id.tv_dispatcher_name, "field 'tv_dispatcher_name'");
    view = finder.findRequiredView(source, R.id.tv_dispatcher_phone, "field 'tv_dispatcher_phone'");
    target.tv_dispatcher_phone = finder.castView(view, R.id.tv_dispatcher_phone, "field 'tv_dispatcher_phone'");
    view = finder.findRequiredView(source, R.id.tv_dispatcher_name1, "field 'tv_dispatcher_name1'");
    target.tv_dispatcher_name1 = finder.castView(view, R.id.tv_dispatcher_name1, "field 'tv_dispatcher_name1'");
    view = finder.findRequiredView(source, R.id.tv_dispatcher_phone1, "field 'tv_dispatcher_phone1'");
    target.tv_dispatcher_phone1 = finder.castView(view, R.id.tv_dispatcher_phone1, "field 'tv_dispatcher_phone1'");
    view = finder.findRequiredView(source, R.id.tv_watch_name, "field 'tv_watch_name'");
    target.tv_watch_name = finder.castView(view, R.id.tv_watch_name, "field 'tv_watch_name'");
    view = finder.findRequiredView(source, R.id.tv_watch_phone, "field 'tv_watch_phone'");
    target.tv_watch_phone = finder.castView(view, R.id.tv_watch_phone, "field 'tv_watch_phone'");
    view = finder.findRequiredView(source, R.id.tv_watch_name2, "field 'tv_watch_name2'");
    target.tv_watch_name2 = finder.castView(view, R.id.tv_watch_name2, "field 'tv_watch_name2'");
    view = finder.findRequiredView(source, R.id.tv_watch_phone2, "field 'tv_watch_phone2'");
    target.tv_watch_phone2 = finder.castView(view, R.id.tv_watch_phone2, "field 'tv_watch_phone2'");
    view = finder.findRequiredView(source, R.id.tv_watch_name3, "field 'tv_watch_name3'");
    target.tv_watch_name3 = finder.castView(view, R.id.tv_watch_name3, "field 'tv_watch_name3'");
    view = finder.findRequiredView(source, R.id.tv_watch_phone3, "field 'tv_watch_phone3'");
    target.tv_watch_phone3 = finder.castView(view, R.id.tv_watch_phone3, "field 'tv_watch_phone3'");
    view = finder.findRequiredView(source, R.id.rl_note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.rl_note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.rv_list_date, "field 'rvListDate'");
    target.rvListDate = finder.castView(view, R.id.rv_list_date, "field 'rvListDate'");
    view = finder.findRequiredView(source, R.id.rv_list_left, "field 'rvListLeft'");
    target.rvListLeft = finder.castView(view, R.id.rv_list_left, "field 'rvListLeft'");
    view = finder.findRequiredView(source, R.id.rv_list_right, "field 'rvListRight'");
    target.rvListRight = finder.castView(view, R.id.rv_list_right, "field 'rvListRight'");
    view = finder.findRequiredView(source, R.id.calendarLayout, "field 'mCalendarViewLayout'");
    target.mCalendarViewLayout = finder.castView(view, R.id.calendarLayout, "field 'mCalendarViewLayout'");
    view = finder.findRequiredView(source, R.id.rv_list_month, "field 'rvListMonth'");
    target.rvListMonth = finder.castView(view, R.id.rv_list_month, "field 'rvListMonth'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'");
    target.mCalendarView = finder.castView(view, R.id.calendarView, "field 'mCalendarView'");
    // btn_left gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned so the activity no longer holds its views; the click listeners
   * set in bind remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvDate = null;
    target.tvWeek = null;
    target.tvRight = null;
    target.tv_dispatcher_name = null;
    target.tv_dispatcher_phone = null;
    target.tv_dispatcher_name1 = null;
    target.tv_dispatcher_phone1 = null;
    target.tv_watch_name = null;
    target.tv_watch_phone = null;
    target.tv_watch_name2 = null;
    target.tv_watch_phone2 = null;
    target.tv_watch_name3 = null;
    target.tv_watch_phone3 = null;
    target.mNote = null;
    target.rvListDate = null;
    target.rvListLeft = null;
    target.rvListRight = null;
    target.mCalendarViewLayout = null;
    target.rvListMonth = null;
    target.mCalendarView = null;
  }
}
